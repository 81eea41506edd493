/*
 * Connects the password-change screen's layout to fields of an EditLoginPasswordActivity and sends
 * taps on three of those views to the activity's single onViewClicked handler. The constructor
 * looks up each view by resource id inside the given root view, stores it on the activity and
 * attaches listeners. unbind undoes all of that and may run only once. It must follow a successful
 * construction, because it calls methods on the stored views without null checks.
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

public class EditLoginPasswordActivity_ViewBinding<T extends EditLoginPasswordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  protected T target;

  /**
   * The raw view is kept separately so unbind can detach its listener after the activity's own
   * field has been nulled.
   */
  private View rlEditLoginPasswordBackView;

  private View rlEditWatchPwdView;

  private View tvEditLoginPasswordFinishView;

  /**
   * Runs on the UI thread. Each lookup is a required one, so a layout lacking any of these ids, or
   * holding a view of another type under one, throws IllegalStateException here, and the
   * description string names the missing field.
   */
  @UiThread
  public EditLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_edit_login_password_back, "field 'rlEditLoginPasswordBack' and method 'onViewClicked'");
    target.rlEditLoginPasswordBack = Utils.castView(view, R.id.rl_edit_login_password_back, "field 'rlEditLoginPasswordBack'", RelativeLayout.class);
    rlEditLoginPasswordBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onViewClicked once. The handler gets the tapped view and can tell the
    // three sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only referenced and get no listener.
    target.rlEditLoginPasswordParent = Utils.findRequiredViewAsType(source, R.id.rl_edit_login_password_parent, "field 'rlEditLoginPasswordParent'", RelativeLayout.class);
    target.etEditOldPwd = Utils.findRequiredViewAsType(source, R.id.et_edit_old_pwd, "field 'etEditOldPwd'", EditText.class);
    target.etEditNewPwd = Utils.findRequiredViewAsType(source, R.id.et_edit_new_pwd, "field 'etEditNewPwd'", EditText.class);
    target.etEditEntryPwd = Utils.findRequiredViewAsType(source, R.id.et_edit_entry_pwd, "field 'etEditEntryPwd'", EditText.class);
    target.ivEditWatchPwd = Utils.findRequiredViewAsType(source, R.id.iv_edit_watch_pwd, "field 'ivEditWatchPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_watch_pwd, "field 'rlEditWatchPwd' and method 'onViewClicked'");
    target.rlEditWatchPwd = Utils.castView(view, R.id.rl_edit_watch_pwd, "field 'rlEditWatchPwd'", RelativeLayout.class);
    rlEditWatchPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_login_password_finish, "field 'tvEditLoginPasswordFinish' and method 'onViewClicked'");
    target.tvEditLoginPasswordFinish = Utils.castView(view, R.id.tv_edit_login_password_finish, "field 'tvEditLoginPasswordFinish'", TextView.class);
    tvEditLoginPasswordFinishView = view;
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
    // A copy is read first so the guard and the clearing below work on the same reference.
    T target = this.target;
    // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlEditLoginPasswordBack = null;
    target.rlEditLoginPasswordParent = null;
    target.etEditOldPwd = null;
    target.etEditNewPwd = null;
    target.etEditEntryPwd = null;
    target.ivEditWatchPwd = null;
    target.rlEditWatchPwd = null;
    target.tvEditLoginPasswordFinish = null;

    // Each listener captures the activity, so leaving it on the view would keep the activity
    // reachable through the view tree.
    rlEditLoginPasswordBackView.setOnClickListener(null);
    rlEditLoginPasswordBackView = null;
    rlEditWatchPwdView.setOnClickListener(null);
    rlEditWatchPwdView = null;
    tvEditLoginPasswordFinishView.setOnClickListener(null);
    tvEditLoginPasswordFinishView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
