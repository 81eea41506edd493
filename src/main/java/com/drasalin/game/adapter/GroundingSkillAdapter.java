/*
 * Hosts exactly one row containing two vertical nested lists, one for the pubPlay section and one
 * for the pubYka section. Both lists are fed from entry 0 of the data list. setDataList replaces
 * the list and triggers a rebind. onBindViewHolder then hands each section's bean to its child
 * adapter, or hands it null so the child adapter empties. The child adapters are created once per
 * holder and kept, so a rebind only swaps their data.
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

public class GroundingSkillAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list and is never null, because setDataList maps null to an empty list.
     * This lets the size check in onBindViewHolder run before any data arrives.
     */
    private List<PersonSkillBean.DataBean> list = new ArrayList<>();

    public GroundingSkillAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GroundingSkillHolder(layoutInflater.inflate(R.layout.grounding_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GroundingSkillHolder holder = (GroundingSkillHolder) viewHolder;
        // the single item is bound before any data may have been set
        if (i >= list.size()) {
            return;
        }
        // A child list is given its section when it is non-null and has at least one entry.
        // Otherwise it is emptied. new_plays itself must not be null here.
        if (list.get(i).getPubPlay() != null && list.get(i).getPubPlay().getNew_plays().size() > 0) {
            holder.onlineAdapter.setData(list.get(i).getPubPlay());
        } else {
            // Passing null makes the child adapter store an empty bean, so its row count drops to
            // zero and stale entries disappear.
            holder.onlineAdapter.setData(null);
        }
        if (list.get(i).getPubYka() != null && list.get(i).getPubYka().getNew_ykas().size() > 0) {
            holder.underlineAdapter.setData(list.get(i).getPubYka());
        } else {
            // The same rule applies to the pubYka section. A pubYka whose new_ykas list is empty
            // clears that section.
            holder.underlineAdapter.setData(null);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so only entry 0 is ever bound and any later entries in the list
        // are never shown.
        return 1;
    }

    public void setDataList(List<PersonSkillBean.DataBean> list) {
        // A null list is stored as an empty one, so onBindViewHolder can still read its size.
        this.list = list == null ? new ArrayList<PersonSkillBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * This is an inner class so it can use the outer adapter's context. Each holder wires its two
     * nested RecyclerViews to their own child adapters once, in the constructor.
     */
    class GroundingSkillHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_grounding_online;
        RecyclerView rv_grounding_underline;
        private final GroundingSkillOnlineAdapter onlineAdapter;
        private final GroundingSkillUnderlineAdapter underlineAdapter;

        public GroundingSkillHolder(View itemView) {
            super(itemView);
            rv_grounding_online = (RecyclerView) itemView.findViewById(R.id.rv_grounding_online);
            rv_grounding_underline = (RecyclerView) itemView.findViewById(R.id.rv_grounding_underline);
            rv_grounding_online.setLayoutManager(new LinearLayoutManager(context));
            rv_grounding_underline.setLayoutManager(new LinearLayoutManager(context));
            onlineAdapter = new GroundingSkillOnlineAdapter(context);
            underlineAdapter = new GroundingSkillUnderlineAdapter(context);
            rv_grounding_online.setAdapter(onlineAdapter);
            rv_grounding_underline.setAdapter(underlineAdapter);
        }
    }
}
