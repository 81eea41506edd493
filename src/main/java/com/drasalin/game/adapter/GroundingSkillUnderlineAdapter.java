/*
 * Lists the entries of one PubYkaBean's new_ykas, one row per entry. Each row shows the fixed type
 * label 约咖, the description, the tech name, the order count, the price and an image. setData
 * replaces the bean, turning null into an empty bean, and then calls notifyDataSetChanged.
 * getItemCount returns 0 when the bean, its list or the list's contents are missing. Because of
 * that, onBindViewHolder only ever receives indices that exist in new_ykas.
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

public class GroundingSkillUnderlineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This field is never null: it starts as an empty bean and setData maps null to a fresh empty
     * one, which produces zero rows.
     */
    private PersonSkillBean.DataBean.PubYkaBean pubYkaBean = new PersonSkillBean.DataBean.PubYkaBean();

    public GroundingSkillUnderlineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GroundingSkillUnderlineHolder(inflater.inflate(R.layout.grounding_underline_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GroundingSkillUnderlineHolder holder = (GroundingSkillUnderlineHolder) viewHolder;
        holder.tv_grounding_skill_type_underline.setText("约咖");
        // Every getter walks from the bean to entry i of new_ykas. The bind relies on getItemCount
        // to bound i, and on each entry having a non-null technology for the name and image.
        holder.tv_grounding_skill_address_underline.setText(pubYkaBean.getNew_ykas().get(i).getTech_desc());
        holder.tv_grounding_skill_name_underline.setText(pubYkaBean.getNew_ykas().get(i).getTechnology().getTech_name());
        // Example: a rec_count of 5 shows "接单5次" and a fee of 88 shows "￥88".
        holder.tv_grounding_skill_rec_count_underline.setText("接单" + pubYkaBean.getNew_ykas().get(i).getRec_count() + "次");
        holder.tv_grounding_skill_price_underline.setText("￥" + pubYkaBean.getNew_ykas().get(i).getFee());
        // The same default drawable is shown while the image loads and when loading fails.
        Glide.with(context).load(pubYkaBean.getNew_ykas().get(i).getTechnology().getSmallimg_url()).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into(holder.iv_grounding_skill_photo_underline);
    }

    @Override
    public int getItemCount() {
        // Example: a null or empty new_ykas gives 0 rows; a list of four entries gives 4.
        return pubYkaBean != null &&pubYkaBean.getNew_ykas()!=null&& pubYkaBean.getNew_ykas().size() > 0 ? pubYkaBean.getNew_ykas().size() : 0;
    }

    public void setData(PersonSkillBean.DataBean.PubYkaBean bean) {
        // Every row is refreshed, because the whole bean may have been swapped.
        pubYkaBean = bean == null ? new PersonSkillBean.DataBean.PubYkaBean() : bean;
        notifyDataSetChanged();
    }

    /**
     * This is an inner class whose constructor looks up the six row views once, so binds only set
     * their contents.
     */
    class GroundingSkillUnderlineHolder extends RecyclerView.ViewHolder {

        ImageView iv_grounding_skill_photo_underline;
        TextView tv_grounding_skill_name_underline;
        TextView tv_grounding_skill_type_underline;
        TextView tv_grounding_skill_rec_count_underline;
        TextView tv_grounding_skill_address_underline;
        TextView tv_grounding_skill_price_underline;
        public GroundingSkillUnderlineHolder(View itemView) {
            super(itemView);
            iv_grounding_skill_photo_underline = itemView.findViewById(R.id.iv_grounding_skill_photo_underline);
            tv_grounding_skill_name_underline = itemView.findViewById(R.id.tv_grounding_skill_name_underline);
            tv_grounding_skill_type_underline = itemView.findViewById(R.id.tv_grounding_skill_type_underline);
            tv_grounding_skill_rec_count_underline = itemView.findViewById(R.id.tv_grounding_skill_rec_count_underline);
            tv_grounding_skill_address_underline = itemView.findViewById(R.id.tv_grounding_skill_address_underline);
            tv_grounding_skill_price_underline = itemView.findViewById(R.id.tv_grounding_skill_price_underline);
        }
    }
}
