/*
 * A vlayout section with one row per list item. The LayoutHelper passed to the constructor decides
 * how these rows are placed, and onCreateLayoutHelper returns that instance. setNewData swaps the
 * list and refreshes the section, and each bind passes the item at the row's position to convert.
 */
package com.drasalin.game.view.vlayout;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout section with one row from layoutId per item, arranged by the LayoutHelper given
 * (grid, linear, ...); convert binds each item.
 */
public abstract class BaseVAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * One instance is given back on every call, so its settings (span count, margins, ...) stay as
     * the caller set them.
     */
    private LayoutHelper mLayoutHelper;
    private int layoutId;
    private List<T> mData = new ArrayList<>();

    public BaseVAdapter(LayoutHelper layoutHelper, int layoutId) {
        this.mLayoutHelper = layoutHelper;
        this.layoutId = layoutId;
    }

    public void setNewData(List<T> data) {
        // Null becomes an empty list, so getItemCount gives 0 rather than throwing. A non-null
        // list is kept by reference.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // position counts from the first row of this section, so it indexes mData directly.
        // Example: with three items, positions 0 to 2.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract void convert(BaseViewHolder holder, T bean);
}
