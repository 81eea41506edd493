/*
 * Fills the view fields of a VipBuyDetailActivity from a view tree and clears them again. The
 * constructor looks up each of the seven views by id and casts it to its field's type. unbind
 * nulls the same fields and drops its own target, so neither the binding nor the activity keeps
 * references to those views. unbind may be called only once.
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
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipBuyDetailActivity_ViewBinding<T extends VipBuyDetailActivity> implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public VipBuyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with a message built from the description string naming the field, if
    // the id is missing from source or the view is of another type.
    target.ivVipBuyDetailIc = Utils.findRequiredViewAsType(source, R.id.iv_vip_buy_detail_ic, "field 'ivVipBuyDetailIc'", ImageView.class);
    target.tvVipBuyDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_buy_detail_title, "field 'tvVipBuyDetailTitle'", TextView.class);
    target.rlVipBuyDetailCenterBack = Utils.findRequiredViewAsType(source, R.id.rl_vip_buy_detail_center_back, "field 'rlVipBuyDetailCenterBack'", RelativeLayout.class);
    target.rlVipBuyDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_vip_buy_detail_parent, "field 'rlVipBuyDetailParent'", RelativeLayout.class);
    target.rvBuyVipDetail = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip_detail, "field 'rvBuyVipDetail'", RecyclerView.class);
    target.refreshBuyVipDetail = Utils.findRequiredViewAsType(source, R.id.refresh_buy_vip_detail, "field 'refreshBuyVipDetail'", SmartRefreshLayout.class);
    target.llNoVipBuyDetail = Utils.findRequiredViewAsType(source, R.id.ll_no_vip_buy_detail, "field 'llNoVipBuyDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipBuyDetailIc = null;
    target.tvVipBuyDetailTitle = null;
    target.rlVipBuyDetailCenterBack = null;
    target.rlVipBuyDetailParent = null;
    target.rvBuyVipDetail = null;
    target.refreshBuyVipDetail = null;
    target.llNoVipBuyDetail = null;

    // Dropping the target ends this binding; only a new binding instance can fill the fields
    // again.
    this.target = null;
  }
}
