/*
 * Does the same binding job for OrderDetailPlayWithSendActivity. It finds each required view in
 * the given hierarchy, type-checks it and writes it into the matching activity field. Six of the
 * views get debounced click listeners that all call the activity's single onViewClicked handler.
 * Those six views are held in private fields of this class. unbind later walks back over the same
 * set: it nulls the activity's fields, removes the listeners and releases the activity. After that
 * the object cannot be reused.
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

public class OrderDetailPlayWithSendActivity_ViewBinding<T extends OrderDetailPlayWithSendActivity> implements Unbinder {
  /**
   * Null only after unbind has finished; the null check in unbind uses it to reject repeated
   * calls.
   */
  protected T target;

  /**
   * The user-parent view, kept so its listener can be removed.
   */
  private View view2131691122;

  /**
   * The send-message layout, kept so its listener can be removed.
   */
  private View view2131689982;

  /**
   * The back layout, kept so its listener can be removed.
   */
  private View view2131689979;

  /**
   * The kefu view, kept so its listener can be removed. It has no counterpart in the receiver-side
   * binding.
   */
  private View view2131690022;

  /**
   * The bt2 view, kept so its listener can be removed.
   */
  private View view2131689984;

  /**
   * The bt1 view, kept so its listener can be removed.
   */
  private View view2131689985;

  /**
   * Runs on the UI thread. The order of lookups follows the field list, but each lookup is
   * independent, so reordering them changes nothing except which missing view is reported first.
   */
  @UiThread
  public OrderDetailPlayWithSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivOrderDetailCaSend = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_ca_send, "field 'ivOrderDetailCaSend'", ImageView.class);
    // findRequiredView returns a plain View here so the same object can be cast for the target
    // field and also stored in view2131689979 for listener cleanup.
    view = Utils.findRequiredView(source, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack' and method 'onViewClicked'");
    target.rlOrderDetailCaPlayBack = Utils.castView(view, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack'", RelativeLayout.class);
    view2131689979 = view;
    // Every click on the back layout goes through debouncing before reaching onViewClicked. A
    // burst of taps therefore produces one call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderDetailCaPlayParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_ca_play_parent, "field 'rlOrderDetailCaPlayParent'", RelativeLayout.class);
    // This screen binds a wait text view where the receiver screen binds a cancel layout, so the
    // two activities must declare different field sets.
    target.tvOrderDetailCaSendWait = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_send_wait, "field 'tvOrderDetailCaSendWait'", TextView.class);
    target.ivOrderDetailHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_headphoto, "field 'ivOrderDetailHeadphoto'", ImageView.class);
    target.tvOrderDetailNickname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_nickname, "field 'tvOrderDetailNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_detail_user_parent, "field 'llOrderDetailUserParent' and method 'onViewClicked'");
    // The cast target is RelativeLayout even though the name begins with ll. If the layout file
    // declares another container type, binding throws at this line.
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
    view = Utils.findRequiredView(source, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage' and method 'onViewClicked'");
    target.llOrderDetailCaPlaySendMessage = Utils.castView(view, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage'", LinearLayout.class);
    view2131689982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The kefu view goes through the same find, cast, store and listen steps as the other
    // clickable views. Its listener is removed in unbind like theirs.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_kefu, "field 'tvOrderDetailCaPlayReceiverKefu' and method 'onViewClicked'");
    target.tvOrderDetailCaPlayReceiverKefu = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_kefu, "field 'tvOrderDetailCaPlayReceiverKefu'", TextView.class);
    view2131690022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_bt2, "field 'tvOrderDetailCaPlayReceiverBt2' and method 'onViewClicked'");
    target.tvOrderDetailCaPlayReceiverBt2 = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_bt2, "field 'tvOrderDetailCaPlayReceiverBt2'", TextView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt1 is bound after bt2. Both route to onViewClicked, which must distinguish them by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_bt1, "field 'tvOrderDetailCaPlayReceiverBt1' and method 'onViewClicked'");
    target.tvOrderDetailCaPlayReceiverBt1 = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_bt1, "field 'tvOrderDetailCaPlayReceiverBt1'", TextView.class);
    view2131689985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The final field takes a plain typed lookup with no listener, so unbind only has to null it.
    target.llOrderDetailCaPlayReceiverWaitParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_receiver_wait_parent, "field 'llOrderDetailCaPlayReceiverWaitParent'", LinearLayout.class);
  }

  /**
   * Clears the twenty-five target fields first and then the six listeners. If the listeners were
   * left in place, each clickable view would keep a reference to the activity through its
   * listener. target is nulled at the very end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call instead of throwing a less clear null pointer error when the
    // listener fields are used below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderDetailCaSend = null;
    target.rlOrderDetailCaPlayBack = null;
    target.rlOrderDetailCaPlayParent = null;
    target.tvOrderDetailCaSendWait = null;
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
    target.llOrderDetailCaPlaySendMessage = null;
    target.tvOrderDetailCaPlayReceiverKefu = null;
    target.tvOrderDetailCaPlayReceiverBt2 = null;
    target.tvOrderDetailCaPlayReceiverBt1 = null;
    target.llOrderDetailCaPlayReceiverWaitParent = null;

    // Each listener is set to null before its field is cleared. The call needs the stored
    // reference, so swapping these two lines would throw.
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131691122.setOnClickListener(null);
    view2131691122 = null;
    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    // The kefu listener is the one extra removal compared with the receiver binding. Its field
    // must be cleared like the other five.
    view2131690022.setOnClickListener(null);
    view2131690022 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689985.setOnClickListener(null);
    view2131689985 = null;

    // Dropping the activity reference lets it be collected and arms the null check for any later
    // unbind.
    this.target = null;
  }
}
