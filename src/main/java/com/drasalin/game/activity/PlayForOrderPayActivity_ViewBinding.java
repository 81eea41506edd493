/*
 * Connects PlayForOrderPayActivity's annotated view fields to views found in the given source view
 * and routes five clickable views to its onViewClicked. The constructor has to run before the
 * activity reads any bound field. unbind reverses the work by nulling the fields, removing the
 * click listeners and dropping the target, and a second unbind throws IllegalStateException.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayForOrderPayActivity_ViewBinding<T extends PlayForOrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so that unbind can remove each click listener.
   */
  private View view2131624402;

  private View view2131624408;

  private View view2131624410;

  private View view2131624412;

  private View view2131624414;

  @UiThread
  public PlayForOrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, naming the field and method
    // in the message, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.rl_play_for_order_pay_back, "field 'rlPlayforOrderPayBack' and method 'onViewClicked'");
    target.rlPlayforOrderPayBack = Utils.castView(view, R.id.rl_play_for_order_pay_back, "field 'rlPlayforOrderPayBack'", RelativeLayout.class);
    view2131624402 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, across all such listeners, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and type-checked in one call, and only the activity field
    // keeps them.
    target.rlPlayforOrderPayParent = Utils.findRequiredViewAsType(source, R.id.rl_play_for_order_pay_parent, "field 'rlPlayforOrderPayParent'", RelativeLayout.class);
    target.civPlayforOrderPayPhoto = Utils.findRequiredViewAsType(source, R.id.civ_play_for_order_pay_photo, "field 'civPlayforOrderPayPhoto'", RoundedImageView.class);
    target.tvPlayforOrderPayNick = Utils.findRequiredViewAsType(source, R.id.tv_play_for_order_pay_nick, "field 'tvPlayforOrderPayNick'", TextView.class);
    target.tvPlayforOrderDegnji = Utils.findRequiredViewAsType(source, R.id.tv_play_for_order_degnji, "field 'tvPlayforOrderDegnji'", TextView.class);
    target.tvPlayforOrderPayDanjia = Utils.findRequiredViewAsType(source, R.id.tv_play_for_order_pay_danjia, "field 'tvPlayforOrderPayDanjia'", TextView.class);
    target.tvPlayforOrderPayHeji = Utils.findRequiredViewAsType(source, R.id.tv_play_for_order_pay_heji, "field 'tvPlayforOrderPayHeji'", TextView.class);
    target.ivPlayforOrderPayAliSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_for_order_pay_ali_select, "field 'ivPlayforOrderPayAliSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_for_order_pay_ali, "field 'llPlayforOrderPayAli' and method 'onViewClicked'");
    target.llPlayforOrderPayAli = Utils.castView(view, R.id.ll_play_for_order_pay_ali, "field 'llPlayforOrderPayAli'", LinearLayout.class);
    view2131624408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayforOrderPayWechantSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_for_order_pay_wechant_select, "field 'ivPlayforOrderPayWechantSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_for_order_pay_wechat, "field 'llPlayforOrderPayWechat' and method 'onViewClicked'");
    target.llPlayforOrderPayWechat = Utils.castView(view, R.id.ll_play_for_order_pay_wechat, "field 'llPlayforOrderPayWechat'", LinearLayout.class);
    view2131624410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayforOrderPayYueSelect = Utils.findRequiredViewAsType(source, R.id.iv_play_for_order_pay_yue_select, "field 'ivPlayforOrderPayYueSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_for_order_pay_yue, "field 'llPlayforOrderPayYue' and method 'onViewClicked'");
    target.llPlayforOrderPayYue = Utils.castView(view, R.id.ll_play_for_order_pay_yue, "field 'llPlayforOrderPayYue'", LinearLayout.class);
    view2131624412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start button is bound last. Every listener forwards to the same onViewClicked, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_play_for_order_pay_start, "field 'tvPlayforOrderPayStart' and method 'onViewClicked'");
    target.tvPlayforOrderPayStart = Utils.castView(view, R.id.tv_play_for_order_pay_start, "field 'tvPlayforOrderPayStart'", TextView.class);
    view2131624414 = view;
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
    // Copying target into a local lets the null check and the field clearing work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means any later access from the activity sees null rather than a view
    // from the old layout.
    target.rlPlayforOrderPayBack = null;
    target.rlPlayforOrderPayParent = null;
    target.civPlayforOrderPayPhoto = null;
    target.tvPlayforOrderPayNick = null;
    target.tvPlayforOrderDegnji = null;
    target.tvPlayforOrderPayDanjia = null;
    target.tvPlayforOrderPayHeji = null;
    target.ivPlayforOrderPayAliSelect = null;
    target.llPlayforOrderPayAli = null;
    target.ivPlayforOrderPayWechantSelect = null;
    target.llPlayforOrderPayWechat = null;
    target.ivPlayforOrderPayYueSelect = null;
    target.llPlayforOrderPayYue = null;
    target.tvPlayforOrderPayStart = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that point back at target.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
    view2131624410.setOnClickListener(null);
    view2131624410 = null;
    view2131624412.setOnClickListener(null);
    view2131624412 = null;
    view2131624414.setOnClickListener(null);
    view2131624414 = null;

    // Clearing target last makes a repeated unbind hit the check above.
    this.target = null;
  }
}
