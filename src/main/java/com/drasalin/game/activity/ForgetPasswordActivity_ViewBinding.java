/*
 * Binds the password-reset screen's views into the activity's fields and routes clicks from four
 * of them to one handler. The constructor must run after the layout is inflated: each lookup
 * throws if its id is missing, and the description string names the field in that error. Every
 * click on the back button, countdown text, show-password area and submit text reaches
 * target.onViewClicked(View), which tells them apart by the view it receives. unbind() later nulls
 * the activity's fields and detaches the listeners.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.RegisterTimeCountTextView;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, so a non-null value marks
   * the bindings as live.
   */
  protected T target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields are already cleared.
   */
  private View rlForgetBackView;

  private View tctvForgetCountDownView;

  private View rlForgetWatchPwdView;

  private View tvForegetPutView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found as a plain View first, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rl_forget_back, "field 'rlForgetBack' and method 'onViewClicked'");
    target.rlForgetBack = Utils.castView(view, R.id.rl_forget_back, "field 'rlForgetBack'", RelativeLayout.class);
    rlForgetBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap cannot fire the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the single handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.rlForgetParent = Utils.findRequiredViewAsType(source, R.id.rl_forget_parent, "field 'rlForgetParent'", RelativeLayout.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetYanCode = Utils.findRequiredViewAsType(source, R.id.et_forget_yan_code, "field 'etForgetYanCode'", EditText.class);
    // The countdown view gets the same click route as the others; the handler decides what a tap
    // on it does.
    view = Utils.findRequiredView(source, R.id.tctv_forget_count_down, "field 'tctvForgetCountDown' and method 'onViewClicked'");
    target.tctvForgetCountDown = Utils.castView(view, R.id.tctv_forget_count_down, "field 'tctvForgetCountDown'", RegisterTimeCountTextView.class);
    tctvForgetCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etForgetPassword'", EditText.class);
    target.ivForgetWatchPwd = Utils.findRequiredViewAsType(source, R.id.iv_forget_watch_pwd, "field 'ivForgetWatchPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_forget_watch_pwd, "field 'rlForgetWatchPwd' and method 'onViewClicked'");
    target.rlForgetWatchPwd = Utils.castView(view, R.id.rl_forget_watch_pwd, "field 'rlForgetWatchPwd'", RelativeLayout.class);
    rlForgetWatchPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foreget_put, "field 'tvForegetPut' and method 'onViewClicked'");
    target.tvForegetPut = Utils.castView(view, R.id.tv_foreget_put, "field 'tvForegetPut'", TextView.class);
    tvForegetPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of dereferencing the listener views, which are null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlForgetBack = null;
    target.rlForgetParent = null;
    target.etForgetPhone = null;
    target.etForgetYanCode = null;
    target.tctvForgetCountDown = null;
    target.etForgetPassword = null;
    target.ivForgetWatchPwd = null;
    target.rlForgetWatchPwd = null;
    target.tvForegetPut = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from outliving
    // it through the views.
    rlForgetBackView.setOnClickListener(null);
    rlForgetBackView = null;
    tctvForgetCountDownView.setOnClickListener(null);
    tctvForgetCountDownView = null;
    rlForgetWatchPwdView.setOnClickListener(null);
    rlForgetWatchPwdView = null;
    tvForegetPutView.setOnClickListener(null);
    tvForegetPutView = null;

    this.target = null;
  }
}
