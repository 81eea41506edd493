/*
 * Attaches SetEntryPayPasswordActivity's annotated fields to views found by id under a source
 * view, and sends clicks on the back area and the finish button to onViewClicked through
 * debouncing listeners. The parent layout, password field and keyboard are looked up but get no
 * listeners. unbind nulls the five fields, detaches both listeners and clears target, so a second
 * unbind throws IllegalStateException.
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
import com.drasalin.game.view.NumberKeyboardView;
import com.drasalin.game.view.PasswordEditText;

public class SetEntryPayPasswordActivity_ViewBinding<T extends SetEntryPayPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listeners from the two clickable views after the
     * activity's fields are nulled.
     */
    private View view2131690324;
    private View view2131690327;

    @UiThread
    public SetEntryPayPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the id is missing, and castView
        // checks the view's type before it is stored in the field.
        view2131690324 = Utils.findRequiredView(source, R.id.rl_set_entry_pay_password_back, "field 'rlSetEntryPayPasswordBack' and method 'onViewClicked'");
        target.rlSetEntryPayPasswordBack = Utils.castView(view2131690324, R.id.rl_set_entry_pay_password_back, "field 'rlSetEntryPayPasswordBack'", RelativeLayout.class);
        view2131690324.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSetEntryPayPasswordParent = Utils.findRequiredViewAsType(source, R.id.rl_set_entry_pay_password_parent, "field 'rlSetEntryPayPasswordParent'", RelativeLayout.class);
        target.petSetEntryPayPassword = Utils.findRequiredViewAsType(source, R.id.pet_set_entry_pay_password, "field 'petSetEntryPayPassword'", PasswordEditText.class);
        view2131690327 = Utils.findRequiredView(source, R.id.tv_set_entry_pay_password_finish, "field 'tvSetEntryPayPasswordFinish' and method 'onViewClicked'");
        target.tvSetEntryPayPasswordFinish = Utils.castView(view2131690327, R.id.tv_set_entry_pay_password_finish, "field 'tvSetEntryPayPasswordFinish'", TextView.class);
        // This listener reaches onViewClicked, where the typed password is checked before any
        // request is sent.
        view2131690327.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nkvSetEntryPayPassword = Utils.findRequiredViewAsType(source, R.id.nkv_set_entry_pay_password, "field 'nkvSetEntryPayPassword'", NumberKeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled last, which is what makes a repeated call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlSetEntryPayPasswordBack = null;
        target.rlSetEntryPayPasswordParent = null;
        target.petSetEntryPayPassword = null;
        target.tvSetEntryPayPasswordFinish = null;
        target.nkvSetEntryPayPassword = null;

        view2131690324.setOnClickListener(null);
        view2131690324 = null;
        view2131690327.setOnClickListener(null);
        view2131690327 = null;

        this.target = null;
    }
}
