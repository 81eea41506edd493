/*
 * Wires the views of the phone-number unbind screen into a ReplacePhoneNumUnBindActivity. The
 * constructor finds six required views under the source view, casts each one and stores it in the
 * activity's fields. It routes clicks on three of them (the back row, the countdown text and the
 * bind text) to the activity's single onViewClicked handler. Those three views are also kept here
 * so that unbind can detach their listeners. unbind can succeed only once per binding: it clears
 * the fields, the listeners and the target, and a second call throws.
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

public class ReplacePhoneNumUnBindActivity_ViewBinding<T extends ReplacePhoneNumUnBindActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind, so a null here means the bindings
     * are already cleared.
     */
    protected T target;

    /**
     * The three views that got click listeners are held here only so unbind can remove those
     * listeners.
     */
    private View viewRlBack;
    private View viewTctv;
    private View viewTvBind;

    @UiThread
    public ReplacePhoneNumUnBindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when this id is not found under
        // source, so it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.rl_replace_phone_num_unbind_back, "field 'rlReplacePhoneNumUnbindBack' and method 'onViewClicked'");
        target.rlReplacePhoneNumUnbindBack = Utils.castView(view, R.id.rl_replace_phone_num_unbind_back, "field 'rlReplacePhoneNumUnbindBack'", RelativeLayout.class);
        viewRlBack = view;
        // A debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlReplacePhoneNumUnbindParent = Utils.findRequiredViewAsType(source, R.id.rl_replace_phone_num_unbind_parent, "field 'rlReplacePhoneNumUnbindParent'", RelativeLayout.class);
        target.etReplacePhoneNumUnbindPhone = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_unbind_phone, "field 'etReplacePhoneNumUnbindPhone'", EditText.class);
        target.etReplacePhoneNumUnbindYan = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_unbind_yan, "field 'etReplacePhoneNumUnbindYan'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tctv_replace_phone_num_unbind, "field 'tctvReplacePhoneNumUnbind' and method 'onViewClicked'");
        target.tctvReplacePhoneNumUnbind = Utils.castView(view, R.id.tctv_replace_phone_num_unbind, "field 'tctvReplacePhoneNumUnbind'", TimeCountTextView.class);
        viewTctv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_replace_phone_num_unbind_bind, "field 'tvReplacePhoneNumUnbindBind' and method 'onViewClicked'");
        target.tvReplacePhoneNumUnbindBind = Utils.castView(view, R.id.tv_replace_phone_num_unbind_bind, "field 'tvReplacePhoneNumUnbindBind'", TextView.class);
        viewTvBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind call, which would otherwise dereference the
        // already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlReplacePhoneNumUnbindBack = null;
        target.rlReplacePhoneNumUnbindParent = null;
        target.etReplacePhoneNumUnbindPhone = null;
        target.etReplacePhoneNumUnbindYan = null;
        target.tctvReplacePhoneNumUnbind = null;
        target.tvReplacePhoneNumUnbindBind = null;

        // Removing each listener drops the anonymous listener objects, which capture target, so
        // the views no longer reach the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewTctv.setOnClickListener(null);
        viewTctv = null;
        viewTvBind.setOnClickListener(null);
        viewTvBind = null;

        this.target = null;
    }
}
