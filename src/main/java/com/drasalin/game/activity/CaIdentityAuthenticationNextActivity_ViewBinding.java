/*
 * Connects the activity's annotated view fields to views in the inflated layout, wires the back
 * button, and undoes both on unbind. The constructor looks up each required id and fails if one is
 * missing or of the wrong type, keeping the back view so its listener can be cleared later. unbind
 * nulls every bound field and the listener, and a second call throws because target is already
 * cleared.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class CaIdentityAuthenticationNextActivity_ViewBinding<T extends CaIdentityAuthenticationNextActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public CaIdentityAuthenticationNextActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.ivCaIdentityAuthenticationIc = Utils.findRequiredViewAsType(source, R.id.iv_ca_identity_authentication_ic, "field 'ivCaIdentityAuthenticationIc'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.rl_ca_identity_authentication_back, "field 'rlCaIdentityAuthenticationBack' and method 'onViewClicked'");
        target.rlCaIdentityAuthenticationBack = Utils.castView(view, R.id.rl_ca_identity_authentication_back, "field 'rlCaIdentityAuthenticationBack'", RelativeLayout.class);
        backView = view;
        // The debounced listener routes the click to onViewClicked with the clicked view, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The footer's submit text view is not bound here; init finds it in the inflated footer.
        target.rlCaIdentityAuthenticationTitle = Utils.findRequiredViewAsType(source, R.id.rl_ca_identity_authentication_title, "field 'rlCaIdentityAuthenticationTitle'", RelativeLayout.class);
        target.tvCaIdentityAuthenticationToast = Utils.findRequiredViewAsType(source, R.id.tv_ca_identity_authentication_toast, "field 'tvCaIdentityAuthenticationToast'", TextView.class);
        target.rvCaIdentityAuthentication = Utils.findRequiredViewAsType(source, R.id.rv_ca_identity_authentication, "field 'rvCaIdentityAuthentication'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCaIdentityAuthenticationIc = null;
        target.rlCaIdentityAuthenticationBack = null;
        target.rlCaIdentityAuthenticationTitle = null;
        target.tvCaIdentityAuthenticationToast = null;
        target.rvCaIdentityAuthentication = null;

        // Clearing the listener drops the anonymous class's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
