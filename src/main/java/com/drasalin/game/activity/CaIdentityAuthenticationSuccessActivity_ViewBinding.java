/*
 * Binds the success screen's four view fields to the layout and routes back-button clicks to
 * onViewClicked, which takes no view argument. A missing or mistyped id makes the constructor
 * fail. unbind clears the fields and the back listener, and it throws if called twice.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class CaIdentityAuthenticationSuccessActivity_ViewBinding<T extends CaIdentityAuthenticationSuccessActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public CaIdentityAuthenticationSuccessActivity_ViewBinding(T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.rl_ca_id_auth_success_back, "field 'rlCaIdAuthSuccessBack' and method 'onViewClicked'");
        target.rlCaIdAuthSuccessBack = Utils.castView(view, R.id.rl_ca_id_auth_success_back, "field 'rlCaIdAuthSuccessBack'", RelativeLayout.class);
        backView = view;
        // Debounced, so a rapid repeat click does not call finish twice in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlCaIdAuthSuccessParent = Utils.findRequiredViewAsType(source, R.id.rl_ca_id_auth_success_parent, "field 'rlCaIdAuthSuccessParent'", RelativeLayout.class);
        target.tvCaIdAuthSuccessUser = Utils.findRequiredViewAsType(source, R.id.tv_ca_id_auth_success_user, "field 'tvCaIdAuthSuccessUser'", TextView.class);
        target.tvCaIdAuthSuccessIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_ca_id_auth_success_idcard_num, "field 'tvCaIdAuthSuccessIdcardNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlCaIdAuthSuccessBack = null;
        target.rlCaIdAuthSuccessParent = null;
        target.tvCaIdAuthSuccessUser = null;
        target.tvCaIdAuthSuccessIdcardNum = null;

        // Clearing the listener drops the anonymous class's captured reference to the activity, so
        // the view no longer holds it.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
