/*
 * Binds LoginActivity: the back layout and the three text buttons are found, cast and stored in
 * the activity, each with a debounced click listener that passes the clicked view to the one
 * onViewClicked, and the two input fields are stored with no listener. unbind reverses every step
 * and drops the target, so it can run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drasalin.game.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, held only so unbind can clear that view's listener.
   */
  private View view_rl_login_back;

  private View view_tv_login_put;

  private View view_tv_login_register;

  private View view_tv_login_forget;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_login_back, "field 'rlLoginBack' and method 'onViewClicked'");
    target.rlLoginBack = Utils.castView(view, R.id.rl_login_back, "field 'rlLoginBack'", RelativeLayout.class);
    view_rl_login_back = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; LoginActivity.onViewClicked then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_put, "field 'tvLoginPut' and method 'onViewClicked'");
    target.tvLoginPut = Utils.castView(view, R.id.tv_login_put, "field 'tvLoginPut'", TextView.class);
    view_tv_login_put = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    view_tv_login_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    view_tv_login_forget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inputs get no listener, so unbind only nulls their fields.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLoginBack = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLoginPut = null;
    target.tvLoginRegister = null;
    target.tvLoginForget = null;

    // Each anonymous listener holds target, so clearing the listeners releases the activity from
    // these views.
    view_rl_login_back.setOnClickListener(null);
    view_rl_login_back = null;
    view_tv_login_put.setOnClickListener(null);
    view_tv_login_put = null;
    view_tv_login_register.setOnClickListener(null);
    view_tv_login_register = null;
    view_tv_login_forget.setOnClickListener(null);
    view_tv_login_forget = null;

    this.target = null;
  }
}
