/*
 * Lists the pub-play entries held in one PubPlayBean, one row per element of its new_plays list.
 * Each row shows the entry's description, technology name, fee and small image alongside fixed
 * type and status labels. setData replaces the bean and refreshes. getItemCount reads the same
 * bean, and onBindViewHolder indexes into new_plays only for positions below that count.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonSkillBean;

public class FailSkillOnlineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean rather than null, and setData keeps it non-null.
     */
    private PersonSkillBean.DataBean.PubPlayBean pubPlayBean = new PersonSkillBean.DataBean.PubPlayBean();

    public FailSkillOnlineAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FailSkillOnlineHolder(inflater.inflate(R.layout.fail_skill_online_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Indexing new_plays without a null check relies on getItemCount reporting 0 rows whenever
        // the list is null, so binding is not reached then.
        FailSkillOnlineHolder holders = (FailSkillOnlineHolder) holder;
        holders.tv_fail_skill_type.setText("陪玩");
        holders.tv_fail_skill_address.setText(pubPlayBean.getNew_plays().get(position).getTech_desc());
        holders.tv_fail_skill_name.setText(pubPlayBean.getNew_plays().get(position).getTechnology().getTech_name());
        holders.tv_fail_skill_state.setText("未通过");
        // The fee is appended after a currency sign with no formatting, so it appears as its plain
        // string value.
        holders.tv_fail_skill_price.setText("￥"+pubPlayBean.getNew_plays().get(position).getFee());
        // A placeholder shows while loading, and the same drawable replaces a failed load; Glide
        // is bound to the adapter's context.
        Glide.with(context)
                .load(pubPlayBean.getNew_plays().get(position).getTechnology().getSmallimg_url())
                .apply(new RequestOptions()
                    .error(R.drawable.default_glide_bg)
                    .placeholder(R.drawable.default_glide_bg)
                )
                .into(holders.iv_fail_skill_photo);
    }

    @Override
    public int getItemCount() {
        // Returns the size of new_plays, or 0 when the bean or its list is null; an empty list
        // also yields 0.
        return ((pubPlayBean != null && pubPlayBean.getNew_plays() != null) && pubPlayBean.getNew_plays().size() > 0) ? pubPlayBean.getNew_plays().size() : 0;
    }

    public void setData(PersonSkillBean.DataBean.PubPlayBean bean){
        // Null input resets to a fresh empty bean, so the list empties instead of keeping old
        // rows.
        pubPlayBean = bean == null ? new PersonSkillBean.DataBean.PubPlayBean() : bean;
        notifyDataSetChanged();
    }

    class FailSkillOnlineHolder extends RecyclerView.ViewHolder {
        ImageView iv_fail_skill_photo;
        TextView tv_fail_skill_name;
        TextView tv_fail_skill_type;
        TextView tv_fail_skill_address;
        TextView tv_fail_skill_price;
        TextView tv_fail_skill_state;


        public FailSkillOnlineHolder(View itemView) {
            super(itemView);
            iv_fail_skill_photo = itemView.findViewById(R.id.iv_fail_skill_photo);
            tv_fail_skill_name = itemView.findViewById(R.id.tv_fail_skill_name);
            tv_fail_skill_type = itemView.findViewById(R.id.tv_fail_skill_type);
            tv_fail_skill_state = itemView.findViewById(R.id.tv_fail_skill_state);
            tv_fail_skill_address = itemView.findViewById(R.id.tv_fail_skill_address);
            tv_fail_skill_price = itemView.findViewById(R.id.tv_fail_skill_price);


        }
    }


}
