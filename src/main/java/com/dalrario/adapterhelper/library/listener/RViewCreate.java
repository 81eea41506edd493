/*
 * Factory callbacks that supply a RecyclerView setup: the adapter, the view, its layout manager
 * and item decoration, and header, footer and empty views.
 */
package com.dalrario.adapterhelper.library.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrario.adapterhelper.library.base.RViewAdapter;

/**
 * @Description RView创建函数
 */
public interface RViewCreate<T> {

    RViewAdapter<T> createRecyclerViewAdapter();
    RecyclerView createRecyclerView();
    RecyclerView.LayoutManager createLayoutManager();
    RecyclerView.ItemDecoration createItemDecoration();
    View addHeaderView();
    View addFooterView();
    View addEmptyView();
}
