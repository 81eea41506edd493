/*
 * String-item RViewAdapter created with no initial data list. It swallows RecyclerView's
 * IllegalStateException, so registering the same observer twice or unregistering an absent one
 * does nothing. The attach and detach hooks only defer to the library.
 */
package com.pelbelia.trends.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dalrario.adapterhelper.library.base.RViewAdapter;
import com.dalrario.adapterhelper.library.holder.RViewHolder;

public class PictureAdapter extends RViewAdapter<String> {
    public PictureAdapter() {
        super(null);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        try {
            // Registering an observer a second time leaves it registered once, and no exception
            // reaches the caller.
            super.registerAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
        }

    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        try {
            super.unregisterAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
