/*
 * Binds OrderPlayForFragment's two mode labels, its tab strip, its list and its refresh layout
 * from the source view, with Butter Knife's Utils throwing if any id is missing or has the wrong
 * type. Both labels get a debouncing listener that calls the fragment's onViewClicked, which
 * switches between sender and receiver mode. unbind must be called once only: it nulls the
 * fragment's fields, detaches both listeners and drops the target, and a second call throws
 * IllegalStateException.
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

public class OrderPlayForFragment_ViewBinding<T extends OrderPlayForFragment> implements Unbinder {
    protected T target;

    /**
     * The label views are kept here because unbind clears the fragment's own fields before it
     * removes these listeners.
     */
    private View tvOrderPlayForSendView;
    private View tvOrderPlayForReceiverView;

    @UiThread
    public OrderPlayForFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view ;
        // The target's field names differ from the play_for ids they bind, and the description
        // strings use the field names so that error messages match the fragment.
        view = Utils.findRequiredView(source, R.id.tv_order_play_for_send, "field 'tvOrderCaSend' and method 'onViewClicked'");
        target.tvOrderCaSend = Utils.castView(view, R.id.tv_order_play_for_send, "field 'tvOrderCaSend'", TextView.class);
        tvOrderPlayForSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_play_for_receiver, "field 'tvOrderCaReceiver' and method 'onViewClicked'");
        target.tvOrderCaReceiver = Utils.castView(view, R.id.tv_order_play_for_receiver, "field 'tvOrderCaReceiver'", TextView.class);
        tvOrderPlayForReceiverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views have no listeners here; the fragment attaches its own in init.
        target.tabOrderCa = Utils.findRequiredViewAsType(source, R.id.tab_order_play_for, "field 'tabOrderCa'", TabLayout.class);
        target.rvOrderCa = Utils.findRequiredViewAsType(source, R.id.rv_order_play_for, "field 'rvOrderCa'", RecyclerView.class);
        target.refreshOrderCa = Utils.findRequiredViewAsType(source, R.id.refresh_order_play_for, "field 'refreshOrderCa'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeating it is reported instead of failing
        // on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvOrderCaSend = null;
        target.tvOrderCaReceiver = null;
        target.tabOrderCa = null;
        target.rvOrderCa = null;
        target.refreshOrderCa = null;

        // Removing the listeners stops the views holding the fragment through the captured target.
        tvOrderPlayForSendView.setOnClickListener(null);
        tvOrderPlayForSendView = null;
        tvOrderPlayForReceiverView.setOnClickListener(null);
        tvOrderPlayForReceiverView = null;

        this.target = null;
    }
}
