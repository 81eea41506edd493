/*
 * Connects FansActivity's annotated view fields to views in its layout, and sends clicks on
 * rl_fans to onViewClicked through a listener that ignores rapid repeat taps. The constructor
 * looks up each required view by id and fails if one is missing or has the wrong type. unbind
 * clears those fields and the listener, and it may run only once.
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

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlFansView;

  @UiThread
  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    target.refreshFans = Utils.findRequiredViewAsType(source, R.id.refresh_fans, "field 'refreshFans'", SmartRefreshLayout.class);
    target.rlFansParent = Utils.findRequiredViewAsType(source, R.id.rl_fans_parent, "field 'rlFansParent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFans = null;
    target.rvFans = null;
    target.refreshFans = null;
    target.rlFansParent = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    rlFansView.setOnClickListener(null);
    rlFansView = null;

    this.target = null;
  }
}
