/*
 * Holds the items of a RecyclerView that CommonRefreshView pages. setList replaces the items in
 * place and redraws the whole list, and insertList appends at the end and notifies only the new
 * range. The subclass supplies the view holders and reads mList, mInflater and the click listener.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list that CommonRefreshView pages: setList replaces the items on a refresh,
 * insertList appends the next page.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RefreshAdapter(Context context, List<T> list) {
        mContext = context;
        // A null list becomes an empty one, so later calls can use mList without a check.
        mList = list == null ? new ArrayList<T>() : list;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // The list is cleared and refilled in place, so the object that getList returned earlier
        // sees the new items.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        if (list != null && list.size() > 0) {
            int start = mList.size();
            mList.addAll(list);
            // Only the new rows are announced. For example, 20 items plus a page of 10 gives
            // notifyItemRangeInserted(20, 10).
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }
}
