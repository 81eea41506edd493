/*
 * One item type: it matches an item at a position, gives its layout, has an openClick flag, and
 * binds a holder with payloads.
 */
package com.dalrario.adapterhelper.library.listener;

import com.dalrario.adapterhelper.library.holder.RViewHolder;

import java.util.List;

/**
 * @Description RecyclerViewItem接口
 */
public interface RViewItem<T> {

    boolean isItemView(T itemBean, int position);
    int getItemLayout();
    boolean openClick();
    void convert(RViewHolder holder, T itemBean, int position, List<Object> payloads);
}
