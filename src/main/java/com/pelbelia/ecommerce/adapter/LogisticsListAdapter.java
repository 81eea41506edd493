/*
 * Displays logistics tracking events as RecyclerView rows, one per LogisticsBean, each showing the
 * accept time and the station text. setNewData swaps in the whole list and redraws it. Each bind
 * then sets the visibility of viewOne, viewTwo and viewThree from the row's position in that list.
 */
package com.pelbelia.ecommerce.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListAdapter extends RecyclerView.Adapter<LogisticsListAdapter.MyViewHolder> {

    /**
     * Empty until setNewData is called, so no rows are drawn before then.
     */
    private List<LogisticsBean> mList = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.adapter_logistics_info_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        LogisticsBean bean = mList.get(i);
        myViewHolder.tvTime.setText(bean.getAcceptTime());
        myViewHolder.tvState.setText(bean.getAcceptStation());
        // Every branch sets all three views because holders are recycled. The first row hides
        // viewOne and the last row hides viewTwo and viewThree. A one-item list takes the first
        // branch, since i == 0 is tested first, and hides all three there.
        if (i == 0) {
            myViewHolder.viewOne.setVisibility(View.INVISIBLE);
            // In the first-row branch this test tells a one-item list from a longer one. A size of
            // 1 gives INVISIBLE, and a size of 3 gives VISIBLE.
            myViewHolder.viewTwo.setVisibility(i == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            myViewHolder.viewThree.setVisibility(i == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (i == mList.size() - 1) {
            myViewHolder.viewOne.setVisibility(View.VISIBLE);
            myViewHolder.viewTwo.setVisibility(View.INVISIBLE);
            myViewHolder.viewThree.setVisibility(View.INVISIBLE);
        } else {
            // Middle rows show all three views. For 4 items these are rows 1 and 2.
            myViewHolder.viewTwo.setVisibility(View.VISIBLE);
            myViewHolder.viewThree.setVisibility(View.VISIBLE);
            myViewHolder.viewOne.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvState;
        TextView tvTime;
        ImageView imgState;
        View viewOne;
        View viewTwo;
        View viewThree;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvState = itemView.findViewById(R.id.tv_logistics_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgState = itemView.findViewById(R.id.img_logistics_state);
            viewOne = itemView.findViewById(R.id.view_one);
            viewTwo = itemView.findViewById(R.id.view_two);
            viewThree = itemView.findViewById(R.id.view_three);
        }
    }

    /**
     * Stores the caller's list reference directly, then asks for a full rebind of every row.
     */
    public void setNewData(List<LogisticsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

}
