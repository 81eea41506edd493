/*
 * Binds three views of an OrderDetailCommentedActivity into that activity's fields and routes
 * clicks on the back row to target.onViewClicked(). The constructor does all lookups and wiring in
 * one pass; unbind() then nulls the same fields and detaches the listener. The binding can be
 * cleared only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class OrderDetailCommentedActivity_ViewBinding<T extends OrderDetailCommentedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can still detach the click listener after the target's own field has been set
   * to null.
   */
  private View rlOrderDetailCommentedBackView;

  @UiThread
  public OrderDetailCommentedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails, naming this description, if the id is absent from source, so a layout missing the
    // back row cannot bind silently.
    view = Utils.findRequiredView(source, R.id.rl_order_detail_commented_back, "field 'rlOrderDetailCommentedBack' and method 'onViewClicked'");
    target.rlOrderDetailCommentedBack = Utils.castView(view, R.id.rl_order_detail_commented_back, "field 'rlOrderDetailCommentedBack'", RelativeLayout.class);
    rlOrderDetailCommentedBackView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so one tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlOrderDetailCommentedParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_commented_parent, "field 'rlOrderDetailCommentedParent'", RelativeLayout.class);
    target.rvOrderDetailCommented = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_commented, "field 'rvOrderDetailCommented'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the "still bound" marker, so a second unbind() throws instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlOrderDetailCommentedBack = null;
    target.rlOrderDetailCommentedParent = null;
    target.rvOrderDetailCommented = null;

    // Clearing the listener releases the anonymous class that captures target, so the view no
    // longer holds a reference to the activity.
    rlOrderDetailCommentedBackView.setOnClickListener(null);
    rlOrderDetailCommentedBackView = null;

    this.target = null;
  }
}
