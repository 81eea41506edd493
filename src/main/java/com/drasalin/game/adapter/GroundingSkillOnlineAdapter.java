/*
 * Lists the entries of one PubPlayBean's new_plays, one row per entry. Each row shows the fixed
 * type label 陪玩, the description, the tech name, the order count, the price and an image. setData
 * replaces the bean, turning null into an empty bean, and then refreshes. getItemCount tolerates a
 * null or empty list, so an empty bean shows no rows and onBindViewHolder is never asked for an
 * index it cannot read.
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
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonSkillBean;

public class GroundingSkillOnlineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This field is never null: it starts as an empty bean and setData swaps null for a new empty
     * one. An empty bean stands for "no data".
     */
    private PersonSkillBean.DataBean.PubPlayBean pubPlayBean = new PersonSkillBean.DataBean.PubPlayBean();

    public GroundingSkillOnlineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GroundingSkillOnlineHolder(inflater.inflate(R.layout.grounding_online_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GroundingSkillOnlineHolder holder = (GroundingSkillOnlineHolder) viewHolder;
        holder.tv_grounding_skill_type.setText("陪玩");
        // Each line walks from the bean to entry i of new_plays. The bind relies on getItemCount
        // to keep i inside the list, and on each entry returning a non-null technology for the
        // name and image lines.
        holder.tv_grounding_skill_address.setText(pubPlayBean.getNew_plays().get(i).getTech_desc());
        holder.tv_grounding_skill_name.setText(pubPlayBean.getNew_plays().get(i).getTechnology().getTech_name());
        // Example: a rec_count of 12 shows "接单12次" and a fee of 30 shows "￥30".
        holder.tv_grounding_skill_rec_count.setText("接单" + pubPlayBean.getNew_plays().get(i).getRec_count() + "次");
        holder.tv_grounding_skill_price.setText("￥" + pubPlayBean.getNew_plays().get(i).getFee());
        // The image loads with Glide's defaults, with no placeholder or error drawable, and is
        // tied to the context passed in at construction.
        Glide.with(context).load(pubPlayBean.getNew_plays().get(i).getTechnology().getSmallimg_url()).into(holder.iv_grounding_skill_photo);
    }

    @Override
    public int getItemCount() {
        // Example: a bean whose new_plays is null or empty gives 0 rows; a bean with three entries
        // gives 3.
        return pubPlayBean != null && pubPlayBean.getNew_plays() != null && pubPlayBean.getNew_plays().size() > 0 ? pubPlayBean.getNew_plays().size() : 0;
    }

    public void setData(PersonSkillBean.DataBean.PubPlayBean bean) {
        pubPlayBean = bean == null ? new PersonSkillBean.DataBean.PubPlayBean() : bean;
        // The whole list is redrawn, because any part of the bean may have changed.
        notifyDataSetChanged();
    }

    /**
     * This is an inner class so each row can find its views once, when the row is created, and
     * reuse them on every rebind.
     */
    class GroundingSkillOnlineHolder extends RecyclerView.ViewHolder {
        ImageView iv_grounding_skill_photo;
        TextView tv_grounding_skill_name;
        TextView tv_grounding_skill_type;
        TextView tv_grounding_skill_rec_count;
        TextView tv_grounding_skill_address;
        TextView tv_grounding_skill_price;

        public GroundingSkillOnlineHolder(View itemView) {
            super(itemView);
            iv_grounding_skill_photo = itemView.findViewById(R.id.iv_grounding_skill_photo);
            tv_grounding_skill_name = itemView.findViewById(R.id.tv_grounding_skill_name);
            tv_grounding_skill_type = itemView.findViewById(R.id.tv_grounding_skill_type);
            tv_grounding_skill_rec_count = itemView.findViewById(R.id.tv_grounding_skill_rec_count);
            tv_grounding_skill_address = itemView.findViewById(R.id.tv_grounding_skill_address);
            tv_grounding_skill_price = itemView.findViewById(R.id.tv_grounding_skill_price);
        }
    }
}
