/*
 * Binds SettingActivity's layout views into its fields and routes clicks on nine of them to
 * onViewClicked. The constructor looks up each view by id in source and fails with a message
 * naming the field if the view is missing or of the wrong type. Each clickable view is also kept
 * in a private field so unbind can detach its listener later. unbind clears every bound field on
 * the target, removes the nine listeners and drops the target, so it can succeed only once.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * These nine view fields exist only so unbind can remove the click listeners; each view is also
   * stored in a target field.
   */
  private View view2131296599;

  private View view2131297082;

  private View view2131297078;

  private View view2131297077;

  private View view2131296598;

  private View view2131297080;

  private View view2131297420;

  private View view2131296597;

  private View view2131296600;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error thrown when the id is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_setting_back, "field 'rlSettingBack' and method 'onViewClicked'");
    target.rlSettingBack = Utils.castView(view, R.id.rl_setting_back, "field 'rlSettingBack'", RelativeLayout.class);
    view2131296599 = view;
    // All nine listeners forward the clicked view itself, so onViewClicked must tell them apart by
    // id; the debouncing wrapper drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener: it is only located and type-checked, so unbind has no listener to
    // remove for it.
    target.rlSettingParent = Utils.findRequiredViewAsType(source, R.id.rl_setting_parent, "field 'rlSettingParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_seting_suggest, "field 'rlSetingSuggest' and method 'onViewClicked'");
    target.rlSetingSuggest = Utils.castView(view, R.id.rl_seting_suggest, "field 'rlSetingSuggest'", RelativeLayout.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_help, "field 'rlSettingHelp' and method 'onViewClicked'");
    target.rlSettingHelp = Utils.castView(view, R.id.rl_setting_help, "field 'rlSettingHelp'", RelativeLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_we, "field 'rlSettingWe' and method 'onViewClicked'");
    target.rlSettingWe = Utils.castView(view, R.id.rl_setting_we, "field 'rlSettingWe'", RelativeLayout.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views, like this one and tvSettingVersion, are bound directly as TextView
    // with no stored copy.
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_cache, "field 'rlSettingCache' and method 'onViewClicked'");
    target.rlSettingCache = Utils.castView(view, R.id.rl_setting_cache, "field 'rlSettingCache'", RelativeLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "field 'rlSettingVersion' and method 'onViewClicked'");
    target.rlSettingVersion = Utils.castView(view, R.id.rl_setting_version, "field 'rlSettingVersion'", RelativeLayout.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This clickable view is a TextView, so it is cast to TextView; a layout giving this id
    // another type fails here with the field named.
    view = Utils.findRequiredView(source, R.id.tv_setting_unlogin, "field 'tvSettingUnlogin' and method 'onViewClicked'");
    target.tvSettingUnlogin = Utils.castView(view, R.id.tv_setting_unlogin, "field 'tvSettingUnlogin'", TextView.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seting_account, "field 'rlSetingAccount' and method 'onViewClicked'");
    target.rlSetingAccount = Utils.castView(view, R.id.rl_seting_account, "field 'rlSetingAccount'", RelativeLayout.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seting_idcard_check, "field 'rlSetingIdcardCheck' and method 'onViewClicked'");
    target.rlSetingIdcardCheck = Utils.castView(view, R.id.rl_seting_idcard_check, "field 'rlSetingIdcardCheck'", RelativeLayout.class);
    view2131296600 = view;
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
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields releases its references to the views; the listeners are
    // detached afterwards through the stored copies.
    target.rlSettingBack = null;
    target.rlSettingParent = null;
    target.rlSetingSuggest = null;
    target.rlSettingHelp = null;
    target.rlSettingWe = null;
    target.tvSettingCache = null;
    target.rlSettingCache = null;
    target.tvSettingVersion = null;
    target.rlSettingVersion = null;
    target.tvSettingUnlogin = null;
    target.rlSetingAccount = null;
    target.rlSetingIdcardCheck = null;

    // setOnClickListener(null) removes the debouncing wrapper, so nothing forwards to the activity
    // after unbind.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;

    // Marks the binding as spent; the guard at the top relies on this.
    this.target = null;
  }
}
