/*
 * Binds the four views of the failure page to CaIdentityAuthenticationFailtActivity's fields with
 * ButterKnife. Taps on the back view and the re-verify button go to its onViewClicked. Each id is
 * found in source and cast to its widget type, and binding throws if the view is missing or of
 * another type. The two click views are also kept here so unbind can remove their listeners after
 * the activity's fields are nulled. unbind may run only once.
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

public class CaIdentityAuthenticationFailtActivity_ViewBinding<T extends CaIdentityAuthenticationFailtActivity> implements Unbinder {
  protected T target;

  private View view2131689716;

  private View view2131689719;

  @UiThread
  public CaIdentityAuthenticationFailtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_ca_id_auth_fault_back, "field 'rlCaIdAuthFaultBack' and method 'onViewClicked'");
    target.rlCaIdAuthFaultBack = Utils.castView(view, R.id.rl_ca_id_auth_fault_back, "field 'rlCaIdAuthFaultBack'", RelativeLayout.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCaIdAuthFaultParent = Utils.findRequiredViewAsType(source, R.id.rl_ca_id_auth_fault_parent, "field 'rlCaIdAuthFaultParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ca_ident_fault_reauth, "field 'llCaIdentFaultReauth' and method 'onViewClicked'");
    target.llCaIdentFaultReauth = Utils.castView(view, R.id.ll_ca_ident_fault_reauth, "field 'llCaIdentFaultReauth'", LinearLayout.class);
    view2131689719 = view;
    // Both click views share onViewClicked, which tells them apart by view id. The debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCaIdenFaultContent = Utils.findRequiredViewAsType(source, R.id.tv_ca_iden_fault_content, "field 'tvCaIdenFaultContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCaIdAuthFaultBack = null;
    target.rlCaIdAuthFaultParent = null;
    target.llCaIdentFaultReauth = null;
    target.tvCaIdenFaultContent = null;

    // Listeners are removed through the views saved here, since the activity's fields for the same
    // views were just set to null.
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;

    this.target = null;
  }
}
