/*
 * Binds MatchedFragment's RecyclerView and SmartRefreshLayout from its view, failing at bind time
 * if either id is absent. unbind nulls both and throws on a repeat call.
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

public class MatchedFragment_ViewBinding<T extends MatchedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MatchedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMatched = Utils.findRequiredViewAsType(source, R.id.rv_matched, "field 'rvMatched'", RecyclerView.class);
    target.refresh_matched = Utils.findRequiredViewAsType(source, R.id.refresh_matched, "field 'refresh_matched'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, MatchedFragment's onSuccess sees refresh_matched as null and drops late replies.
    target.rvMatched = null;
    target.refresh_matched = null;

    this.target = null;
  }
}
