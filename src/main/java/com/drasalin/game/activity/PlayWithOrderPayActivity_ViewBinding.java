/*
 * Connects the payment activity's annotated fields to the views in its layout and sends clicks on
 * five of them to its onViewClicked. The constructor looks up each required view, casts it, stores
 * it in the target, and for clickable views also keeps the view and attaches a click listener.
 * unbind reverses this by clearing the target's fields, detaching the listeners and dropping the
 * target, so it may run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * Generic over the activity type so the same binding also serves subclasses of the activity.
 */
public class PlayWithOrderPayActivity_ViewBinding<T extends PlayWithOrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well, so unbind can clear their listeners after the target's
   * fields are set to null.
   */
  private View viewRlPlayWithOrderPayBack;

  private View viewLlPlayWithOrderPayAli;

  private View viewLlPlayWithOrderPayWechat;

  private View viewLlPlayWithOrderPayYue;

  private View viewTvPlayWithOrderPayStart;

  /**
   * Must run on the UI thread after the layout is set; a missing id throws at once, naming the
   * field in the message.
   */
  @UiThread
  public PlayWithOrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same lookup serves both the field and the click handler, which the description string
    // names for error messages.
    view = Utils.findRequiredView(source, R.id.rl_play_with_order_pay_back, "field 'rlPlayWithOrderPayBack' and method 'onViewClicked'");
    target.rlPlayWithOrderPayBack = Utils.castView(view, R.id.rl_play_with_order_pay_back, "field 'rlPlayWithOrderPayBack'", RelativeLayout.class);
    viewRlPlayWithOrderPayBack = view;
    // The debouncing listener ignores quick repeat taps, so the pay button cannot send two
    // requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.rlPlayWithOrderPayParent = Utils.findRequiredViewAsType(source, R.id.rl_play_with_order_pay_parent, "field 'rlPlayWithOrderPayParent'", RelativeLayout.class);
    target.civPlayWithOrderPayPhoto = Utils.findRequiredViewAsType(source, R.id.civ_play_with_order_pay_photo, "field 'civPlayWithOrderPayPhoto'", ImageView.class);
    target.tvPlayWithOrderPayNick = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_pay_nick, "field 'tvPlayWithOrderPayNick'", TextView.class);
    target.tvPlayWithOrderDegnji = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_degnji, "field 'tvPlayWithOrderDegnji'", TextView.class);
    target.tvPlayWithOrderPayDanjia = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_pay_danjia, "field 'tvPlayWithOrderPayDanjia'", TextView.class);
    target.tvPlayWithOrderPayHeji = Utils.findRequiredViewAsType(source, R.id.tv_play_with_order_pay_heji, "field 'tvPlayWithOrderPayHeji'", TextView.class);
    target.ivPlayWithOrderPayAliSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_with_order_pay_ali_select, "field 'ivPlayWithOrderPayAliSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_with_order_pay_ali, "field 'llPlayWithOrderPayAli' and method 'onViewClicked'");
    target.llPlayWithOrderPayAli = Utils.castView(view, R.id.ll_play_with_order_pay_ali, "field 'llPlayWithOrderPayAli'", LinearLayout.class);
    viewLlPlayWithOrderPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayWithOrderPayWechantSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_with_order_pay_wechant_select, "field 'ivPlayWithOrderPayWechantSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_with_order_pay_wechat, "field 'llPlayWithOrderPayWechat' and method 'onViewClicked'");
    target.llPlayWithOrderPayWechat = Utils.castView(view, R.id.ll_play_with_order_pay_wechat, "field 'llPlayWithOrderPayWechat'", LinearLayout.class);
    viewLlPlayWithOrderPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayWithOrderPayYueSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_with_order_pay_yue_select, "field 'ivPlayWithOrderPayYueSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_with_order_pay_yue, "field 'llPlayWithOrderPayYue' and method 'onViewClicked'");
    target.llPlayWithOrderPayYue = Utils.castView(view, R.id.ll_play_with_order_pay_yue, "field 'llPlayWithOrderPayYue'", LinearLayout.class);
    viewLlPlayWithOrderPayYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_with_order_pay_start, "field 'tvPlayWithOrderPayStart' and method 'onViewClicked'");
    target.tvPlayWithOrderPayStart = Utils.castView(view, R.id.tv_play_with_order_pay_start, "field 'tvPlayWithOrderPayStart'", TextView.class);
    viewTvPlayWithOrderPayStart = view;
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
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPlayWithOrderPayBack = null;
    target.rlPlayWithOrderPayParent = null;
    target.civPlayWithOrderPayPhoto = null;
    target.tvPlayWithOrderPayNick = null;
    target.tvPlayWithOrderDegnji = null;
    target.tvPlayWithOrderPayDanjia = null;
    target.tvPlayWithOrderPayHeji = null;
    target.ivPlayWithOrderPayAliSelect = null;
    target.llPlayWithOrderPayAli = null;
    target.ivPlayWithOrderPayWechantSelect = null;
    target.llPlayWithOrderPayWechat = null;
    target.ivPlayWithOrderPayYueSelect = null;
    target.llPlayWithOrderPayYue = null;
    target.tvPlayWithOrderPayStart = null;

    // Listeners are removed from the kept views so they no longer point back to the activity
    // through the target.
    viewRlPlayWithOrderPayBack.setOnClickListener(null);
    viewRlPlayWithOrderPayBack = null;
    viewLlPlayWithOrderPayAli.setOnClickListener(null);
    viewLlPlayWithOrderPayAli = null;
    viewLlPlayWithOrderPayWechat.setOnClickListener(null);
    viewLlPlayWithOrderPayWechat = null;
    viewLlPlayWithOrderPayYue.setOnClickListener(null);
    viewLlPlayWithOrderPayYue = null;
    viewTvPlayWithOrderPayStart.setOnClickListener(null);
    viewTvPlayWithOrderPayStart = null;

    this.target = null;
  }
}
