/*
 * Generic RViewAdapter base that passes both constructors straight to the library and changes only
 * observer bookkeeping. RecyclerView's observable throws IllegalStateException when an observer is
 * registered twice or unregistered without being registered, and this class turns both of those
 * cases into silent no-ops.
 */
package com.pelbelia.trends.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dalrario.adapterhelper.library.base.RViewAdapter;
import com.dalrario.adapterhelper.library.listener.RViewItem;

import java.util.List;

public class AbstractAdapter<T> extends RViewAdapter<T> {
    public AbstractAdapter(List data) {
        super(data);
    }

    public AbstractAdapter(List data, RViewItem rViewItem) {
        super(data, rViewItem);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        try {
            // A repeat registration of the same observer throws here, and the catch drops it so
            // the observer stays attached once.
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
}
