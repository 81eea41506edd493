/*
 * Binds GoodOrderFragment's list and refresh layout fields from its view, throwing at bind time if
 * either id is missing. unbind nulls both fields and throws if called a second time.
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

public class GoodOrderFragment_ViewBinding<T extends GoodOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGoodOrder = Utils.findRequiredViewAsType(source, R.id.rv_good_order, "field 'rvGoodOrder'", RecyclerView.class);
    target.refresh_good_order = Utils.findRequiredViewAsType(source, R.id.refresh_good_order, "field 'refresh_good_order'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the fragment's null checks on refresh_good_order skip work after the
    // view is gone.
    target.rvGoodOrder = null;
    target.refresh_good_order = null;

    this.target = null;
  }
}
