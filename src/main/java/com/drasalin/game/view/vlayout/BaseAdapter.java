/*
 * A single-type RecyclerView adapter: onCreateViewHolder inflates layoutId into a BaseViewHolder,
 * onBindViewHolder hands the item at that position to the subclass's convert and wires the row's
 * click to the listener. The row count is the size of the current list. setNewData swaps that list
 * and redraws every row.
 */
package com.drasalin.game.view.vlayout;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list adapter: one row from layoutId per item, bound by convert; a tap on a row reports
 * its item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private int layoutId;
    /**
     * Never null: it starts empty and setNewData turns null into an empty list. A non-null list is
     * kept by reference, not copied.
     */
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(T bean);
    }

    public BaseAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false attaches no view to parent here, so the RecyclerView adds it itself while
        // the parent's layout params still apply.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Kept final so the click handler below reports the item bound now, not whatever sits at
        // this position after a later change.
        final T bean = mData.get(position);
        convert(holder, bean);
        // A recycled row already has a handler from its last bind; setting a new one replaces it,
        // so a tap never reports a stale item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the rows were bound
                // still works.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract void convert(BaseViewHolder holder, T bean);
}
