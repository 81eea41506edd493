/*
 * Shows at most one row, which holds two nested vertical lists: one fed from the item's play
 * entries and one from its yka entries. setDataList stores the list, and getItemCount turns it
 * into zero or one row. onBindViewHolder then hands the first item's two sub-beans to the child
 * adapters that each holder created once in its constructor.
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

public class UndercarriageSkillAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so no row is shown until setDataList supplies data.
     */
    private List<PersonSkillBean.DataBean> list = new ArrayList<>();

    public UndercarriageSkillAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UndercarriageSkillHolder(layoutInflater.inflate(R.layout.undercarriage_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This holder is the only kind onCreateViewHolder builds, so the cast cannot fail.
        UndercarriageSkillHolder holder = (UndercarriageSkillHolder) viewHolder;


        // A child adapter is given its list when it has at least one entry; otherwise it is
        // emptied. getPubPlay and getPubYka must not return null.
        if (list.get(position).getPubPlay().getNew_plays() != null && list.get(position).getPubPlay().getNew_plays().size() > 0) {
            holder.onlineAdapter.setData(list.get(position).getPubPlay());
        } else {
            holder.onlineAdapter.setData(null);
        }
        if (list.get(position).getPubYka().getNew_ykas() != null && list.get(position).getPubYka().getNew_ykas().size() >0 ) {
            holder.underlineAdapter.setData(list.get(position).getPubYka());
        } else {
            holder.underlineAdapter.setData(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row once the list has data, none while it is empty. Binding reads list.get(position), so the list
        // needs at least one element before the row is bound.
        return list.isEmpty() ? 0 : 1;
    }

    /**
     * A null argument is replaced with an empty list, which makes getItemCount return 0 and
     * removes the row.
     */
    public void setDataList(List<PersonSkillBean.DataBean> list) {
        this.list = list == null ? new ArrayList<PersonSkillBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    class UndercarriageSkillHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_undercarriage_online, rv_undercarriage_underline;

        private final UndercarriageSkillOnlineAdapter onlineAdapter;
        private final UndercarriageSkillUnderlineAdapter underlineAdapter;

        public UndercarriageSkillHolder(View itemView) {
            super(itemView);
            rv_undercarriage_online = (RecyclerView) itemView.findViewById(R.id.rv_undercarriage_online);
            rv_undercarriage_underline = (RecyclerView) itemView.findViewById(R.id.rv_undercarriage_underline);
            // Each nested list gets its own LinearLayoutManager, vertical by default, because a
            // layout manager cannot be shared between RecyclerViews.
            rv_undercarriage_online.setLayoutManager(new LinearLayoutManager(context));
            rv_undercarriage_underline.setLayoutManager(new LinearLayoutManager(context));

            // The child adapters are created once per holder and kept, so binding only swaps their
            // data through setData instead of building new adapters.
            onlineAdapter = new UndercarriageSkillOnlineAdapter(context);
            underlineAdapter = new UndercarriageSkillUnderlineAdapter(context);

            rv_undercarriage_online.setAdapter(onlineAdapter);
            rv_undercarriage_underline.setAdapter(underlineAdapter);

        }
    }

}
