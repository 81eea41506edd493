/*
 * Binds NewOrderCaFragment's tab strip, list and refresh container to the views with the order_ca
 * ids when the constructor runs, and nulls them in unbind. findRequiredViewAsType throws if an id
 * is missing or its view has another type, so the layout must contain all three. A second unbind
 * throws, because the target is cleared at the end of the first.
 */
package com.drasalin.game.fragment.neworder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewOrderCaFragment_ViewBinding<T extends NewOrderCaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewOrderCaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabOrderCa = Utils.findRequiredViewAsType(source, R.id.tab_order_ca, "field 'tabOrderCa'", TabLayout.class);
    target.rvOrderCa = Utils.findRequiredViewAsType(source, R.id.rv_order_ca, "field 'rvOrderCa'", RecyclerView.class);
    target.refreshOrderCa = Utils.findRequiredViewAsType(source, R.id.refresh_order_ca, "field 'refreshOrderCa'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabOrderCa = null;
    target.rvOrderCa = null;
    target.refreshOrderCa = null;

    this.target = null;
  }
}
