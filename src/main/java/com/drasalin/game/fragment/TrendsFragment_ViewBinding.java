/*
 * Binds TrendsFragment's six view fields to the layout and attaches click listeners to the four
 * clickable views, each of which forwards to onViewClicked. The constructor fills the target's
 * fields and keeps its own references to the clicked views. unbind reverses both, so it must run
 * after the constructor and only once; a second call throws.
 */
package com.drasalin.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.DragFloatActionButton;

public class TrendsFragment_ViewBinding<T extends TrendsFragment> implements Unbinder {
  /**
   * Holds the target only between construction and unbind; a null target marks the bindings as
   * cleared.
   */
  protected T target;

  private View tvTrendsPersonView;

  private View tvTrendsAllView;

  private View dragfTrendsSendView;

  private View ivTrendsManagerView;

  @UiThread
  public TrendsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTrendsParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_parent, "field 'rlTrendsParent'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // bound id. The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_trends_person, "field 'tv_trends_person' and method 'onViewClicked'");
    target.tv_trends_person = Utils.castView(view, R.id.tv_trends_person, "field 'tv_trends_person'", TextView.class);
    tvTrendsPersonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs on the main thread, then calls doClick. doClick passes the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trends_all, "field 'tv_trends_all' and method 'onViewClicked'");
    target.tv_trends_all = Utils.castView(view, R.id.tv_trends_all, "field 'tv_trends_all'", TextView.class);
    tvTrendsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagerTrends = Utils.findRequiredViewAsType(source, R.id.viewpager_trends, "field 'viewpagerTrends'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dragf_trends_send, "field 'dragfTrendsSend' and method 'onViewClicked'");
    target.dragfTrendsSend = Utils.castView(view, R.id.dragf_trends_send, "field 'dragfTrendsSend'", DragFloatActionButton.class);
    dragfTrendsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trends_manager, "field 'iv_trends_manager' and method 'onViewClicked'");
    target.iv_trends_manager = Utils.castView(view, R.id.iv_trends_manager, "field 'iv_trends_manager'", ImageView.class);
    ivTrendsManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTrendsParent = null;
    target.tv_trends_person = null;
    target.tv_trends_all = null;
    target.viewpagerTrends = null;
    target.dragfTrendsSend = null;
    target.iv_trends_manager = null;

    // Listeners are removed so these views stop calling into the fragment after unbind.
    tvTrendsPersonView.setOnClickListener(null);
    tvTrendsPersonView = null;
    tvTrendsAllView.setOnClickListener(null);
    tvTrendsAllView = null;
    dragfTrendsSendView.setOnClickListener(null);
    dragfTrendsSendView = null;
    ivTrendsManagerView.setOnClickListener(null);
    ivTrendsManagerView = null;

    this.target = null;
  }
}
