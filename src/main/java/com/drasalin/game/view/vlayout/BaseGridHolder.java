package com.drasalin.game.view.vlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one grid cell: the cell's view (kept in its tag by the grid adapter) and the views
 * found in it by id.
 */
public class BaseGridHolder extends RecyclerView.ViewHolder {

    public Context context;
    private SparseArray<View> views = new SparseArray<>();

    public BaseGridHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseGridHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
