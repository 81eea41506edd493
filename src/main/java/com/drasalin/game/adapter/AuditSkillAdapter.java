/*
 * Shows one outer row holding two nested RecyclerViews of skills awaiting review:
 * AuditSkillOnlineAdapter lists the PubPlay entries and AuditSkillUnderlineAdapter lists the
 * PubYka entries. setDataList stores the DataBean list and refreshes. onBindViewHolder then reads
 * the entry at the bound position and gives each nested adapter its part, or null. Each holder
 * builds its two child adapters once, so binding again only swaps their data.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalin.game.R;
import com.drasalin.game.bean.PersonSkillBean;

import java.util.ArrayList;
import java.util.List;

public class AuditSkillAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list rather than null, so the size check in onBindViewHolder works before
     * setDataList is ever called.
     */
    private List<PersonSkillBean.DataBean> list = new ArrayList<>();
   private Context context;
   private LayoutInflater layoutInflater;

   public AuditSkillAdapter(Context context) {
      this.context = context;
      layoutInflater = LayoutInflater.from(context);
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new AuditSkillHolder(layoutInflater.inflate(R.layout.audit_skill_layout, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates AuditSkillHolder instances.
      AuditSkillHolder holders = ((AuditSkillHolder) holder);
      // the single item is shown even before any data has been set
      if (position >= list.size()) {
         return;
      }
      // A nested adapter is given its new list when it is non-empty, and emptied when the list is
      // missing or empty.
      if (list.get(position).getPubPlay() != null && list.get(position).getPubPlay().getNew_plays() != null && list.get(position).getPubPlay().getNew_plays().size() > 0) {
         holders.onlineAdapter.setData(list.get(position).getPubPlay());
      } else {
         holders.onlineAdapter.setData(null);
      }
      if (list.get(position).getPubYka() != null && list.get(position).getPubYka().getNew_ykas() != null && list.get(position).getPubYka().getNew_ykas().size() > 0) {
         holders.underlineAdapter.setData(list.get(position).getPubYka());
      } else {
         holders.underlineAdapter.setData(null);
      }
   }

   @Override
   public int getItemCount() {
      // Always one row, whatever the list holds, so only position 0 is bound and only list.get(0)
      // is ever shown; a list of three entries still gives one row.
      return 1;
   }

   public void setDataList(List<PersonSkillBean.DataBean> list) {
      // A null argument is replaced by an empty list, which keeps the field non-null for the
      // bounds check in onBindViewHolder.
      this.list = list == null ? new ArrayList<>() : list;
      notifyDataSetChanged();
   }

   class AuditSkillHolder extends RecyclerView.ViewHolder {
      RecyclerView rv_audit_underline;
      RecyclerView rv_audit_online;
      private final AuditSkillOnlineAdapter onlineAdapter;
      private final AuditSkillUnderlineAdapter underlineAdapter;

      public AuditSkillHolder(View itemView) {
         super(itemView);
         rv_audit_underline = ((RecyclerView) itemView.findViewById(R.id.rv_audit_underline));
         rv_audit_online = ((RecyclerView) itemView.findViewById(R.id.rv_audit_online));
         // Each nested list gets its own vertical LinearLayoutManager, because a RecyclerView
         // without a layout manager lays out no children.
         rv_audit_online.setLayoutManager(new LinearLayoutManager(context));
         rv_audit_underline.setLayoutManager(new LinearLayoutManager(context));
         // The child adapters live as long as the holder, so each bind reuses them instead of
         // creating new ones.
         onlineAdapter = new AuditSkillOnlineAdapter(context);
         underlineAdapter = new AuditSkillUnderlineAdapter(context);
         rv_audit_online.setAdapter(onlineAdapter);
         rv_audit_underline.setAdapter(underlineAdapter);
      }
   }
}
