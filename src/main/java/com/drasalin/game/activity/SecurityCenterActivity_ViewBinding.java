/*
 * Binds the security-center screen's layout views to fields of the activity and sends clicks on
 * its five tappable views to the activity's single onViewClicked handler. The constructor finds
 * each view in the given source, stores it on the target, and keeps its own reference to every
 * clickable view so that unbind can later detach the listeners. unbind reverses this: it nulls the
 * target's fields, clears the listeners and drops the target, after which a second call fails.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * Generic over T so that a subclass of the activity can reuse this binding; the target is held
 * until unbind releases it.
 */
public class SecurityCenterActivity_ViewBinding<T extends SecurityCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, because unbind still needs them
   * to remove their listeners after the target's fields have been cleared.
   */
  private View rlSecurityCenterBackView;

  private View llSecurityCenterEditLoginPasswordView;

  private View llSecurityCenterEditPhoneView;

  private View llSecurityCenterEditPayPasswordView;

  private View llSecurityCenterEditForgetPayPswView;

  /**
   * Must run on the main thread because it reads views and sets listeners. Each lookup throws if
   * the id is missing or the view has the wrong type, and the quoted field name goes into the
   * error message.
   */
  @UiThread
  public SecurityCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlSecurityCenterParent = Utils.findRequiredViewAsType(source, R.id.rl_security_center_parent, "field 'rlSecurityCenterParent'", RelativeLayout.class);
    // The lookup and the cast are done separately because the raw View is also needed to attach
    // the click listener and to be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_security_center_back, "field 'rlSecurityCenterBack' and method 'onViewClicked'");
    target.rlSecurityCenterBack = Utils.castView(view, R.id.rl_security_center_back, "field 'rlSecurityCenterBack'", RelativeLayout.class);
    rlSecurityCenterBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one quick double tap cannot run onViewClicked twice. The handler tells the rows
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_center_edit_login_password, "field 'llSecurityCenterEditLoginPassword' and method 'onViewClicked'");
    target.llSecurityCenterEditLoginPassword = Utils.castView(view, R.id.ll_security_center_edit_login_password, "field 'llSecurityCenterEditLoginPassword'", LinearLayout.class);
    llSecurityCenterEditLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecurityCenterEditPhone = Utils.findRequiredViewAsType(source, R.id.tv_security_center_edit_phone, "field 'tvSecurityCenterEditPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_security_center_edit_phone, "field 'llSecurityCenterEditPhone' and method 'onViewClicked'");
    target.llSecurityCenterEditPhone = Utils.castView(view, R.id.ll_security_center_edit_phone, "field 'llSecurityCenterEditPhone'", LinearLayout.class);
    llSecurityCenterEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_center_edit_pay_password, "field 'llSecurityCenterEditPayPassword' and method 'onViewClicked'");
    target.llSecurityCenterEditPayPassword = Utils.castView(view, R.id.ll_security_center_edit_pay_password, "field 'llSecurityCenterEditPayPassword'", LinearLayout.class);
    llSecurityCenterEditPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecurityCenterEditPayPsw = Utils.findRequiredViewAsType(source, R.id.tv_security_center_edit_pay_psw, "field 'tvSecurityCenterEditPayPsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_security_center_edit_forget_pay_psw, "field 'llSecurityCenterEditForgetPayPsw' and method 'onViewClicked'");
    target.llSecurityCenterEditForgetPayPsw = Utils.castView(view, R.id.ll_security_center_edit_forget_pay_psw, "field 'llSecurityCenterEditForgetPayPsw'", LinearLayout.class);
    llSecurityCenterEditForgetPayPswView = view;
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
    // Guards against a second unbind. After the first call target is null, so a repeat call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSecurityCenterParent = null;
    target.rlSecurityCenterBack = null;
    target.llSecurityCenterEditLoginPassword = null;
    target.tvSecurityCenterEditPhone = null;
    target.llSecurityCenterEditPhone = null;
    target.llSecurityCenterEditPayPassword = null;
    target.tvSecurityCenterEditPayPsw = null;
    target.llSecurityCenterEditForgetPayPsw = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through the view tree.
    rlSecurityCenterBackView.setOnClickListener(null);
    rlSecurityCenterBackView = null;
    llSecurityCenterEditLoginPasswordView.setOnClickListener(null);
    llSecurityCenterEditLoginPasswordView = null;
    llSecurityCenterEditPhoneView.setOnClickListener(null);
    llSecurityCenterEditPhoneView = null;
    llSecurityCenterEditPayPasswordView.setOnClickListener(null);
    llSecurityCenterEditPayPasswordView = null;
    llSecurityCenterEditForgetPayPswView.setOnClickListener(null);
    llSecurityCenterEditForgetPayPswView = null;

    this.target = null;
  }
}
