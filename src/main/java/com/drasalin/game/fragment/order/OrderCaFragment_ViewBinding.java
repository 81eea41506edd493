/*
 * Binds a fragment's two clickable text labels, its tab strip, its list and its refresh layout by
 * looking each id up in the source view; Butter Knife's Utils throws if an id is missing or the
 * view has the wrong type. Both labels get a debouncing click listener that forwards to the
 * target's onViewClicked. unbind reverses this once: it nulls the target's fields, detaches the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.drasalin.game.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderCaFragment_ViewBinding<T extends OrderCaFragment> implements Unbinder {
    protected T target;

    /**
     * The label views are kept here because unbind nulls the target's own fields before it removes
     * these listeners.
     */
    private View tvOrderCaSendView;
    private View tvOrderCaReceiverView;

    @UiThread
    public OrderCaFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message if the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.tv_order_ca_send, "field 'tvOrderCaSend' and method 'onViewClicked'");
        target.tvOrderCaSend = Utils.castView(view, R.id.tv_order_ca_send, "field 'tvOrderCaSend'", TextView.class);
        tvOrderCaSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_ca_receiver, "field 'tvOrderCaReceiver' and method 'onViewClicked'");
        target.tvOrderCaReceiver = Utils.castView(view, R.id.tv_order_ca_receiver, "field 'tvOrderCaReceiver'", TextView.class);
        tvOrderCaReceiverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabOrderCa = Utils.findRequiredViewAsType(source, R.id.tab_order_ca, "field 'tabOrderCa'", TabLayout.class);
        target.rvOrderCa = Utils.findRequiredViewAsType(source, R.id.rv_order_ca, "field 'rvOrderCa'", RecyclerView.class);
        target.refreshOrderCa = Utils.findRequiredViewAsType(source, R.id.refresh_order_ca, "field 'refreshOrderCa'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvOrderCaSend = null;
        target.tvOrderCaReceiver = null;
        target.tabOrderCa = null;
        target.rvOrderCa = null;
        target.refreshOrderCa = null;

        // The listeners capture target, so they are removed to stop the views holding the fragment
        // after unbinding.
        tvOrderCaSendView.setOnClickListener(null);
        tvOrderCaSendView = null;
        tvOrderCaReceiverView.setOnClickListener(null);
        tvOrderCaReceiverView = null;

        this.target = null;
    }
}
