/*
 * Connects SignInActivity's annotated fields to the views of its layout and routes clicks on four
 * of them to onViewClicked, which branches on the view id. The constructor looks up each view by
 * id and fails if it is missing or of the wrong type. It keeps the clickable views in fields so
 * unbind can detach their listeners. unbind can run once: it clears the activity's view fields,
 * the listeners and the target.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131690372;

  private View view2131690363;

  private View view2131690367;

  private View view2131690369;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.rl_sign_in_back, "field 'rlSignInBack' and method 'onViewClicked'");
    target.rlSignInBack = Utils.castView(view, R.id.rl_sign_in_back, "field 'rlSignInBack'", RelativeLayout.class);
    view2131690372 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one is
    // reset on the next frame, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.rlSignInParent = Utils.findRequiredViewAsType(source, R.id.rl_sign_in_parent, "field 'rlSignInParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in_sign, "field 'tvSignInSign' and method 'onViewClicked'");
    target.tvSignInSign = Utils.castView(view, R.id.tv_sign_in_sign, "field 'tvSignInSign'", TextView.class);
    view2131690363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_person_count, "field 'tvSignInPersonCount'", TextView.class);
    target.tvSignInSignAllCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_sign_all_count, "field 'tvSignInSignAllCount'", TextView.class);
    target.tvSignInSignLxCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_sign_lx_count, "field 'tvSignInSignLxCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_left, "field 'ivSignLeft' and method 'onViewClicked'");
    target.ivSignLeft = Utils.castView(view, R.id.iv_sign_left, "field 'ivSignLeft'", ImageView.class);
    view2131690367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_right, "field 'ivSignRight' and method 'onViewClicked'");
    target.ivSignRight = Utils.castView(view, R.id.iv_sign_right, "field 'ivSignRight'", ImageView.class);
    view2131690369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
    target.refreshSignIn = Utils.findRequiredViewAsType(source, R.id.refresh_sign_in, "field 'refreshSignIn'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSignInBack = null;
    target.rlSignInParent = null;
    target.tvSignInSign = null;
    target.tvSignInPersonCount = null;
    target.tvSignInSignAllCount = null;
    target.tvSignInSignLxCount = null;
    target.ivSignLeft = null;
    target.tvSignDate = null;
    target.ivSignRight = null;
    target.rvSignIn = null;
    target.refreshSignIn = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the activity.
    view2131690372.setOnClickListener(null);
    view2131690372 = null;
    view2131690363.setOnClickListener(null);
    view2131690363 = null;
    view2131690367.setOnClickListener(null);
    view2131690367 = null;
    view2131690369.setOnClickListener(null);
    view2131690369 = null;

    this.target = null;
  }
}
