/*
 * Wires a ReceiverOrderFragment to its inflated layout. The constructor looks up twelve views
 * under source by id and stores them in the fragment's fields. It also hooks the three
 * LinearLayout rows to the fragment's single onViewClicked handler. Those three rows are also kept
 * in private fields so that unbind can detach their listeners. unbind clears every field the
 * constructor set, and then the stored target, so it can only run once after binding.
 */
package com.drasalin.game.fragment.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiverOrderFragment_ViewBinding<T extends ReceiverOrderFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. Null here marks the bindings as cleared, which
   * is what the guard in unbind checks.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the ll_receiver_order_all row. The next
   * two fields do the same for the other two rows.
   */
  private View view2131624870;

  private View view2131624873;

  private View view2131624876;

  /**
   * Must run on the UI thread. Each findRequired call throws if source lacks the id or if the view
   * has a different class, and it puts the quoted field description in the message. So the layout
   * must contain all twelve views with matching types.
   */
  @UiThread
  public ReceiverOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabReceiverOrder = Utils.findRequiredViewAsType(source, R.id.tab_receiver_order, "field 'tabReceiverOrder'", TabLayout.class);
    target.tvReceiverOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_receiver_order_all, "field 'tvReceiverOrderAll'", TextView.class);
    target.tvReceiverOrderDefaultList = Utils.findRequiredViewAsType(source, R.id.tv_receiver_order_default_list, "field 'tvReceiverOrderDefaultList'", TextView.class);
    target.tvReceiverOrderShai = Utils.findRequiredViewAsType(source, R.id.tv_receiver_order_shai, "field 'tvReceiverOrderShai'", TextView.class);
    target.rvReceiverOrder = Utils.findRequiredViewAsType(source, R.id.rv_receiver_order, "field 'rvReceiverOrder'", RecyclerView.class);
    target.refreshReceiverOrder = Utils.findRequiredViewAsType(source, R.id.refresh_receiver_order, "field 'refreshReceiverOrder'", SmartRefreshLayout.class);
    target.ivReceiverOrderAll = Utils.findRequiredViewAsType(source, R.id.iv_receiver_order_all, "field 'ivReceiverOrderAll'", ImageView.class);
    // The clickable rows are fetched as a plain View first, so one reference can be cast into the
    // fragment field and also saved for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_receiver_order_all, "field 'llReceiverOrderAll' and method 'onViewClicked'");
    target.llReceiverOrderAll = Utils.castView(view, R.id.ll_receiver_order_all, "field 'llReceiverOrderAll'", LinearLayout.class);
    view2131624870 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the reset it posts, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows go to the same method and pass the clicked view in.
        target.onViewClicked(p0);
      }
    });
    target.ivReceiverOrderList = Utils.findRequiredViewAsType(source, R.id.iv_receiver_order_list, "field 'ivReceiverOrderList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_receiver_order_default_list, "field 'llReceiverOrderDefaultList' and method 'onViewClicked'");
    target.llReceiverOrderDefaultList = Utils.castView(view, R.id.ll_receiver_order_default_list, "field 'llReceiverOrderDefaultList'", LinearLayout.class);
    view2131624873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReceiverOrderShai = Utils.findRequiredViewAsType(source, R.id.iv_receiver_order_shai, "field 'ivReceiverOrderShai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_receiver_order_shai, "field 'llReceiverOrderShai' and method 'onViewClicked'");
    target.llReceiverOrderShai = Utils.castView(view, R.id.ll_receiver_order_shai, "field 'llReceiverOrderShai'", LinearLayout.class);
    view2131624876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because the first one nulled target. Subclasses that override this must
   * call super so that these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the old view hierarchy.
    target.tabReceiverOrder = null;
    target.tvReceiverOrderAll = null;
    target.tvReceiverOrderDefaultList = null;
    target.tvReceiverOrderShai = null;
    target.rvReceiverOrder = null;
    target.refreshReceiverOrder = null;
    target.ivReceiverOrderAll = null;
    target.llReceiverOrderAll = null;
    target.ivReceiverOrderList = null;
    target.llReceiverOrderDefaultList = null;
    target.ivReceiverOrderShai = null;
    target.llReceiverOrderShai = null;

    // Each listener is removed before its saved view is dropped, because every anonymous listener
    // holds the fragment.
    view2131624870.setOnClickListener(null);
    view2131624870 = null;
    view2131624873.setOnClickListener(null);
    view2131624873 = null;
    view2131624876.setOnClickListener(null);
    view2131624876 = null;

    // Cleared last, since it is the flag the guard at the top reads.
    this.target = null;
  }
}
