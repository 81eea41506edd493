/*
 * Binds OrderPlayWithFragment's layout views into its fields and sends clicks on the send and
 * receiver text views to its onViewClicked. unbind clears all of it and may run only once.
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

public class OrderPlayWithFragment_ViewBinding<T extends OrderPlayWithFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the send view so unbind can remove its click listener.
   */
  private View view2131624857;

  /**
   * Holds the receiver view for the same reason.
   */
  private View view2131624858;

  @UiThread
  public OrderPlayWithFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if source lacks the id, so a layout missing the view fails at
    // bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.tv_order_play_with_send, "field 'tvOrderCaSend' and method 'onViewClicked'");
    target.tvOrderCaSend = Utils.castView(view, R.id.tv_order_play_with_send, "field 'tvOrderCaSend'", TextView.class);
    view2131624857 = view;
    // Rapid repeat taps are dropped. The rest pass on the tapped view, so onViewClicked can tell
    // send from receiver by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_play_with_receiver, "field 'tvOrderCaReceiver' and method 'onViewClicked'");
    target.tvOrderCaReceiver = Utils.castView(view, R.id.tv_order_play_with_receiver, "field 'tvOrderCaReceiver'", TextView.class);
    view2131624858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabOrderCa = Utils.findRequiredViewAsType(source, R.id.tab_order_play_with, "field 'tabOrderCa'", TabLayout.class);
    target.rvOrderCa = Utils.findRequiredViewAsType(source, R.id.rv_order_play_with, "field 'rvOrderCa'", RecyclerView.class);
    target.refreshOrderCa = Utils.findRequiredViewAsType(source, R.id.refresh_order_play_with, "field 'refreshOrderCa'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderCaSend = null;
    target.tvOrderCaReceiver = null;
    target.tabOrderCa = null;
    target.rvOrderCa = null;
    target.refreshOrderCa = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    view2131624857.setOnClickListener(null);
    view2131624857 = null;
    view2131624858.setOnClickListener(null);
    view2131624858 = null;

    this.target = null;
  }
}
