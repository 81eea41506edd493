/*
 * Connects WatchActivity's four view fields to views in the given source view, and sends debounced
 * clicks on the back container to its no-argument onViewClicked(), which closes the screen. The
 * back view is kept so unbind() can remove its listener. unbind() then nulls the fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchActivity_ViewBinding<T extends WatchActivity> implements Unbinder {
  protected T target;

  /**
   * Back container, kept only so unbind can detach its click listener.
   */
  private View view2131690445;

  @UiThread
  public WatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_watch, "field 'rlWatch' and method 'onViewClicked'");
    target.rlWatch = Utils.castView(view, R.id.rl_watch, "field 'rlWatch'", RelativeLayout.class);
    view2131690445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, because this screen has only one clickable binding.
        target.onViewClicked();
      }
    });
    target.rvWatch = Utils.findRequiredViewAsType(source, R.id.rv_watch, "field 'rvWatch'", RecyclerView.class);
    target.refreshWatch = Utils.findRequiredViewAsType(source, R.id.refresh_watch, "field 'refreshWatch'", SmartRefreshLayout.class);
    // The layout id spelled rl_watich_parent fills the rlWatchParent field.
    target.rlWatchParent = Utils.findRequiredViewAsType(source, R.id.rl_watich_parent, "field 'rlWatchParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlWatch = null;
    target.rvWatch = null;
    target.refreshWatch = null;
    target.rlWatchParent = null;

    // Clearing the listener drops the reference to the target held by the anonymous listener.
    view2131690445.setOnClickListener(null);
    view2131690445 = null;

    this.target = null;
  }
}
