package com.pelbelia.common.interfaces;

/**
 * Click on one item of a list.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
