/*
 * Links the fragment's annotated view fields to the views in its layout when a binding is created,
 * and clears them again on unbind.
 */
package com.drasalin.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickPublishFragment_ViewBinding<T extends QuickPublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuickPublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws, and the
    // quoted field name appears in that error.
    target.rvPublishNeeds = Utils.findRequiredViewAsType(source, R.id.rv_publish_needs, "field 'rvPublishNeeds'", RecyclerView.class);
    target.refreshPublishNeeds = Utils.findRequiredViewAsType(source, R.id.refresh_publish_needs, "field 'refreshPublishNeeds'", SmartRefreshLayout.class);
    target.rlFragmentQuickPublish = Utils.findRequiredViewAsType(source, R.id.rl_fragment_quick_publish, "field 'rlFragmentQuickPublish'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's hold on its old views once its layout is gone.
    target.rvPublishNeeds = null;
    target.refreshPublishNeeds = null;
    target.rlFragmentQuickPublish = null;

    this.target = null;
  }
}
