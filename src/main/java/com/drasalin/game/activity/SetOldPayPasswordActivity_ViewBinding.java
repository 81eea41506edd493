/*
 * Binds SetOldPayPasswordActivity's views to its fields and routes clicks on the back row to
 * onViewClicked; unbind undoes both. The constructor looks up each view in source by id through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type, so a
 * layout mismatch fails when binding. unbind nulls the fields and detaches the listener so the
 * views stop pointing at the activity.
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
import com.drasalin.game.view.NumberKeyboardView;
import com.drasalin.game.view.PasswordEditText;

public class SetOldPayPasswordActivity_ViewBinding<T extends SetOldPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back row.
   */
  private View backView;

  @UiThread
  public SetOldPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_set_old_pay_password_back, "field 'rlSetOldPayPasswordBack' and method 'onViewClicked'");
    target.rlSetOldPayPasswordBack = Utils.castView(view, R.id.rl_set_old_pay_password_back, "field 'rlSetOldPayPasswordBack'", RelativeLayout.class);
    backView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSetOldPayPasswordParent = Utils.findRequiredViewAsType(source, R.id.rl_set_old_pay_password_parent, "field 'rlSetOldPayPasswordParent'", RelativeLayout.class);
    target.petSetOldPassword = Utils.findRequiredViewAsType(source, R.id.pet_set_old_password, "field 'petSetOldPassword'", PasswordEditText.class);
    target.nkvSetOldPayPassword = Utils.findRequiredViewAsType(source, R.id.nkv_set_old_pay_password, "field 'nkvSetOldPayPassword'", NumberKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSetOldPayPasswordBack = null;
    target.rlSetOldPayPasswordParent = null;
    target.petSetOldPassword = null;
    target.nkvSetOldPayPassword = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
