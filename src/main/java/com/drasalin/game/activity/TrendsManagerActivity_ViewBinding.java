/*
 * Binds TrendsManagerActivity's annotated fields to its layout's views, and connects the back
 * container to the activity's no-argument onViewClicked through a debouncing click listener.
 * unbind sets every bound field to null, removes that listener and throws if called again.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendsManagerActivity_ViewBinding<T extends TrendsManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener after the activity's field has been set
   * to null.
   */
  private View rlTrendsManagerBackParentView;

  @UiThread
  public TrendsManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTrendsManagerBackIc = Utils.findRequiredViewAsType(source, R.id.iv_trends_manager_back_ic, "field 'ivTrendsManagerBackIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_trends_manager_back_parent, "field 'rlTrendsManagerBackParent' and method 'onViewClicked'");
    target.rlTrendsManagerBackParent = Utils.castView(view, R.id.rl_trends_manager_back_parent, "field 'rlTrendsManagerBackParent'", RelativeLayout.class);
    rlTrendsManagerBackParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so the clicked view passed in as p0 is not
        // forwarded.
        target.onViewClicked();
      }
    });
    target.rlTrendsManagerTitleParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_manager_title_parent, "field 'rlTrendsManagerTitleParent'", RelativeLayout.class);
    target.rvTrendsManager = Utils.findRequiredViewAsType(source, R.id.rv_trends_manager, "field 'rvTrendsManager'", RecyclerView.class);
    target.refreshTrendsManager = Utils.findRequiredViewAsType(source, R.id.refresh_trends_manager, "field 'refreshTrendsManager'", SmartRefreshLayout.class);
    target.llTrendsManagerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_trends_manager_empty, "field 'llTrendsManagerEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end of unbind, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrendsManagerBackIc = null;
    target.rlTrendsManagerBackParent = null;
    target.rlTrendsManagerTitleParent = null;
    target.rvTrendsManager = null;
    target.refreshTrendsManager = null;
    target.llTrendsManagerEmpty = null;

    rlTrendsManagerBackParentView.setOnClickListener(null);
    rlTrendsManagerBackParentView = null;

    this.target = null;
  }
}
