/*
 * Lists offline skill entries awaiting review, one row per item of a PubYkaBean's new_ykas list.
 * The parent adapter calls setData with either the bean or null, and the row count follows the
 * size of new_ykas, so binding only reaches valid indexes. Each row gets a fixed type label and a
 * fixed status label. The entry's description, the name and small image of its technology, and its
 * fee after a "￥" sign fill the rest.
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

//线下技能待审核适配器
public class AuditSkillUnderlineAdapter extends RecyclerView.Adapter {
   private Context context;
   private LayoutInflater inflater;
   /**
    * Holds a bean from construction onward, so the field is filled before the first setData call
    * arrives.
    */
   private PersonSkillBean.DataBean.PubYkaBean pubYkaBean = new PersonSkillBean.DataBean.PubYkaBean();

   public AuditSkillUnderlineAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(context);
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new AuditSkillUnderlineHolder(inflater.inflate(R.layout.audit_skill_underline_item, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The cast holds because this adapter creates only AuditSkillUnderlineHolder instances.
      AuditSkillUnderlineHolder holders = ((AuditSkillUnderlineHolder) holder);
      // These two labels are the same for every row; the remaining fields are read from new_ykas
      // at the bound position.
      holders.tv_audit_skill_type_underline.setText("约咖");
      holders.tv_audit_skill_address_underline.setText(pubYkaBean.getNew_ykas().get(position).getTech_desc());
      holders.tv_audit_skill_name_underline.setText(pubYkaBean.getNew_ykas().get(position).getTechnology().getTech_name());
      holders.tv_audit_skill_state_underline.setText("审核中");
      // The fee goes in unchanged after the currency sign, with no PriceUtil conversion applied.
      holders.tv_audit_skill_price_underline.setText("￥" + pubYkaBean.getNew_ykas().get(position).getFee());
      // The image comes from the technology's small image URL, with default_glide_bg shown while
      // loading and on error.
      Glide.with(context)
              .load(pubYkaBean.getNew_ykas().get(position).getTechnology().getSmallimg_url())
              .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
              .into(holders.iv_audit_skill_photo_underline);
   }

   @Override
   public int getItemCount() {
      // Any of null bean, null list or empty list yields 0 rows, which keeps onBindViewHolder from
      // ever being asked for an index; otherwise, for example, two entries yield two rows.
      return pubYkaBean != null && pubYkaBean.getNew_ykas() != null && pubYkaBean.getNew_ykas().size() > 0 ? pubYkaBean.getNew_ykas().size() : 0;
   }

   public void setData(PersonSkillBean.DataBean.PubYkaBean bean) {
      // A null argument is swapped for a new bean so the field is never left null, then every row
      // is rebound against the new data.
      pubYkaBean = bean == null ? new PersonSkillBean.DataBean.PubYkaBean() : bean;
      notifyDataSetChanged();
   }

   class AuditSkillUnderlineHolder extends RecyclerView.ViewHolder {
      ImageView iv_audit_skill_photo_underline;
      TextView tv_audit_skill_name_underline;
      TextView tv_audit_skill_type_underline;
      TextView tv_audit_skill_state_underline;
      TextView tv_audit_skill_address_underline;
      TextView tv_audit_skill_price_underline;

      /**
       * All six views are found once here; recycled rows reuse the same references instead of
       * searching the layout on each bind.
       */
      public AuditSkillUnderlineHolder(View itemView) {
         super(itemView);
         iv_audit_skill_photo_underline = ((ImageView) itemView.findViewById(R.id.iv_audit_skill_photo_underline));
         tv_audit_skill_name_underline = ((TextView) itemView.findViewById(R.id.tv_audit_skill_name_underline));
         tv_audit_skill_type_underline = (TextView) itemView.findViewById(R.id.tv_audit_skill_type_underline);
         tv_audit_skill_state_underline = (TextView) itemView.findViewById(R.id.tv_audit_skill_state_underline);
         tv_audit_skill_address_underline = (TextView) itemView.findViewById(R.id.tv_audit_skill_address_underline);
         tv_audit_skill_price_underline = (TextView) itemView.findViewById(R.id.tv_audit_skill_price_underline);
      }
   }
}
