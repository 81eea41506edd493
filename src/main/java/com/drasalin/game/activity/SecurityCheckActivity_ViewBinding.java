/*
 * Binds the security-check screen's seven views to the activity's fields and sends clicks on the
 * back view, the countdown view and the bind button to onViewClicked. References to those three
 * clickable views are kept so that unbind can detach their listeners after clearing the target's
 * fields. A second unbind throws.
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
import com.drasalin.game.view.TimeCountTextView;

public class SecurityCheckActivity_ViewBinding<T extends SecurityCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View rlSecurityCheckBackView;

  private View tctvSecurityCheckView;

  private View tvSecurityCheckBindView;

  @UiThread
  public SecurityCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first because it is both cast into the field and given the click
    // listener. A missing id or a wrong type throws, with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.rl_security_check_back, "field 'rlSecurityCheckBack' and method 'onViewClicked'");
    target.rlSecurityCheckBack = Utils.castView(view, R.id.rl_security_check_back, "field 'rlSecurityCheckBack'", RelativeLayout.class);
    rlSecurityCheckBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSecurityCheckParent = Utils.findRequiredViewAsType(source, R.id.rl_security_check_parent, "field 'rlSecurityCheckParent'", RelativeLayout.class);
    target.etSecurityCheckPhone = Utils.findRequiredViewAsType(source, R.id.et_security_check_phone, "field 'etSecurityCheckPhone'", TextView.class);
    target.etSecurityCheckYan = Utils.findRequiredViewAsType(source, R.id.et_security_check_yan, "field 'etSecurityCheckYan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tctv_security_check, "field 'tctvSecurityCheck' and method 'onViewClicked'");
    // The countdown view is both the button that requests a code and the field that the activity
    // starts counting on after a successful send.
    target.tctvSecurityCheck = Utils.castView(view, R.id.tctv_security_check, "field 'tctvSecurityCheck'", TimeCountTextView.class);
    tctvSecurityCheckView = view;
    // Debouncing drops a repeat tap that arrives before the previous click has been handled, so a
    // double tap cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security_check_bind, "field 'tvSecurityCheckBind' and method 'onViewClicked'");
    target.tvSecurityCheckBind = Utils.castView(view, R.id.tv_security_check_bind, "field 'tvSecurityCheckBind'", TextView.class);
    tvSecurityCheckBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecurityCheckToast = Utils.findRequiredViewAsType(source, R.id.tv_security_check_toast, "field 'tvSecurityCheckToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSecurityCheckBack = null;
    target.rlSecurityCheckParent = null;
    target.etSecurityCheckPhone = null;
    target.etSecurityCheckYan = null;
    target.tctvSecurityCheck = null;
    target.tvSecurityCheckBind = null;
    target.tvSecurityCheckToast = null;

    // Clearing the listeners removes from the views the anonymous listeners that capture target.
    rlSecurityCheckBackView.setOnClickListener(null);
    rlSecurityCheckBackView = null;
    tctvSecurityCheckView.setOnClickListener(null);
    tctvSecurityCheckView = null;
    tvSecurityCheckBindView.setOnClickListener(null);
    tvSecurityCheckBindView = null;

    this.target = null;
  }
}
