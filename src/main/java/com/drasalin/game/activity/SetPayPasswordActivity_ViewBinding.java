/*
 * Binds SetPayPasswordActivity's views to its fields and sends clicks on the back row to
 * onViewClicked. The constructor resolves each view by id and throws if one is missing or has the
 * wrong type. unbind clears the fields and the listener so the views release the activity.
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

public class SetPayPasswordActivity_ViewBinding<T extends SetPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back row's click listener.
   */
  private View backView;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_set_pay_password_back, "field 'rlSetPayPasswordBack' and method 'onViewClicked'");
    target.rlSetPayPasswordBack = Utils.castView(view, R.id.rl_set_pay_password_back, "field 'rlSetPayPasswordBack'", RelativeLayout.class);
    backView = view;
    // Debounced through ButterKnife, so quick repeated taps on the back row call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSetPayPasswordParent = Utils.findRequiredViewAsType(source, R.id.rl_set_pay_password_parent, "field 'rlSetPayPasswordParent'", RelativeLayout.class);
    target.petSetPassword = Utils.findRequiredViewAsType(source, R.id.pet_set_pay_password, "field 'petSetPassword'", PasswordEditText.class);
    target.nkvSetPayPassword = Utils.findRequiredViewAsType(source, R.id.nkv_set_pay_password, "field 'nkvSetPayPassword'", NumberKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSetPayPasswordBack = null;
    target.rlSetPayPasswordParent = null;
    target.petSetPassword = null;
    target.nkvSetPayPassword = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
