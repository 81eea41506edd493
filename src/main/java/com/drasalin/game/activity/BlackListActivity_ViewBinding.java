/*
 * Finds the layout views of a BlackListActivity and stores them in its fields, and wires the back
 * view's clicks to the activity's onViewClicked; unbind undoes both.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can later remove its click listener.
   */
  private View view2131689692;

  @UiThread
  public BlackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks that id, so a layout that is missing one of
    // these views fails here.
    target.rlBlackList = Utils.findRequiredViewAsType(source, R.id.rl_black_list, "field 'rlBlackList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_black_back, "method 'onViewClicked'");
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rv_black_list, "field 'rvBlackList'", RecyclerView.class);
    target.refreshBlackList = Utils.findRequiredViewAsType(source, R.id.refresh_black_list, "field 'refreshBlackList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBlackList = null;
    target.rvBlackList = null;
    target.refreshBlackList = null;

    // Removing the listener drops the inner class's reference to target.
    view2131689692.setOnClickListener(null);
    view2131689692 = null;

    this.target = null;
  }
}
