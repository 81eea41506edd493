/*
 * Binds MoreCategrayActivity's back container, title text and list from a source view and routes
 * back-container clicks to onViewClicked. unbind nulls those fields and detaches the listener, and
 * it can run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class MoreCategrayActivity_ViewBinding<T extends MoreCategrayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener after the target field is cleared.
   */
  private View rlGameCategrayBackView;

  @UiThread
  public MoreCategrayActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.rl_game_categray_back, "field 'rlGameCategrayBack' and method 'onViewClicked'");
    target.rlGameCategrayBack = Utils.castView(view, R.id.rl_game_categray_back, "field 'rlGameCategrayBack'", RelativeLayout.class);
    rlGameCategrayBackView = view;
    // Butterknife's debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGameCategrayTile = Utils.findRequiredViewAsType(source, R.id.tv_game_categray_tile, "field 'tvGameCategrayTile'", TextView.class);
    target.rvGameCategray = Utils.findRequiredViewAsType(source, R.id.rv_game_categray, "field 'rvGameCategray'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGameCategrayBack = null;
    target.tvGameCategrayTile = null;
    target.rvGameCategray = null;

    rlGameCategrayBackView.setOnClickListener(null);
    rlGameCategrayBackView = null;

    this.target = null;
  }
}
