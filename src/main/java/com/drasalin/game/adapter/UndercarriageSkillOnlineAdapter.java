/*
 * Fills a nested list with one row per play entry of a single PubPlayBean. Each row shows a fixed
 * type label, the entry's description, skill name, order count, price and a thumbnail. The parent
 * sets the bean through setData, getItemCount reads the size of its play list, and
 * onBindViewHolder reads the entry at the row's position.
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

public class UndercarriageSkillOnlineAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty bean so getItemCount can run before setData is called; setData keeps the
     * field non-null afterwards.
     */
    private PersonSkillBean.DataBean.PubPlayBean pubPlayBean = new PersonSkillBean.DataBean.PubPlayBean();
    private Context context;
    private LayoutInflater layoutInflater;

    public UndercarriageSkillOnlineAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UndercarriageSkillOnlineHolder(layoutInflater.inflate(R.layout.undercarriage_online_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UndercarriageSkillOnlineHolder holder = (UndercarriageSkillOnlineHolder) viewHolder;
        // The type label is fixed text, the same for every row of this list.
        holder.tv_undercarriage_skill_type.setText("陪玩");
        // The address view is filled with the entry's description text; getNew_plays must hold an
        // entry at this position.
        holder.tv_undercarriage_skill_address.setText(pubPlayBean.getNew_plays().get(position).getTech_desc());
        holder.tv_undercarriage_skill_name.setText(pubPlayBean.getNew_plays().get(position).getTechnology().getTech_name());
        // The order count sits between two fixed strings, so a rec_count of 5 shows as 接单5次; the
        // price below is the fee prefixed with the yuan sign.
        holder.tv_undercarriage_skill_rec_count.setText("接单"+pubPlayBean.getNew_plays().get(position).getRec_count()+"次");
        holder.tv_undercarriage_skill_price.setText("￥"+pubPlayBean.getNew_plays().get(position).getFee());
        // The thumbnail is the technology's small image URL, with the default background shown
        // while loading and on failure; getTechnology must not be null.
        Glide.with(context)
                .load(pubPlayBean.getNew_plays().get(position).getTechnology().getSmallimg_url())
                .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
                .into(holder.iv_undercarriage_skill_photo);

    }

    @Override
    public int getItemCount() {
        // Returns the play list's size, or 0 when the bean or its list is null; for example, three
        // entries give three rows.
        return pubPlayBean != null && pubPlayBean.getNew_plays() != null && pubPlayBean.getNew_plays().size() > 0 ? pubPlayBean.getNew_plays().size() : 0;
    }

    /**
     * Null is turned into a new empty bean rather than stored, and notifyDataSetChanged rebinds
     * all rows; the parent adapter passes null when there are no play entries.
     */
    public void setData(PersonSkillBean.DataBean.PubPlayBean pubPlayBean) {
        this.pubPlayBean = pubPlayBean == null ? new PersonSkillBean.DataBean.PubPlayBean() : pubPlayBean;
        notifyDataSetChanged();
    }

    class UndercarriageSkillOnlineHolder extends RecyclerView.ViewHolder {

        ImageView iv_undercarriage_skill_photo;
        TextView tv_undercarriage_skill_name, tv_undercarriage_skill_type, tv_undercarriage_skill_rec_count, tv_undercarriage_skill_address, tv_undercarriage_skill_price;

        /**
         * Looks up the six views once per holder, so each bind only sets their content.
         */
        public UndercarriageSkillOnlineHolder(View itemView) {
            super(itemView);
            iv_undercarriage_skill_photo = (ImageView) itemView.findViewById(R.id.iv_undercarriage_skill_photo);
            tv_undercarriage_skill_name = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_name);
            tv_undercarriage_skill_type = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_type);
            tv_undercarriage_skill_rec_count = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_rec_count);
            tv_undercarriage_skill_address = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_address);
            tv_undercarriage_skill_price = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_price);
        }
    }
}
