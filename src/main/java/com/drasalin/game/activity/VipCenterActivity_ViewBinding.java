/*
 * Connects a VipCenterActivity to its view tree. It fills four view fields and routes clicks on
 * the back area and on the detail text to onViewClicked, which tells them apart by view id. The
 * listeners are ButterKnife debouncing listeners, so a tap that comes before the previous one has
 * finished being handled is ignored. The two clickable views are also kept in fields so that
 * unbind can remove their listeners before it nulls the activity's fields and its own target. A
 * second unbind throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class VipCenterActivity_ViewBinding<T extends VipCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131690353;

  /**
   * Kept only so unbind can remove the click listener from the detail text view.
   */
  private View view2131690433;

  @UiThread
  public VipCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the found View can also be kept and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_vip_center_back, "field 'rlVipCenterBack' and method 'onViewClicked'");
    target.rlVipCenterBack = Utils.castView(view, R.id.rl_vip_center_back, "field 'rlVipCenterBack'", RelativeLayout.class);
    view2131690353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call back into the activity.
        target.onViewClicked(p0);
      }
    });
    target.rlVipCenterParent = Utils.findRequiredViewAsType(source, R.id.rl_vip_center_parent, "field 'rlVipCenterParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_center_detail, "field 'tvVipCenterDetail' and method 'onViewClicked'");
    target.tvVipCenterDetail = Utils.castView(view, R.id.tv_vip_center_detail, "field 'tvVipCenterDetail'", TextView.class);
    view2131690433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvVipCenter = Utils.findRequiredViewAsType(source, R.id.rv_vip_center, "field 'rvVipCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the fields and listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlVipCenterBack = null;
    target.rlVipCenterParent = null;
    target.tvVipCenterDetail = null;
    target.rvVipCenter = null;

    // Clearing the listeners stops clicks from reaching an activity this binding no longer tracks.
    view2131690353.setOnClickListener(null);
    view2131690353 = null;
    view2131690433.setOnClickListener(null);
    view2131690433 = null;

    this.target = null;
  }
}
