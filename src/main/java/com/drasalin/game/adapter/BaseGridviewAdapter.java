package com.drasalin.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drasalin.game.view.vlayout.BaseGridHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the GridView adapters: inflates layoutId once per cell, keeps its holder in the cell's
 * tag and hands each item to convert.
 */
public abstract class BaseGridviewAdapter<T> extends BaseAdapter {

    private int layoutId;
    protected List<T> mData;

    public BaseGridviewAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Replaces the items and redraws the grid. null empties it.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseGridHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new BaseGridHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseGridHolder) convertView.getTag();
        }
        convert(holder, position, getItem(position));
        return convertView;
    }

    public abstract void convert(BaseGridHolder holder, int position, T bean);
}
