/*
 * Binds PopularityFragment's grid RecyclerView and SmartRefreshLayout into its fields, failing at
 * bind time if either id is missing. unbind clears them once and throws on a repeat call.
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

public class PopularityFragment_ViewBinding<T extends PopularityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PopularityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPopularity = Utils.findRequiredViewAsType(source, R.id.rv_popularity, "field 'rvPopularity'", RecyclerView.class);
    target.refresh_popularity = Utils.findRequiredViewAsType(source, R.id.refresh_popularity, "field 'refresh_popularity'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With refresh_popularity null, PopularityFragment.onSuccess returns early, so late replies do
    // not reach the adapter.
    target.rvPopularity = null;
    target.refresh_popularity = null;

    this.target = null;
  }
}
