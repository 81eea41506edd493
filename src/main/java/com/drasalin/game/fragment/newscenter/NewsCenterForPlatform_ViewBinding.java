/*
 * Connects NewsCenterForPlatform to its layout: the constructor finds the RecyclerView and refresh
 * layout by id in source and stores them in the fragment's fields, and unbind() sets both back to
 * null. Calling unbind() a second time throws, because target is already cleared.
 */
package com.drasalin.game.fragment.newscenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCenterForPlatform_ViewBinding<T extends NewsCenterForPlatform> implements Unbinder {
  protected T target;

  @UiThread
  public NewsCenterForPlatform_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another class,
    // so a layout mismatch surfaces as soon as the fragment binds.
    target.rvNewsCenterPlatform = Utils.findRequiredViewAsType(source, R.id.rv_news_center_platform, "field 'rvNewsCenterPlatform'", RecyclerView.class);
    target.refreshPlatformNewsCenter = Utils.findRequiredViewAsType(source, R.id.refresh_platform_news_center, "field 'refreshPlatformNewsCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, the fragment's onFailure null check stops late network replies from
    // reaching the detached refresh layout.
    target.rvNewsCenterPlatform = null;
    target.refreshPlatformNewsCenter = null;

    this.target = null;
  }
}
