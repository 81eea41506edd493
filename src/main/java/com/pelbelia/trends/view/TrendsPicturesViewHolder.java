/*
 * Lays out a list of picture URLs as a three-column grid in a RecyclerView and reports taps on a
 * cell to an optional listener. The list comes from the constructor through processArguments. init
 * builds the grid and attaches a PictureAdapter styled by TrendsChildPictureRViewItem. It then
 * fills the adapter with the list and forwards item clicks. Scrolling is switched off in both
 * directions, so the grid takes its full size and leaves scrolling to whatever contains it.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrario.adapterhelper.library.listener.ItemListener;
import com.dalrario.baseitemdecoration.library.BaseItemDecoration;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.adapter.PictureAdapter;
import com.pelbelia.trends.adapter.TrendsChildPictureRViewItem;

import java.util.List;

public class TrendsPicturesViewHolder extends AbsViewHolder {
    private List<String> list;
    private RecyclerView recyclerView;
    private OnItemClickListener listener;

    public TrendsPicturesViewHolder(Context context, ViewGroup parentView, List<String> list) {
        super(context, parentView, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_pictures;
    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        // Unchecked cast, so the first argument must be a List of strings.
        list = (List<String>) args[0];
    }

    @Override
    public void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Both scroll checks return false, so the grid lays out every cell instead of scrolling
        // internally.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        PictureAdapter adapter = new PictureAdapter();
        // This guard stops repeated init calls on the same RecyclerView from stacking more spacing
        // decorations.
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new BaseItemDecoration(mContext,
                    750, 8, 0, 0, 0, 0));
        }
        //添加元素样式
        adapter.addItemStyles(new TrendsChildPictureRViewItem());

        recyclerView.setAdapter(adapter);
        // The data is set only after the adapter is attached and its item style registered.
        adapter.setNewData(list);

        adapter.setOnItemListener(new ItemListener<String>() {
            @Override
            public void onItemClick(View view, String entity, int position) {
                if(listener != null){
                    // Passes the RecyclerView itself rather than the tapped cell, together with
                    // the cell's position and URL.
                    listener.onItemClick(recyclerView, position, entity);
                }
            }

            @Override
            public boolean onItemLongClick(View view, String entity, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, String bean);
    }
}
