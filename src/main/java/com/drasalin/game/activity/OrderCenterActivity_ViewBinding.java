/*
 * Attaches OrderCenterActivity's back button, parent layout, send and receive rows and their two
 * count badges from a root view, and detaches them in unbind. Clicks on the back button and the
 * two rows go to the target's onViewClicked(View). The parent layout and both badges are stored
 * without listeners. The three clickable views are kept in fields so unbind can remove their
 * listeners. unbind can run only once, because it ends by clearing target.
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

public class OrderCenterActivity_ViewBinding<T extends OrderCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; rlOrderCenterSendView and rlOrderCenterReceiverView play the same role
   * for the two rows.
   */
  private View rlOrderCenterBackView;

  private View rlOrderCenterSendView;

  private View rlOrderCenterReceiverView;

  /**
   * Every id must exist under source and each view must have its expected type, such as TextView
   * for both badges, or the constructor throws.
   */
  @UiThread
  public OrderCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_order_center_back, "field 'rlOrderCenterBack' and method 'onViewClicked'");
    target.rlOrderCenterBack = Utils.castView(view, R.id.rl_order_center_back, "field 'rlOrderCenterBack'", RelativeLayout.class);
    rlOrderCenterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderCenterParent = Utils.findRequiredViewAsType(source, R.id.rl_order_center_parent, "field 'rlOrderCenterParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_order_center_send, "field 'rlOrderCenterSend' and method 'onViewClicked'");
    target.rlOrderCenterSend = Utils.castView(view, R.id.rl_order_center_send, "field 'rlOrderCenterSend'", RelativeLayout.class);
    rlOrderCenterSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the view is stored here; the badge text is set later from the activity's count reply.
    target.tvOrderCenterSendCount = Utils.findRequiredViewAsType(source, R.id.tv_order_center_send_count, "field 'tvOrderCenterSendCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_center_receiver, "field 'rlOrderCenterReceiver' and method 'onViewClicked'");
    target.rlOrderCenterReceiver = Utils.castView(view, R.id.rl_order_center_receiver, "field 'rlOrderCenterReceiver'", RelativeLayout.class);
    rlOrderCenterReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCenterReceiverCount = Utils.findRequiredViewAsType(source, R.id.tv_order_center_receiver_count, "field 'tvOrderCenterReceiverCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlOrderCenterBack = null;
    target.rlOrderCenterParent = null;
    target.rlOrderCenterSend = null;
    target.tvOrderCenterSendCount = null;
    target.rlOrderCenterReceiver = null;
    target.tvOrderCenterReceiverCount = null;

    // Removing the listeners drops the target reference that each anonymous listener captured.
    rlOrderCenterBackView.setOnClickListener(null);
    rlOrderCenterBackView = null;
    rlOrderCenterSendView.setOnClickListener(null);
    rlOrderCenterSendView = null;
    rlOrderCenterReceiverView.setOnClickListener(null);
    rlOrderCenterReceiverView = null;

    this.target = null;
  }
}
