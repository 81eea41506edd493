/*
 * Binds the fragment's list and refresh layout fields to their views when it is created, and sets
 * both fields back to null in unbind. The fragment relies on these fields being set before init
 * runs.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalTrendsFragment_ViewBinding<T extends PersonalTrendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalTrendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type.
    target.rvPersonalTrends = Utils.findRequiredViewAsType(source, R.id.rv_personal_trends, "field 'rvPersonalTrends'", RecyclerView.class);
    target.refreshPersonalTrends = Utils.findRequiredViewAsType(source, R.id.refresh_personal_trends, "field 'refreshPersonalTrends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPersonalTrends = null;
    target.refreshPersonalTrends = null;

    this.target = null;
  }
}
