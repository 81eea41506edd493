/*
 * Connects SkillDetailActivity to its layout: eight views are looked up in source and stored in
 * the activity. Four of them (back bar, report bar, ask and take-order buttons) get debounced
 * listeners that all call the same onViewClicked(View), passing the tapped view. unbind reverses
 * the binding once, clearing the eight fields and then each listener.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkillDetailActivity_ViewBinding<T extends SkillDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four View fields here mirror the four clickable views, so unbind can detach their
   * listeners without reading the activity's fields, which it has already cleared.
   */
  private View rlSkillDetailBackView;

  private View rlPlayWithSkillDetailReportView;

  private View tvSkillDetailAskView;

  private View tvSkillDetailTakeOrderView;

  @UiThread
  public SkillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This field keeps its layout-style name; the lookup fails at once if the id is absent or not
    // a LinearLayout.
    target.ll_play_with_skill_detail_chat_xia = Utils.findRequiredViewAsType(source, R.id.ll_play_with_skill_detail_chat_xia, "field 'll_play_with_skill_detail_chat_xia'", LinearLayout.class);
    // findRequiredView and castView are split here because the same view is both stored and given
    // a listener; castView fails if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_skill_detail_back, "field 'rlSkillDetailBack' and method 'onViewClicked'");
    target.rlSkillDetailBack = Utils.castView(view, R.id.rl_skill_detail_back, "field 'rlSkillDetailBack'", RelativeLayout.class);
    rlSkillDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell which of the four views was tapped, for example
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_with_skill_detail_report, "field 'rlPlayWithSkillDetailReport' and method 'onViewClicked'");
    target.rlPlayWithSkillDetailReport = Utils.castView(view, R.id.rl_play_with_skill_detail_report, "field 'rlPlayWithSkillDetailReport'", RelativeLayout.class);
    rlPlayWithSkillDetailReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSkillDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_skill_detail_parent, "field 'rlSkillDetailParent'", RelativeLayout.class);
    target.rvSkillDetail = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail, "field 'rvSkillDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_skill_detail_ask, "field 'tvSkillDetailAsk' and method 'onViewClicked'");
    target.tvSkillDetailAsk = Utils.castView(view, R.id.tv_skill_detail_ask, "field 'tvSkillDetailAsk'", TextView.class);
    tvSkillDetailAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_detail_take_order, "field 'tvSkillDetailTakeOrder' and method 'onViewClicked'");
    target.tvSkillDetailTakeOrder = Utils.castView(view, R.id.tv_skill_detail_take_order, "field 'tvSkillDetailTakeOrder'", TextView.class);
    tvSkillDetailTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshSkillDetail = Utils.findRequiredViewAsType(source, R.id.refresh_skill_detail, "field 'refreshSkillDetail'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_play_with_skill_detail_chat_xia = null;
    target.rlSkillDetailBack = null;
    target.rlPlayWithSkillDetailReport = null;
    target.rlSkillDetailParent = null;
    target.rvSkillDetail = null;
    target.tvSkillDetailAsk = null;
    target.tvSkillDetailTakeOrder = null;
    target.refreshSkillDetail = null;

    // The order of these four pairs does not matter, but each must run so that no view keeps a
    // listener pointing at the activity.
    rlSkillDetailBackView.setOnClickListener(null);
    rlSkillDetailBackView = null;
    rlPlayWithSkillDetailReportView.setOnClickListener(null);
    rlPlayWithSkillDetailReportView = null;
    tvSkillDetailAskView.setOnClickListener(null);
    tvSkillDetailAskView = null;
    tvSkillDetailTakeOrderView.setOnClickListener(null);
    tvSkillDetailTakeOrderView = null;

    this.target = null;
  }
}
