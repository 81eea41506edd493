/*
 * Binds GrabOrderActivity's five annotated view fields to views found under the given root and
 * routes clicks on the back area to onViewClicked. unbind() clears those fields and the listener,
 * so the activity no longer holds the views.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabOrderActivity_ViewBinding<T extends GrabOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects the null.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rlGrabOrderBackParentView;

  @UiThread
  public GrabOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivGrabOrderBack = Utils.findRequiredViewAsType(source, R.id.iv_grab_order_back, "field 'ivGrabOrderBack'", ImageView.class);
    View view;
    // Looked up once and used both as the field and as the click target; a missing id makes the
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.rl_grab_order_back_parent, "field 'rlGrabOrderBackParent' and method 'onViewClicked'");
    target.rlGrabOrderBackParent = Utils.castView(view, R.id.rl_grab_order_back_parent, "field 'rlGrabOrderBackParent'", RelativeLayout.class);
    rlGrabOrderBackParentView = view;
    // The debouncing listener ignores a further click until the current one is handled, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlGrabOrderParent = Utils.findRequiredViewAsType(source, R.id.rl_grab_order_parent, "field 'rlGrabOrderParent'", RelativeLayout.class);
    target.rvGrabOrder = Utils.findRequiredViewAsType(source, R.id.rv_grab_order, "field 'rvGrabOrder'", RecyclerView.class);
    target.refreshGrabOrder = Utils.findRequiredViewAsType(source, R.id.refresh_grab_order, "field 'refreshGrabOrder'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGrabOrderBack = null;
    target.rlGrabOrderBackParent = null;
    target.rlGrabOrderParent = null;
    target.rvGrabOrder = null;
    target.refreshGrabOrder = null;

    rlGrabOrderBackParentView.setOnClickListener(null);
    rlGrabOrderBackParentView = null;

    this.target = null;
  }
}
