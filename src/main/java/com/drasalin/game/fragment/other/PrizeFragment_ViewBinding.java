/*
 * Binds a PrizeFragment's RecyclerView and SmartRefreshLayout fields to the views with matching
 * ids in the given root view, and later sets them back to null. The constructor fills both fields
 * and keeps the target, and unbind releases them.
 */
package com.drasalin.game.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrizeFragment_ViewBinding<T extends PrizeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrizeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rv_prize, "field 'rvPrize'", RecyclerView.class);
    target.refresh_prize = Utils.findRequiredViewAsType(source, R.id.refresh_prize, "field 'refresh_prize'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears the target here, so a second unbind call throws. Each binding therefore allows
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrize = null;
    target.refresh_prize = null;
  }
}
