/*
 * A RecyclerView holder that finds views inside its row by id and caches them in a SparseArray.
 * setText reads its TextView through that same cache.
 */
package com.drasalin.game.view.vlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of the home page's vlayout sections: finds the row's views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * Keys are view ids. Values are what findViewById returned for them.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A miss stores null, so an id absent from the row is looked up again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // An id that names no TextView fails on the cast, and a missing id fails on setText.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
