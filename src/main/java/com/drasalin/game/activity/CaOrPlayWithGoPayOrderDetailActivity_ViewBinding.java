/*
 * Binds the order-detail activity's view fields to views found under a source view, and sends
 * clicks on five of those views to the activity's single onViewClicked method. The constructor
 * looks up each view by id, checks its type and stores it in the matching field of the target. For
 * each clickable view it also attaches a debouncing listener and keeps the view in a private
 * field, so unbind can detach the listener later. unbind may run only once per binding: it nulls
 * every bound field on the target, removes the five listeners and drops the target, and any
 * further call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * The type parameter lets the same binding fill in the fields of any subclass of the order-detail
 * activity.
 */
public class CaOrPlayWithGoPayOrderDetailActivity_ViewBinding<T extends CaOrPlayWithGoPayOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the five numbered view fields is kept only so unbind can remove its click listener,
   * because the target's field for the same view is nulled before the listeners are removed.
   */
  private View view2131690080;

  private View view2131691122;

  private View view2131690082;

  private View view2131690083;

  private View view2131690085;

  @UiThread
  public CaOrPlayWithGoPayOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain View first because that reference is both cast into the
    // target field and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_play_with_order_detail_back, "field 'rlPlayWithOrderDetailBack' and method 'onViewClicked'");
    target.rlPlayWithOrderDetailBack = Utils.castView(view, R.id.rl_play_with_order_detail_back, "field 'rlPlayWithOrderDetailBack'", RelativeLayout.class);
    view2131690080 = view;
    // The debouncing listener filters rapid repeat clicks so one tap does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked has to tell the views apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no stored reference and are fetched and cast in one typed
    // call.
    target.rlPlayWithOrderDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_play_with_order_detail_parent, "field 'rlPlayWithOrderDetailParent'", RelativeLayout.class);
    target.ivOrderDetailHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_headphoto, "field 'ivOrderDetailHeadphoto'", ImageView.class);
    target.tvOrderDetailNickname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_nickname, "field 'tvOrderDetailNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_detail_user_parent, "field 'llOrderDetailUserParent' and method 'onViewClicked'");
    target.llOrderDetailUserParent = Utils.castView(view, R.id.ll_order_detail_user_parent, "field 'llOrderDetailUserParent'", RelativeLayout.class);
    view2131691122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderDetailTechPic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_tech_pic, "field 'ivOrderDetailTechPic'", ImageView.class);
    target.tvOrderDetailTechName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tech_name, "field 'tvOrderDetailTechName'", TextView.class);
    target.tvOrderDetailUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_unit, "field 'tvOrderDetailUnit'", TextView.class);
    target.tvOrderDetailUnitFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_unit_fee, "field 'tvOrderDetailUnitFee'", TextView.class);
    target.tvOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'", TextView.class);
    target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailTechname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_techname, "field 'tvOrderDetailTechname'", TextView.class);
    target.tvOrderDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_count, "field 'tvOrderDetailCount'", TextView.class);
    target.tvOrderDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_beizhu, "field 'tvOrderDetailBeizhu'", TextView.class);
    target.tvOrderDetailCouponFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_fee, "field 'tvOrderDetailCouponFee'", TextView.class);
    target.tvOrderDetailOldFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_old_fee, "field 'tvOrderDetailOldFee'", TextView.class);
    target.tvOrderDetailFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_fee, "field 'tvOrderDetailFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_with_order_detail_send_message, "field 'llPlayWithOrderDetailSendMessage' and method 'onViewClicked'");
    target.llPlayWithOrderDetailSendMessage = Utils.castView(view, R.id.ll_play_with_order_detail_send_message, "field 'llPlayWithOrderDetailSendMessage'", LinearLayout.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayWithOrderDetailMore = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_detail_more, "field 'tvPlayWithOrderDetailMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play_with_order_detail_more, "field 'rlPlayWithOrderDetailMore' and method 'onViewClicked'");
    target.rlPlayWithOrderDetailMore = Utils.castView(view, R.id.rl_play_with_order_detail_more, "field 'rlPlayWithOrderDetailMore'", RelativeLayout.class);
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayWithOrderDetailClockTime = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_detail_clock_time, "field 'tvPlayWithOrderDetailClockTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_with_order_detail_pay, "field 'llPlayWithOrderDetailPay' and method 'onViewClicked'");
    target.llPlayWithOrderDetailPay = Utils.castView(view, R.id.ll_play_with_order_detail_pay, "field 'llPlayWithOrderDetailPay'", LinearLayout.class);
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and the clearing below work on the same reference.
    T target = this.target;
    // A second unbind, or one after the target was released, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding on to views after unbinding;
    // fields added to the constructor need a matching line here.
    target.rlPlayWithOrderDetailBack = null;
    target.rlPlayWithOrderDetailParent = null;
    target.ivOrderDetailHeadphoto = null;
    target.tvOrderDetailNickname = null;
    target.llOrderDetailUserParent = null;
    target.ivOrderDetailTechPic = null;
    target.tvOrderDetailTechName = null;
    target.tvOrderDetailUnit = null;
    target.tvOrderDetailUnitFee = null;
    target.tvOrderDetailNum = null;
    target.tvOrderDetailStatus = null;
    target.tvOrderDetailTime = null;
    target.tvOrderDetailTechname = null;
    target.tvOrderDetailCount = null;
    target.tvOrderDetailBeizhu = null;
    target.tvOrderDetailCouponFee = null;
    target.tvOrderDetailOldFee = null;
    target.tvOrderDetailFee = null;
    target.llPlayWithOrderDetailSendMessage = null;
    target.tvPlayWithOrderDetailMore = null;
    target.rlPlayWithOrderDetailMore = null;
    target.tvPlayWithOrderDetailClockTime = null;
    target.llPlayWithOrderDetailPay = null;

    // The anonymous listeners capture the target, so removing them ensures the views no longer
    // reference the activity.
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131691122.setOnClickListener(null);
    view2131691122 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;

    // Cleared last so that a later unbind call hits the guard above.
    this.target = null;
  }
}
