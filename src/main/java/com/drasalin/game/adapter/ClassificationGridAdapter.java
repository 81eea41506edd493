/*
 * Supplies TextView cells for a grid from a list of strings: getCount and getItem read the list,
 * and getView fills one cell with the string at its position.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one classification row. Its host gives it no items, so the grid stays empty.
 */
public class ClassificationGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();

    public ClassificationGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid hands back a recycled cell and inflates the layout only
        // when it is null. The cast requires the layout's root to be a TextView, and attachToRoot
        // is false because the grid adds the cell itself.
        TextView textView = (TextView) (convertView == null
                ? LayoutInflater.from(context).inflate(R.layout.adapter_classification_grid_item, parent, false) : convertView);
        textView.setText(getItem(position));
        return textView;
    }
}
