/*
 * Lets subclasses implement only the click callbacks of ItemListener, since onItemLongClick
 * already returns false.
 */
package com.pelbelia.trends.listener;

import android.view.View;

import com.dalrario.adapterhelper.library.listener.ItemListener;

/**
 * 描述：适配器设置item点击事件适配对象
 */
public abstract class ItemListenerAdapter implements ItemListener {

    @Override
    public boolean onItemLongClick(View highLightView, Object object, int position) {
        return false;
    }

}
