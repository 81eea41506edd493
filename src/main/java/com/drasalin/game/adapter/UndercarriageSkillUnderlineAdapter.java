/*
 * Lists the yka entries of one PubYkaBean as rows, each with a fixed type label, description,
 * skill name, order count, price and thumbnail. It has the same structure as the play-entry
 * adapter: setData stores the bean, and getItemCount takes the size of getNew_ykas.
 * onBindViewHolder reads the entry at each row's position.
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

public class UndercarriageSkillUnderlineAdapter extends RecyclerView.Adapter {

    /**
     * Initialized to an empty bean, and setData swaps null for a fresh one, so the field is
     * non-null for getItemCount and for binding.
     */
    private PersonSkillBean.DataBean.PubYkaBean pubYkaBean = new PersonSkillBean.DataBean.PubYkaBean();
    private Context context;
    private LayoutInflater layoutInflater;

    public UndercarriageSkillUnderlineAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UndercarriageSkillUnderlineHolder( layoutInflater.inflate(R.layout.undercarriage_underline_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UndercarriageSkillUnderlineHolder holder = (UndercarriageSkillUnderlineHolder) viewHolder;

        // A fixed label shared by every row here, which sets these rows apart from the label on
        // the play list's rows.
        holder.tv_undercarriage_skill_type_underline.setText("约咖");
        // Every field below comes from the same entry at this position; getTechnology must be
        // non-null for the name and the image.
        holder.tv_undercarriage_skill_address_underline.setText(pubYkaBean.getNew_ykas().get(position).getTech_desc());
        holder.tv_undercarriage_skill_name_underline.setText(pubYkaBean.getNew_ykas().get(position).getTechnology().getTech_name());
        // A rec_count of 12 shows as 接单12次, with the count between two fixed strings; the fee
        // follows the ￥ sign as given, without formatting.
        holder.tv_undercarriage_skill_rec_count_underline.setText("接单"+pubYkaBean.getNew_ykas().get(position).getRec_count()+"次");
        holder.tv_undercarriage_skill_price_underline.setText("￥"+pubYkaBean.getNew_ykas().get(position).getFee());
        // Loads the small image into the photo view, with the default background as both the
        // placeholder and the error image.
        Glide.with(context)
                .load(pubYkaBean.getNew_ykas().get(position).getTechnology().getSmallimg_url())
                .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
                .into(holder.iv_undercarriage_skill_photo_underline);
    }

    @Override
    public int getItemCount() {
        // Yields 0 while the bean or its yka list is null, otherwise the list size, so an empty
        // bean produces no rows.
        return pubYkaBean != null && pubYkaBean.getNew_ykas() != null && pubYkaBean.getNew_ykas().size() > 0 ? pubYkaBean.getNew_ykas().size() : 0;
    }

    /**
     * Passing null clears the list: a new empty bean replaces the old one, and
     * notifyDataSetChanged redraws with zero rows.
     */
    public void setData(PersonSkillBean.DataBean.PubYkaBean pubYkaBean) {
        this.pubYkaBean = pubYkaBean == null ? new PersonSkillBean.DataBean.PubYkaBean() : pubYkaBean;
        notifyDataSetChanged();
    }

    class UndercarriageSkillUnderlineHolder extends RecyclerView.ViewHolder {

        ImageView iv_undercarriage_skill_photo_underline;
        TextView tv_undercarriage_skill_name_underline, tv_undercarriage_skill_type_underline, tv_undercarriage_skill_rec_count_underline, tv_undercarriage_skill_address_underline, tv_undercarriage_skill_price_underline;

        /**
         * All six views are found once when the holder is built, so binding only writes text and
         * images.
         */
        public UndercarriageSkillUnderlineHolder(View itemView) {
            super(itemView);
            iv_undercarriage_skill_photo_underline = (ImageView) itemView.findViewById(R.id.iv_undercarriage_skill_photo_underline);
            tv_undercarriage_skill_name_underline = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_name_underline);
            tv_undercarriage_skill_type_underline = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_type_underline);
            tv_undercarriage_skill_rec_count_underline = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_rec_count_underline);
            tv_undercarriage_skill_address_underline = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_address_underline);
            tv_undercarriage_skill_price_underline = (TextView) itemView.findViewById(R.id.tv_undercarriage_skill_price_underline);
        }
    }


}
