/*
 * Connects NearFragment's annotated fields to views in its layout and links the filter header's
 * click to onViewClicked. The constructor looks up each view by id and fails if a required view is
 * missing. It keeps the clickable view so that unbind() can remove its listener. unbind() nulls
 * every bound field and the target, and a second call throws IllegalStateException.
 */
package com.drasalin.game.fragment;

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

public class NearFragment_ViewBinding<T extends NearFragment> implements Unbinder {
  protected T target;

  private View viewRlFragmentNearShai;

  @UiThread
  public NearFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivFragmentNear = Utils.findRequiredViewAsType(source, R.id.iv_fragment_near, "field 'ivFragmentNear'", ImageView.class);
    View view;
    // The description names both the field and the method, so the error message says what needed
    // this view if it is absent.
    view = Utils.findRequiredView(source, R.id.rl_fragment_near_shai, "field 'rlFragmentNearShai' and method 'onViewClicked'");
    target.rlFragmentNearShai = Utils.castView(view, R.id.rl_fragment_near_shai, "field 'rlFragmentNearShai'", RelativeLayout.class);
    viewRlFragmentNearShai = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlFragmentNearParent = Utils.findRequiredViewAsType(source, R.id.rl_fragment_near_parent, "field 'rlFragmentNearParent'", RelativeLayout.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    target.refreshNear = Utils.findRequiredViewAsType(source, R.id.refresh_near, "field 'refreshNear'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFragmentNear = null;
    target.rlFragmentNearShai = null;
    target.rlFragmentNearParent = null;
    target.rvNear = null;
    target.refreshNear = null;

    // Removing the listener drops its reference to the fragment held through the anonymous click
    // handler.
    viewRlFragmentNearShai.setOnClickListener(null);
    viewRlFragmentNearShai = null;

    this.target = null;
  }
}
