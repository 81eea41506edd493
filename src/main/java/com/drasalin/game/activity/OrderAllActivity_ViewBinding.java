/*
 * Connects OrderAllActivity's annotated fields and click handler to the views under source. The
 * constructor looks up each required view, casts it to the field's type and stores it on target.
 * It also gives the back area and the title row a click listener that forwards to
 * target.onViewClicked. unbind reverses this once: it nulls the fields, removes the two listeners
 * and drops target.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class OrderAllActivity_ViewBinding<T extends OrderAllActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back area so unbind can remove its click listener.
   */
  private View view2131624261;

  /**
   * Keeps the title row for the same reason.
   */
  private View view2131624262;

  @UiThread
  public OrderAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the quoted field and method in its
    // message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.rl_order_all_back, "field 'rlOrderAllBack' and method 'onViewClicked'");
    target.rlOrderAllBack = Utils.castView(view, R.id.rl_order_all_back, "field 'rlOrderAllBack'", RelativeLayout.class);
    view2131624261 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which forwards
    // the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_all_title, "field 'tvOrderAllTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_all_title, "field 'llOrderAllTitle' and method 'onViewClicked'");
    target.llOrderAllTitle = Utils.castView(view, R.id.ll_order_all_title, "field 'llOrderAllTitle'", LinearLayout.class);
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderAllParent = Utils.findRequiredViewAsType(source, R.id.rl_order_all_parent, "field 'rlOrderAllParent'", RelativeLayout.class);
    target.viewpagerOrderAll = Utils.findRequiredViewAsType(source, R.id.viewpager_order_all, "field 'viewpagerOrderAll'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlOrderAllBack = null;
    target.tvOrderAllTitle = null;
    target.llOrderAllTitle = null;
    target.rlOrderAllParent = null;
    target.viewpagerOrderAll = null;

    // The stored views are needed here because target's fields were nulled above.
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;

    this.target = null;
  }
}
