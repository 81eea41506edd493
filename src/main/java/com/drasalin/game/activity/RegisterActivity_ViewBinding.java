/*
 * Looks up the register screen's views by id in the constructor and stores them into the fields of
 * the given RegisterActivity. Clicks on five of those views go to its single onViewClicked(View)
 * method, which tells the buttons apart by the clicked view. The five clickable views are also
 * kept in this object's own fields so that unbind() can reach them later to remove their
 * listeners. Construction needs the activity's layout to exist already. unbind() reverses
 * everything once and refuses a second call.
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
import com.drasalin.game.view.RegisterTimeCountTextView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can reach this view again to detach its click listener; the same holds
   * for the four fields below.
   */
  private View view2131690241;

  private View view2131690246;

  private View view2131690248;

  private View view2131690251;

  private View view2131690252;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view is bound twice, once
    // as a field and once as a click source.
    view = Utils.findRequiredView(source, R.id.rl_register_back, "field 'rlRegisterBack' and method 'onViewClicked'");
    target.rlRegisterBack = Utils.castView(view, R.id.rl_register_back, "field 'rlRegisterBack'", RelativeLayout.class);
    view2131690241 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a fast double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no listener use the one-step typed lookup and are not
    // remembered here, since unbind() has nothing to detach from them.
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
    target.rlRegisterParent = Utils.findRequiredViewAsType(source, R.id.rl_register_parent, "field 'rlRegisterParent'", RelativeLayout.class);
    target.etRegisterPhoto = Utils.findRequiredViewAsType(source, R.id.et_register_photo, "field 'etRegisterPhoto'", EditText.class);
    target.etRegisterYanCode = Utils.findRequiredViewAsType(source, R.id.et_register_yan_code, "field 'etRegisterYanCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tctv_register_count_down, "field 'tctvRegisterCountDown' and method 'onViewClicked'");
    // Cast to RegisterTimeCountTextView, so the layout must use that view class for this id.
    target.tctvRegisterCountDown = Utils.castView(view, R.id.tctv_register_count_down, "field 'tctvRegisterCountDown'", RegisterTimeCountTextView.class);
    view2131690246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_register_watch_pwd, "field 'rlRegisterWatchPwd' and method 'onViewClicked'");
    target.rlRegisterWatchPwd = Utils.castView(view, R.id.rl_register_watch_pwd, "field 'rlRegisterWatchPwd'", RelativeLayout.class);
    view2131690248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterYaoCode = Utils.findRequiredViewAsType(source, R.id.et_register_yao_code, "field 'etRegisterYaoCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_xieyi, "field 'tvRegisterXieyi' and method 'onViewClicked'");
    target.tvRegisterXieyi = Utils.castView(view, R.id.tv_register_xieyi, "field 'tvRegisterXieyi'", TextView.class);
    view2131690251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regsiter_put, "field 'tvRegsiterPut' and method 'onViewClicked'");
    target.tvRegsiterPut = Utils.castView(view, R.id.tv_regsiter_put, "field 'tvRegsiterPut'", TextView.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRegisterWatchPwd = Utils.findRequiredViewAsType(source, R.id.iv_register_watch_pwd, "field 'ivRegisterWatchPwd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRegisterBack = null;
    target.tvRegisterTitle = null;
    target.rlRegisterParent = null;
    target.etRegisterPhoto = null;
    target.etRegisterYanCode = null;
    target.tctvRegisterCountDown = null;
    target.etRegisterPassword = null;
    target.rlRegisterWatchPwd = null;
    target.etRegisterYaoCode = null;
    target.tvRegisterXieyi = null;
    target.tvRegsiterPut = null;
    target.ivRegisterWatchPwd = null;

    // Removing each listener matters because each anonymous listener holds the target activity.
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;
    view2131690248.setOnClickListener(null);
    view2131690248 = null;
    view2131690251.setOnClickListener(null);
    view2131690251 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;

    this.target = null;
  }
}
