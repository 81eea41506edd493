/*
 * Connects PlayForOrderDetailActivity to its layout. The constructor looks up each bound view by
 * id in the source view, checks its type and stores it in the matching activity field. It also
 * hooks the back and receive views to onViewClicked. unbind reverses all of this by clearing every
 * field and both click listeners, and it may run only once per binding.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayForOrderDetailActivity_ViewBinding<T extends PlayForOrderDetailActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Back view, kept so that unbind can remove its click listener.
   */
  private View view2131624266;

  /**
   * Receive view, kept for the same reason as the back view.
   */
  private View view2131624282;

  @UiThread
  public PlayForOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_publish_needs_back, "field 'rlPublishNeedsBack' and method 'onViewClicked'");
    target.rlPublishNeedsBack = Utils.castView(view, R.id.rl_publish_needs_back, "field 'rlPublishNeedsBack'", RelativeLayout.class);
    view2131624266 = view;
    // DebouncingOnClickListener drops a second click that comes in before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups both finds and casts the view, failing with the quoted field name when
    // the view is absent or of the wrong type.
    target.rlOrderDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_parent, "field 'rlOrderDetailParent'", RelativeLayout.class);
    target.tvOrderDetailToast = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_toast, "field 'tvOrderDetailToast'", TextView.class);
    target.ivOrderDetailGamePhoto = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_game_photo, "field 'ivOrderDetailGamePhoto'", CircleImageView.class);
    target.tvOrderDetailGameName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_game_name, "field 'tvOrderDetailGameName'", TextView.class);
    target.tvOrderDetailOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_title, "field 'tvOrderDetailOrderTitle'", TextView.class);
    target.tvOrderDetailOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_code, "field 'tvOrderDetailOrderCode'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailQu = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_qu, "field 'tvOrderDetailQu'", TextView.class);
    target.tvOrderDetailHour = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_hour, "field 'tvOrderDetailHour'", TextView.class);
    target.tvOrderDetailBaozhengJin = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_baozheng_jin, "field 'tvOrderDetailBaozhengJin'", TextView.class);
    target.tvOrderDetailPublisher = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_publisher, "field 'tvOrderDetailPublisher'", TextView.class);
    target.tvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tvOrderDetailPrice'", TextView.class);
    target.tvOrderDetailPlayRequire = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_play_require, "field 'tvOrderDetailPlayRequire'", TextView.class);
    target.tvOrderDetailOtherRequire = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_other_require, "field 'tvOrderDetailOtherRequire'", TextView.class);
    target.tvOrderDetailBaozhengStart = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_baozheng_start, "field 'tvOrderDetailBaozhengStart'", TextView.class);
    // This follows the same pattern as the back view, but a click here starts the deposit order
    // request through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_receiver, "field 'tvOrderDetailReceiver' and method 'onViewClicked'");
    target.tvOrderDetailReceiver = Utils.castView(view, R.id.tv_order_detail_receiver, "field 'tvOrderDetailReceiver'", TextView.class);
    view2131624282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_order_detail_ensure_parent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ensure_parent, "field 'll_order_detail_ensure_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.rlPublishNeedsBack = null;
    target.rlOrderDetailParent = null;
    target.tvOrderDetailToast = null;
    target.ivOrderDetailGamePhoto = null;
    target.tvOrderDetailGameName = null;
    target.tvOrderDetailOrderTitle = null;
    target.tvOrderDetailOrderCode = null;
    target.tvOrderDetailTime = null;
    target.tvOrderDetailQu = null;
    target.tvOrderDetailHour = null;
    target.tvOrderDetailBaozhengJin = null;
    target.tvOrderDetailPublisher = null;
    target.tvOrderDetailPrice = null;
    target.tvOrderDetailPlayRequire = null;
    target.tvOrderDetailOtherRequire = null;
    target.tvOrderDetailBaozhengStart = null;
    target.tvOrderDetailReceiver = null;
    target.ll_order_detail_ensure_parent = null;

    // Listeners are removed before the saved views are released, so the views no longer reach the
    // activity through the anonymous listeners.
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624282.setOnClickListener(null);
    view2131624282 = null;

    // Cleared last, since this is the value the check at the top of unbind tests.
    this.target = null;
  }
}
