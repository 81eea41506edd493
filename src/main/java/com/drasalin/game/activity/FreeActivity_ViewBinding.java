/*
 * Connects FreeActivity's fields to the views in its layout, and sends back-button clicks to
 * onViewClicked(), which finishes the activity. Each lookup throws if its id is missing, and the
 * description string names the field in that error. unbind() nulls the fields and removes the back
 * button's listener. A second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeActivity_ViewBinding<T extends FreeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after that field
   * is cleared.
   */
  private View rlFreeBackView;

  @UiThread
  public FreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFreeBackIc = Utils.findRequiredViewAsType(source, R.id.iv_free_back_ic, "field 'ivFreeBackIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_free_back, "field 'rlFreeBack' and method 'onViewClicked'");
    target.rlFreeBack = Utils.castView(view, R.id.rl_free_back, "field 'rlFreeBack'", RelativeLayout.class);
    rlFreeBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap cannot call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlAccompanyParent = Utils.findRequiredViewAsType(source, R.id.rl_accompany_parent, "field 'rlAccompanyParent'", RelativeLayout.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.refreshFree = Utils.findRequiredViewAsType(source, R.id.refresh_free, "field 'refreshFree'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the back-button view, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFreeBackIc = null;
    target.rlFreeBack = null;
    target.rlAccompanyParent = null;
    target.rvFree = null;
    target.refreshFree = null;

    // Detaching the listener drops its hold on the activity through the view.
    rlFreeBackView.setOnClickListener(null);
    rlFreeBackView = null;

    this.target = null;
  }
}
