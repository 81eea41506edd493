/*
 * Binds the personal trends list and its refresh layout, found by their personal resource ids,
 * into the matching fields of a TrendsPersonFragment. The constructor fills the fields the
 * fragment's list code uses; unbind() sets them back to null and may run only once.
 */
package com.drasalin.game.fragment.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendsPersonFragment_ViewBinding<T extends TrendsPersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrendsPersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTrends = Utils.findRequiredViewAsType(source, R.id.rv_trends_personal, "field 'rvTrends'", RecyclerView.class);
    target.refreshTrends = Utils.findRequiredViewAsType(source, R.id.refresh_trends_personal, "field 'refreshTrends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes any later unbind() call fail here rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrends = null;
    target.refreshTrends = null;
  }
}
