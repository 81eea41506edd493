/*
 * Wires SkillAuditFailActivity's view fields and click handling to a view hierarchy. The
 * constructor looks up each required view by id in source and assigns it to the activity's field.
 * It gives the back and re-edit views debounced click listeners that call onViewClicked with the
 * clicked view. unbind reverses this by clearing the fields and listeners and dropping target, so
 * a second call throws IllegalStateException.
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
import com.drasalin.game.view.CenterTextView;

public class SkillAuditFailActivity_ViewBinding<T extends SkillAuditFailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after the activity's own field has been set to
   * null.
   */
  private View rlSkillAuditFailBackView;

  private View tvSkillAuditFailReEditView;

  @UiThread
  public SkillAuditFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rl_skill_audit_fail_back, "field 'rlSkillAuditFailBack' and method 'onViewClicked'");
    target.rlSkillAuditFailBack = Utils.castView(view, R.id.rl_skill_audit_fail_back, "field 'rlSkillAuditFailBack'", RelativeLayout.class);
    rlSkillAuditFailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on getId() can tell back from re-edit.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvSkillAuditFailTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_audit_fail_title, "field 'tvSkillAuditFailTitle'", TextView.class);
    target.rlSkillAuditFailParent = Utils.findRequiredViewAsType(source, R.id.rl_skill_audit_fail_parent, "field 'rlSkillAuditFailParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skill_audit_fail_reEdit, "field 'tvSkillAuditFailReEdit' and method 'onViewClicked'");
    target.tvSkillAuditFailReEdit = Utils.castView(view, R.id.tv_skill_audit_fail_reEdit, "field 'tvSkillAuditFailReEdit'", TextView.class);
    tvSkillAuditFailReEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctv_skill_audit_fail = Utils.findRequiredViewAsType(source, R.id.ctv_skill_audit_fail, "field 'ctv_skill_audit_fail'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSkillAuditFailBack = null;
    target.tvSkillAuditFailTitle = null;
    target.rlSkillAuditFailParent = null;
    target.tvSkillAuditFailReEdit = null;
    target.ctv_skill_audit_fail = null;

    // Clearing the listeners stops the views from holding the anonymous classes, which reference
    // target.
    rlSkillAuditFailBackView.setOnClickListener(null);
    rlSkillAuditFailBackView = null;
    tvSkillAuditFailReEditView.setOnClickListener(null);
    tvSkillAuditFailReEditView = null;

    this.target = null;
  }
}
