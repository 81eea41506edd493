/*
 * Binds the nine views of the identity-entry page to CaIdentityAuthenticationActivity's fields
 * with ButterKnife. Taps on the back view and the confirm button go to its onViewClicked. The
 * constructor finds each id in source, casts it to the declared widget type and stores it on the
 * target; a missing or mistyped view throws at bind time. The two click views are also held in
 * private fields so unbind can detach their listeners after the activity's fields are nulled.
 * unbind may run only once.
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

public class CaIdentityAuthenticationActivity_ViewBinding<T extends CaIdentityAuthenticationActivity> implements Unbinder {
  protected T target;

  private View view2131689707;

  private View view2131689714;

  @UiThread
  public CaIdentityAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivIdentiryIc = Utils.findRequiredViewAsType(source, R.id.iv_identiry_ic, "field 'ivIdentiryIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ca_iden_auth_back, "field 'rlCaIdenAuthBack' and method 'onViewClicked'");
    target.rlCaIdenAuthBack = Utils.castView(view, R.id.rl_ca_iden_auth_back, "field 'rlCaIdenAuthBack'", RelativeLayout.class);
    view2131689707 = view;
    // The debounced listener forwards to onViewClicked, which tells the back view from the confirm
    // button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCaIdenAuthParent = Utils.findRequiredViewAsType(source, R.id.rl_ca_iden_auth_parent, "field 'rlCaIdenAuthParent'", RelativeLayout.class);
    target.ivIdentToast = Utils.findRequiredViewAsType(source, R.id.iv_ident_toast, "field 'ivIdentToast'", TextView.class);
    target.ivIdentName = Utils.findRequiredViewAsType(source, R.id.iv_ident_name, "field 'ivIdentName'", TextView.class);
    // The activity's init attaches its text watchers to these two EditTexts, so binding has to
    // finish before init runs.
    target.etCaIdenAuthName = Utils.findRequiredViewAsType(source, R.id.et_ca_iden_auth_name, "field 'etCaIdenAuthName'", EditText.class);
    target.ivIdentIdCard = Utils.findRequiredViewAsType(source, R.id.iv_ident_id_card, "field 'ivIdentIdCard'", TextView.class);
    target.etCaIdenAuthIdCard = Utils.findRequiredViewAsType(source, R.id.et_ca_iden_auth_id_card, "field 'etCaIdenAuthIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ca_iden_auth_put, "field 'tvCaIdenAuthPut' and method 'onViewClicked'");
    target.tvCaIdenAuthPut = Utils.castView(view, R.id.tv_ca_iden_auth_put, "field 'tvCaIdenAuthPut'", TextView.class);
    view2131689714 = view;
    // Attaching this listener marks the confirm button clickable. The activity's init resets it to
    // not clickable until both inputs pass its check.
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
    // Throws on a second call, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIdentiryIc = null;
    target.rlCaIdenAuthBack = null;
    target.rlCaIdenAuthParent = null;
    target.ivIdentToast = null;
    target.ivIdentName = null;
    target.etCaIdenAuthName = null;
    target.ivIdentIdCard = null;
    target.etCaIdenAuthIdCard = null;
    target.tvCaIdenAuthPut = null;

    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;

    this.target = null;
  }
}
