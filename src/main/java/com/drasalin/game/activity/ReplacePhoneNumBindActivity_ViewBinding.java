/*
 * Finds the replace-phone screen's views by id and stores them into the activity's @BindView
 * fields. Clicks on the back area, the countdown view and the bind button go to
 * onViewClicked(View). Those three clickable views are kept here so unbind() can remove their
 * listeners. unbind() also nulls every field and refuses to run twice.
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

public class ReplacePhoneNumBindActivity_ViewBinding<T extends ReplacePhoneNumBindActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Held only so unbind() can detach this view's listener; the same holds for the next two fields.
   */
  private View view2131690254;

  private View view2131690260;

  private View view2131690261;

  @UiThread
  public ReplacePhoneNumBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an error quoting the description string,
    // so every id below must exist in the layout passed as source.
    view = Utils.findRequiredView(source, R.id.rl_replace_phone_num_back, "field 'rlReplacePhoneNumBack' and method 'onViewClicked'");
    target.rlReplacePhoneNumBack = Utils.castView(view, R.id.rl_replace_phone_num_back, "field 'rlReplacePhoneNumBack'", RelativeLayout.class);
    view2131690254 = view;
    // The debouncing listener swallows a click that arrives while another debounced click is still
    // being handled. A double tap therefore sends one call, so the countdown view cannot request
    // two codes at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReplacePhoneNumParent = Utils.findRequiredViewAsType(source, R.id.rl_replace_phone_num_parent, "field 'rlReplacePhoneNumParent'", RelativeLayout.class);
    // Bound as a plain TextView, matching the activity field's type.
    target.etReplacePhoneNumPhone = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_phone, "field 'etReplacePhoneNumPhone'", TextView.class);
    target.etReplacePhoneNumNewPhone = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_new_phone, "field 'etReplacePhoneNumNewPhone'", EditText.class);
    target.etReplacePhoneNumPaswrod = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_paswrod, "field 'etReplacePhoneNumPaswrod'", EditText.class);
    target.etReplacePhoneNumYan = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_num_yan, "field 'etReplacePhoneNumYan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tctv_replace_phone_num, "field 'tctvReplacePhoneNum' and method 'onViewClicked'");
    // Cast to TimeCountTextView, so the layout must use that class for this id; the activity calls
    // start() on it.
    target.tctvReplacePhoneNum = Utils.castView(view, R.id.tctv_replace_phone_num, "field 'tctvReplacePhoneNum'", TimeCountTextView.class);
    view2131690260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace_phone_num_bind, "field 'tvReplacePhoneNumBind' and method 'onViewClicked'");
    target.tvReplacePhoneNumBind = Utils.castView(view, R.id.tv_replace_phone_num_bind, "field 'tvReplacePhoneNumBind'", TextView.class);
    view2131690261 = view;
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
    // Fields are nulled before listeners are detached, and the target is dropped last so that a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlReplacePhoneNumBack = null;
    target.rlReplacePhoneNumParent = null;
    target.etReplacePhoneNumPhone = null;
    target.etReplacePhoneNumNewPhone = null;
    target.etReplacePhoneNumPaswrod = null;
    target.etReplacePhoneNumYan = null;
    target.tctvReplacePhoneNum = null;
    target.tvReplacePhoneNumBind = null;

    // Each anonymous listener captures the target, so removing the listeners releases the activity
    // from these views.
    view2131690254.setOnClickListener(null);
    view2131690254 = null;
    view2131690260.setOnClickListener(null);
    view2131690260 = null;
    view2131690261.setOnClickListener(null);
    view2131690261 = null;

    this.target = null;
  }
}
