/*
 * Binds a PublishNeedsFragment's grid RecyclerView and SmartRefreshLayout fields to the views
 * found by id in the given root view, and sets them back to null on unbind. After unbind the
 * fragment sees null in these fields, which is why its network callbacks check them before use.
 */
package com.drasalin.game.fragment.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishNeedsFragment_ViewBinding<T extends PublishNeedsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishNeedsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPublishNeeds = Utils.findRequiredViewAsType(source, R.id.rv_publish_needs, "field 'rvPublishNeeds'", RecyclerView.class);
    target.refreshPublishNeeds = Utils.findRequiredViewAsType(source, R.id.refresh_publish_needs, "field 'refreshPublishNeeds'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPublishNeeds = null;
    target.refreshPublishNeeds = null;
  }
}
