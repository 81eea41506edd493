/*
 * Connects the annotated fields of OrderDetailPlayForReceiverActivity to views found under source
 * and routes three clickable views to its onViewClicked. Plain fields are set with
 * findRequiredViewAsType. The back area and both buttons go through findRequiredView and castView,
 * so the same view can also take a listener and be stored for unbind. unbind nulls all nineteen
 * fields, removes the three listeners and clears target; calling it twice throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailPlayForReceiverActivity_ViewBinding<T extends OrderDetailPlayForReceiverActivity> implements Unbinder {
  protected T target;

  /**
   * Back area, kept so unbind can detach its listener.
   */
  private View view2131624331;

  /**
   * First button, kept for the same reason.
   */
  private View view2131624348;

  /**
   * Second button, kept for the same reason.
   */
  private View view2131624346;

  /**
   * Must run on the UI thread; each lookup fails fast, so a layout missing any of the nineteen ids
   * stops binding at that lookup.
   */
  @UiThread
  public OrderDetailPlayForReceiverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming the field and method in the message; castView then checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.rl_order_detail_play_for_back, "field 'rlOrderDetailPlayForBack' and method 'onViewClicked'");
    target.rlOrderDetailPlayForBack = Utils.castView(view, R.id.rl_order_detail_play_for_back, "field 'rlOrderDetailPlayForBack'", RelativeLayout.class);
    view2131624331 = view;
    // Filters rapid repeated taps and passes the tapped view to onViewClicked, which tells the
    // three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderDetailPlayForParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_play_for_parent, "field 'rlOrderDetailPlayForParent'", RelativeLayout.class);
    target.rivOrderDetailPlayWithPhoto = Utils.findRequiredViewAsType(source, R.id.riv_order_detail_play_with_photo, "field 'rivOrderDetailPlayWithPhoto'", RoundedImageView.class);
    target.tvOrderDetailPlayForDengji = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_dengji, "field 'tvOrderDetailPlayForDengji'", TextView.class);
    target.tvOrderDetailPlayForPublisher = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_publisher, "field 'tvOrderDetailPlayForPublisher'", TextView.class);
    target.tvOrderDetailPlayForOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_order_num, "field 'tvOrderDetailPlayForOrderNum'", TextView.class);
    target.tvOrderDetailPlayForStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_status, "field 'tvOrderDetailPlayForStatus'", TextView.class);
    target.tvOrderDetailPlayForTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_time, "field 'tvOrderDetailPlayForTime'", TextView.class);
    target.tvOrderDetailPlayForQu = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_qu, "field 'tvOrderDetailPlayForQu'", TextView.class);
    target.tvOrderDetailPlayForNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_need_time, "field 'tvOrderDetailPlayForNeedTime'", TextView.class);
    target.tvOrderDetailPlayForMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_money, "field 'tvOrderDetailPlayForMoney'", TextView.class);
    target.tvOrderDetailPlayForPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_price, "field 'tvOrderDetailPlayForPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_play_for_bt1, "field 'tvOrderDetailPlayForBt1' and method 'onViewClicked'");
    target.tvOrderDetailPlayForBt1 = Utils.castView(view, R.id.tv_order_detail_play_for_bt1, "field 'tvOrderDetailPlayForBt1'", TextView.class);
    view2131624348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned as a plain View, so no cast or type check is needed.
    target.vOrderDetailPlayFor = Utils.findRequiredView(source, R.id.v_order_detail_play_for, "field 'vOrderDetailPlayFor'");
    view = Utils.findRequiredView(source, R.id.tv_order_detail_play_for_bt2, "field 'tvOrderDetailPlayForBt2' and method 'onViewClicked'");
    target.tvOrderDetailPlayForBt2 = Utils.castView(view, R.id.tv_order_detail_play_for_bt2, "field 'tvOrderDetailPlayForBt2'", TextView.class);
    view2131624346 = view;
    // The second button forwards to onViewClicked like the others, so a case for its id there
    // takes effect without changing this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailPlayForAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_account, "field 'tvOrderDetailPlayForAccount'", TextView.class);
    target.tvOrderDetailPlayForPassword = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_for_password, "field 'tvOrderDetailPlayForPassword'", TextView.class);
    target.rlOrderDetailPlayForAccount = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_play_for_account, "field 'rlOrderDetailPlayForAccount'", RelativeLayout.class);
    target.rlOrderDetailPlayForPwd = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_play_for_pwd, "field 'rlOrderDetailPlayForPwd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlOrderDetailPlayForBack = null;
    target.rlOrderDetailPlayForParent = null;
    target.rivOrderDetailPlayWithPhoto = null;
    target.tvOrderDetailPlayForDengji = null;
    target.tvOrderDetailPlayForPublisher = null;
    target.tvOrderDetailPlayForOrderNum = null;
    target.tvOrderDetailPlayForStatus = null;
    target.tvOrderDetailPlayForTime = null;
    target.tvOrderDetailPlayForQu = null;
    target.tvOrderDetailPlayForNeedTime = null;
    target.tvOrderDetailPlayForMoney = null;
    target.tvOrderDetailPlayForPrice = null;
    target.tvOrderDetailPlayForBt1 = null;
    target.vOrderDetailPlayFor = null;
    target.tvOrderDetailPlayForBt2 = null;
    target.tvOrderDetailPlayForAccount = null;
    target.tvOrderDetailPlayForPassword = null;
    target.rlOrderDetailPlayForAccount = null;
    target.rlOrderDetailPlayForPwd = null;

    // Listeners are removed through the stored views because target's fields were nulled above.
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624348.setOnClickListener(null);
    view2131624348 = null;
    view2131624346.setOnClickListener(null);
    view2131624346 = null;

    this.target = null;
  }
}
