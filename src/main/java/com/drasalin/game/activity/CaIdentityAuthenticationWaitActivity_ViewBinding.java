/*
 * Binds CaIdentityAuthenticationWaitActivity: the back button and the parent layout are found,
 * cast to RelativeLayout and stored in the activity, and the back button gets a debounced click
 * that calls onViewClicked with no argument. unbind clears both fields and the listener and drops
 * the target.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class CaIdentityAuthenticationWaitActivity_ViewBinding<T extends CaIdentityAuthenticationWaitActivity> implements Unbinder {
  protected T target;

  private View rlCaIdAuthWaitBackView;

  @UiThread
  public CaIdentityAuthenticationWaitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the constructor throw, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.rl_ca_id_auth_wait_back, "field 'rlCaIdAuthWaitBack' and method 'onViewClicked'");
    target.rlCaIdAuthWaitBack = Utils.castView(view, R.id.rl_ca_id_auth_wait_back, "field 'rlCaIdAuthWaitBack'", RelativeLayout.class);
    rlCaIdAuthWaitBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlCaIdAuthWaitParent = Utils.findRequiredViewAsType(source, R.id.rl_ca_id_auth_wait_parent, "field 'rlCaIdAuthWaitParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCaIdAuthWaitBack = null;
    target.rlCaIdAuthWaitParent = null;

    rlCaIdAuthWaitBackView.setOnClickListener(null);
    rlCaIdAuthWaitBackView = null;

    this.target = null;
  }
}
