/*
 * Connects the activity's view fields to views in its inflated layout. Clicks on the back, report,
 * ask and take-order views all go to the activity's single onViewClicked, which receives the
 * clicked view to tell them apart. The constructor must run after the layout exists, and each
 * lookup throws if the id is absent or the view has another type, naming the field in the message.
 * The four clickable views are kept so unbind can remove their listeners after it clears the
 * activity's fields.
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

public class SkillDetailCaActivity_ViewBinding<T extends SkillDetailCaActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same holds for the three
   * view fields below.
   */
  private View rlSkillDetailBackView;

  private View rlPlayWithSkillDetailReportView;

  private View tvSkillDetailAskView;

  private View tvSkillDetailTakeOrderView;

  @UiThread
  public SkillDetailCaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_skill_detail_back, "field 'rlSkillDetailBack' and method 'onViewClicked'");
    target.rlSkillDetailBack = Utils.castView(view, R.id.rl_skill_detail_back, "field 'rlSkillDetailBack'", RelativeLayout.class);
    rlSkillDetailBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views with no click handler are looked up and cast in one call and are not retained by the
    // binding.
    target.rlSkillDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_skill_detail_parent, "field 'rlSkillDetailParent'", RelativeLayout.class);
    target.rvSkillDetail = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail, "field 'rvSkillDetail'", RecyclerView.class);
    target.refreshSkillDetail = Utils.findRequiredViewAsType(source, R.id.refresh_skill_detail, "field 'refreshSkillDetail'", SmartRefreshLayout.class);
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
    target.ll_play_with_skill_detail_chat_xia = Utils.findRequiredViewAsType(source, R.id.ll_play_with_skill_detail_chat_xia, "field 'll_play_with_skill_detail_chat_xia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails loudly rather than touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSkillDetailBack = null;
    target.rlPlayWithSkillDetailReport = null;
    target.rlSkillDetailParent = null;
    target.rvSkillDetail = null;
    target.refreshSkillDetail = null;
    target.tvSkillDetailAsk = null;
    target.tvSkillDetailTakeOrder = null;
    target.ll_play_with_skill_detail_chat_xia = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity after unbinding.
    rlSkillDetailBackView.setOnClickListener(null);
    rlSkillDetailBackView = null;
    rlPlayWithSkillDetailReportView.setOnClickListener(null);
    rlPlayWithSkillDetailReportView = null;
    tvSkillDetailAskView.setOnClickListener(null);
    tvSkillDetailAskView = null;
    tvSkillDetailTakeOrderView.setOnClickListener(null);
    tvSkillDetailTakeOrderView = null;
    // Cleared last, after every use of the views, so the null check above marks the binding as
    // spent.
    this.target = null;
  }

}
