/*
 * Assigns HomeFragment's fields to views found by id in an inflated layout, using Butter Knife
 * helpers, and routes clicks on three of those views to the fragment's onViewClicked. Each lookup
 * fails with the quoted description if the id is missing or the view has the wrong type. The
 * constructor keeps the three clickable views so that unbind can detach their listeners. unbind
 * then nulls every field and clears target, so a second call throws.
 */
package com.drasalin.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are stored here rather than read back from the fragment, because the third
   * one is never assigned to a fragment field.
   */
  private View view2131690863;

  private View view2131690864;

  private View view2131690865;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, carrying it from lookup to cast to listener
    // setup.
    View view;
    target.rlHomeCityParent = Utils.findRequiredViewAsType(source, R.id.rl_home_city_parent, "field 'rlHomeCityParent'", RelativeLayout.class);
    target.tvHomeCityName = Utils.findRequiredViewAsType(source, R.id.tv_home_city_name, "field 'tvHomeCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch' and method 'onViewClicked'");
    target.ivHomeSearch = Utils.castView(view, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    view2131690863 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once. All three listeners call the same method, which must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmyptView = Utils.findRequiredViewAsType(source, R.id.rl_emypt_view, "field 'rlEmyptView'", RelativeLayout.class);
    target.rvHomeCaPlay = Utils.findRequiredViewAsType(source, R.id.rv_home_ca_play, "field 'rvHomeCaPlay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_sys_info, "field 'ivHomeSysInfo' and method 'onViewClicked'");
    target.ivHomeSysInfo = Utils.castView(view, R.id.iv_home_sys_info, "field 'ivHomeSysInfo'", ImageView.class);
    view2131690864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click listener, and its description names a method but no field.
    view = Utils.findRequiredView(source, R.id.iv_home_quick_atlist, "method 'onViewClicked'");
    view2131690865 = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHomeCityParent = null;
    target.tvHomeCityName = null;
    target.ivHomeSearch = null;
    target.refreshLayout = null;
    target.rlEmyptView = null;
    target.rvHomeCaPlay = null;
    target.ivHomeSysInfo = null;

    // Listeners are removed before the references are dropped, so views that outlive this binding
    // stop calling into the fragment.
    view2131690863.setOnClickListener(null);
    view2131690863 = null;
    view2131690864.setOnClickListener(null);
    view2131690864 = null;
    view2131690865.setOnClickListener(null);
    view2131690865 = null;

    this.target = null;
  }
}
