package com.drasalin.game.view.vlayout;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout section that is one row from layoutId holding the whole list (a banner, a horizontal
 * list): convert gets all the items at once. With no items the section is empty.
 */
public abstract class BaseHorizontalScrollAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    private int layoutId;
    private List<T> mData = new ArrayList<>();

    public BaseHorizontalScrollAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData);
    }

    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : 1;
    }

    public abstract void convert(BaseViewHolder holder, List<T> mData);
}
