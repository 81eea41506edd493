package com.dalrario.adapterhelper.library.listener;

import android.view.View;

/**
 * @Description ItemView点击接口，提供两种点击事件
 */
public interface ItemListener<T> {

    /**
     * 点击事件回调
     */
    void onItemClick(View view, T itemBean, int position);

    /**
     * 长按事件回调
     */
    boolean onItemLongClick(View view, T itemBean, int position);
}
