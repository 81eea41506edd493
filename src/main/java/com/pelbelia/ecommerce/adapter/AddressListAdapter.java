/*
 * Holds the areas of one picker level and shows each name in the row's root TextView. setNewData
 * replaces the whole list and redraws every row. A tap hands the listener the row's current
 * adapter position together with the adapter's own list, not a copy, so the caller can look up the
 * chosen area and load the next level.
 */
package com.pelbelia.ecommerce.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.CityNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of one level of the address picker; a tap reports the position and the list.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Vh> {

    private List<CityNameBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * null clears the list.
     */
    public void setNewData(List<CityNameBean> list) {
        // A non-null list is kept by reference, so later changes by the caller show up here at the
        // next redraw.
        mList = list == null ? new ArrayList<CityNameBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh holder, int position) {
        ((TextView) holder.itemView).setText(mList.get(position).getArea_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time. NO_POSITION,
                // which a row being removed or not yet laid out reports, is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.OnItemClickListener(pos, mList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        Vh(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, List<CityNameBean> list);
    }
}
