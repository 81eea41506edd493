/*
 * Wires CouponActivity's annotated fields to views in the given layout and routes clicks on the
 * back area and the usage explanation row to onViewClicked. Views that carry a click listener are
 * also kept in private fields, so unbind can detach their listeners after clearing the activity's
 * fields. Unbind then drops the target, so a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View rlCouponBackView;

  private View llCouponUseParentView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type; the string names the
    // field in that error.
    target.ivCouponBackIc = Utils.findRequiredViewAsType(source, R.id.iv_coupon_back_ic, "field 'ivCouponBackIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon_back, "field 'rlCouponBack' and method 'onViewClicked'");
    target.rlCouponBack = Utils.castView(view, R.id.rl_coupon_back, "field 'rlCouponBack'", RelativeLayout.class);
    rlCouponBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCouponParent = Utils.findRequiredViewAsType(source, R.id.rl_coupon_parent, "field 'rlCouponParent'", RelativeLayout.class);
    target.tvCouponCanUseCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_can_use_count, "field 'tvCouponCanUseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_use_parent, "field 'llCouponUseParent' and method 'onViewClicked'");
    target.llCouponUseParent = Utils.castView(view, R.id.ll_coupon_use_parent, "field 'llCouponUseParent'", LinearLayout.class);
    llCouponUseParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCouponBackIc = null;
    target.rlCouponBack = null;
    target.rlCouponParent = null;
    target.tvCouponCanUseCount = null;
    target.llCouponUseParent = null;
    target.rvCoupon = null;

    // Only the two clickable views are held here; their listeners are removed so they no longer
    // reference the activity.
    rlCouponBackView.setOnClickListener(null);
    rlCouponBackView = null;
    llCouponUseParentView.setOnClickListener(null);
    llCouponUseParentView = null;

    this.target = null;
  }
}
