/*
 * Lists online skill entries awaiting review from a PubPlayBean's new_plays list, one row per
 * entry. setData swaps in the whole bean and refreshes. getItemCount returns the list size, or 0
 * when the list is missing or empty, so onBindViewHolder only runs for indexes inside the list.
 * Each row shows fixed type and status labels, the entry's description, its technology's name and
 * small image, and its fee after a "￥" sign.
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

//线上技能待审核适配器
public class AuditSkillOnlineAdapter extends RecyclerView.Adapter {
   private Context context;
   private LayoutInflater inflater;
   /**
    * Starts as a freshly built bean rather than null, so the field holds an object before setData
    * is first called.
    */
   private PersonSkillBean.DataBean.PubPlayBean pubPlayBean = new PersonSkillBean.DataBean.PubPlayBean();

   public AuditSkillOnlineAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(context);
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new AuditSkillOnlineHolder(inflater.inflate(R.layout.audit_skill_online_item, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates AuditSkillOnlineHolder instances.
      AuditSkillOnlineHolder holders = ((AuditSkillOnlineHolder) holder);
      // The type and status labels are fixed strings; only the description, name, fee and image
      // come from the entry.
      holders.tv_audit_skill_type.setText("陪玩");
      holders.tv_audit_skill_address.setText(pubPlayBean.getNew_plays().get(position).getTech_desc());
      holders.tv_audit_skill_name.setText(pubPlayBean.getNew_plays().get(position).getTechnology().getTech_name());
      holders.tv_audit_skill_state.setText("审核中");
      // The fee is joined after the currency sign exactly as stored, without the PriceUtil
      // conversion the other adapters use.
      holders.tv_audit_skill_price.setText("￥" + pubPlayBean.getNew_plays().get(position).getFee());
      // While the image loads, and if it fails, the view shows default_glide_bg.
      Glide
              .with(context)
              .load(pubPlayBean.getNew_plays().get(position).getTechnology().getSmallimg_url())
              .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
              .into(holders.iv_audit_skill_photo);
   }

   @Override
   public int getItemCount() {
      // A null bean, a null list or an empty list all give 0 rows; otherwise the count equals the
      // list size, so three entries give three rows.
      return pubPlayBean != null && pubPlayBean.getNew_plays() != null && pubPlayBean.getNew_plays().size() > 0 ? pubPlayBean.getNew_plays().size() : 0;
   }

   public void setData(PersonSkillBean.DataBean.PubPlayBean bean) {
      // Null becomes a new bean so pubPlayBean never turns null; notifyDataSetChanged then rebinds
      // every row against the new list.
      pubPlayBean = bean == null ? new PersonSkillBean.DataBean.PubPlayBean() : bean;
      notifyDataSetChanged();
   }

   class AuditSkillOnlineHolder extends RecyclerView.ViewHolder {
      ImageView iv_audit_skill_photo;
      TextView tv_audit_skill_name;
      TextView tv_audit_skill_type;
      TextView tv_audit_skill_state;
      TextView tv_audit_skill_address;
      TextView tv_audit_skill_price;

      /**
       * Views are looked up once per holder and reused when RecyclerView recycles the row.
       */
      public AuditSkillOnlineHolder(View itemView) {
         super(itemView);
         iv_audit_skill_photo = (ImageView) itemView.findViewById(R.id.iv_audit_skill_photo);
         tv_audit_skill_name = ((TextView) itemView.findViewById(R.id.tv_audit_skill_name));
         tv_audit_skill_type = ((TextView) itemView.findViewById(R.id.tv_audit_skill_type));
         tv_audit_skill_state = ((TextView) itemView.findViewById(R.id.tv_audit_skill_state));
         tv_audit_skill_address = ((TextView) itemView.findViewById(R.id.tv_audit_skill_address));
         tv_audit_skill_price = ((TextView) itemView.findViewById(R.id.tv_audit_skill_price));
      }
   }
}
