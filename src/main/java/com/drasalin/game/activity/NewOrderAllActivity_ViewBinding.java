/*
 * Attaches NewOrderAllActivity's back button, title, online and offline tab labels, fragment frame
 * and parent layout from a root view, and detaches them in unbind. The back button and both tab
 * labels forward clicks to the target's onViewClicked(View), which must tell them apart by view
 * id. The title, frame and parent layout are only stored. The three clickable views are kept in
 * fields here so their listeners can be removed later. A second unbind throws, because target is
 * cleared at the end of the first.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class NewOrderAllActivity_ViewBinding<T extends NewOrderAllActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's listener, which holds a reference to the target; the
   * other two View fields do the same for the online and offline tabs.
   */
  private View rlNewOrderAllBackView;

  private View tvNewOrderOnlineView;

  private View tvNewOrderDownlineView;

  @UiThread
  public NewOrderAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_new_order_all_back, "field 'rlNewOrderAllBack' and method 'onViewClicked'");
    target.rlNewOrderAllBack = Utils.castView(view, R.id.rl_new_order_all_back, "field 'rlNewOrderAllBack'", RelativeLayout.class);
    rlNewOrderAllBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so there is no View field for it here and nothing to detach in
    // unbind.
    target.tvNewOrderAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_order_all_title, "field 'tvNewOrderAllTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_order_online, "field 'tvNewOrderOnline' and method 'onViewClicked'");
    target.tvNewOrderOnline = Utils.castView(view, R.id.tv_new_order_online, "field 'tvNewOrderOnline'", TextView.class);
    tvNewOrderOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_order_downline, "field 'tvNewOrderDownline' and method 'onViewClicked'");
    target.tvNewOrderDownline = Utils.castView(view, R.id.tv_new_order_downline, "field 'tvNewOrderDownline'", TextView.class);
    tvNewOrderDownlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.rlNewOrderAllParent = Utils.findRequiredViewAsType(source, R.id.rl_new_order_all_parent, "field 'rlNewOrderAllParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNewOrderAllBack = null;
    target.tvNewOrderAllTitle = null;
    target.tvNewOrderOnline = null;
    target.tvNewOrderDownline = null;
    target.frameContainer = null;
    target.rlNewOrderAllParent = null;

    // The listeners are removed after the target's fields are cleared. Both steps are needed:
    // clearing the fields alone would leave the views still calling into the activity.
    rlNewOrderAllBackView.setOnClickListener(null);
    rlNewOrderAllBackView = null;
    tvNewOrderOnlineView.setOnClickListener(null);
    tvNewOrderOnlineView = null;
    tvNewOrderDownlineView.setOnClickListener(null);
    tvNewOrderDownlineView = null;

    this.target = null;
  }
}
