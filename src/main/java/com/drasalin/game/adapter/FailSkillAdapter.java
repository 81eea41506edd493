/*
 * Hosts a single outer row holding two nested lists, one fed by FailSkillOnlineAdapter and one by
 * FailSkillUnderlineAdapter. setDataList stores the data and rebinds. Binding takes the entry at
 * the row's position, which with a single row is always index 0, and hands its pub-play and
 * pub-yka parts to the two nested adapters. Each holder creates its nested adapters once, so later
 * binds only swap their data.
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

public class FailSkillAdapter extends RecyclerView.Adapter {
    private List<PersonSkillBean.DataBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public FailSkillAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FailSkillHolder(layoutInflater.inflate(R.layout.fail_skill_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FailSkillHolder holders = (FailSkillHolder) holder;
        // With an empty list, row 0 still exists, so the nested adapters are given empty data.
        if (list != null && position < list.size()){
            holders.onlineAdapter.setData(list.get(position).getPubPlay());
        } else {
            holders.onlineAdapter.setData(null);
        }
        if (list != null && position < list.size()){
            holders.underlineAdapter.setData(list.get(position).getPubYka());
        } else {
            holders.underlineAdapter.setData(null);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of list size, so entries past index 0 are not shown.
        return 1;
    }

    public void setDataList(List<PersonSkillBean.DataBean> list){
        // A null argument is replaced with an empty list, which makes binding fall back to empty
        // nested data.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
    class FailSkillHolder extends RecyclerView.ViewHolder {
        private final FailSkillOnlineAdapter onlineAdapter;
        private final FailSkillUnderlineAdapter underlineAdapter;
        RecyclerView rv_fail_online;
        RecyclerView rv_fail_underline;


        /**
         * Uses the outer adapter's context for the layout managers and the nested adapters; both
         * nested lists use the default vertical LinearLayoutManager.
         */
        public FailSkillHolder(View itemView) {
            super(itemView);
            rv_fail_online = itemView.findViewById(R.id.rv_fail_online);
            rv_fail_underline = itemView.findViewById(R.id.rv_fail_underline);
            rv_fail_online.setLayoutManager(new LinearLayoutManager(context));
            rv_fail_underline.setLayoutManager(new LinearLayoutManager(context));
            onlineAdapter = new FailSkillOnlineAdapter(context);
            underlineAdapter = new FailSkillUnderlineAdapter(context);
            rv_fail_online.setAdapter(onlineAdapter);
            rv_fail_underline.setAdapter(underlineAdapter);

        }
    }


}
