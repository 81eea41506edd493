/*
 * Shows each pub-yka entry of one PubYkaBean as a row drawn from its new_ykas list: description,
 * technology name, fee and small image, with fixed type and status labels. getItemCount and
 * onBindViewHolder share the bean, which is replaced only through setData; setData then triggers a
 * full refresh. The row count derived from new_ykas bounds every index the binder uses.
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

public class FailSkillUnderlineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Initialised to an empty bean so getItemCount can be called before any data arrives.
     */
    private PersonSkillBean.DataBean.PubYkaBean pubYkaBean = new PersonSkillBean.DataBean.PubYkaBean();

    public FailSkillUnderlineAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FailSkillUnderlineHolder(inflater.inflate(R.layout.fail_skill_underline_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // new_ykas is read once per field without a null check; binding only happens for positions
        // below getItemCount, which is 0 when the list is null.
        FailSkillUnderlineHolder holders = (FailSkillUnderlineHolder) holder;


        holders.tv_fail_skill_type_underline.setText("约咖");
        holders.tv_fail_skill_address_underline.setText(pubYkaBean.getNew_ykas().get(position).getTech_desc());
        holders.tv_fail_skill_name_underline.setText(pubYkaBean.getNew_ykas().get(position).getTechnology().getTech_name());
        holders.tv_fail_skill_state_underline.setText("未通过");
        // The price shows as the currency sign followed by whatever string form the fee has.
        holders.tv_fail_skill_price_underline.setText("￥"+pubYkaBean.getNew_ykas().get(position).getFee());
        // The same drawable serves for the loading and error states, so a missing or failed image
        // URL still leaves a placeholder.
        Glide.with(context)
                .load(pubYkaBean.getNew_ykas().get(position).getTechnology().getSmallimg_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                )
                .into(holders.iv_fail_skill_photo_underline);
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 entries gives 3 rows, while a null bean, a null list or an
        // empty list gives 0.
        return ((pubYkaBean != null && pubYkaBean.getNew_ykas() != null) && pubYkaBean.getNew_ykas().size() > 0) ? pubYkaBean.getNew_ykas().size() : 0;
    }

    public void setData(PersonSkillBean.DataBean.PubYkaBean bean){
        // Passing null clears the rows by swapping in an empty bean rather than storing null.
        pubYkaBean = bean == null ? new PersonSkillBean.DataBean.PubYkaBean() : bean;
        notifyDataSetChanged();
    }

    class FailSkillUnderlineHolder extends RecyclerView.ViewHolder {
        ImageView iv_fail_skill_photo_underline;
        TextView tv_fail_skill_name_underline;
        TextView tv_fail_skill_type_underline;
        TextView tv_fail_skill_address_underline;
        TextView tv_fail_skill_price_underline;
        TextView tv_fail_skill_state_underline;


        /**
         * Looks up each view once so that later binds reuse the references.
         */
        public FailSkillUnderlineHolder(View itemView) {
            super(itemView);
            iv_fail_skill_photo_underline = itemView.findViewById(R.id.iv_fail_skill_photo_underline);
            tv_fail_skill_name_underline  = itemView.findViewById(R.id.tv_fail_skill_name_underline);
            tv_fail_skill_type_underline = itemView.findViewById(R.id.tv_fail_skill_type_underline);
            tv_fail_skill_state_underline = itemView.findViewById(R.id.tv_fail_skill_state_underline);
            tv_fail_skill_address_underline = itemView.findViewById(R.id.tv_fail_skill_address_underline);
            tv_fail_skill_price_underline = itemView.findViewById(R.id.tv_fail_skill_price_underline);

        }
    }


}
