/*
 * Binds SkillAuditProgressActivity's back button, title and parent layout from a view hierarchy.
 * Clicks on the back button go through a debounced listener to the activity's no-argument
 * onViewClicked. unbind sets these fields to null, detaches the listener and clears target, so
 * calling it twice throws IllegalStateException.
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

public class SkillAuditProgressActivity_ViewBinding<T extends SkillAuditProgressActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back view gets a listener, so it is the only view kept here for unbind.
   */
  private View rlSkillAuditProgressBackView;

  @UiThread
  public SkillAuditProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_skill_audit_progress_back, "field 'rlSkillAuditProgressBack' and method 'onViewClicked'");
    target.rlSkillAuditProgressBack = Utils.castView(view, R.id.rl_skill_audit_progress_back, "field 'rlSkillAuditProgressBack'", RelativeLayout.class);
    rlSkillAuditProgressBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed here, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvSkillAuditProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_audit_progress_title, "field 'tvSkillAuditProgressTitle'", TextView.class);
    target.rlSkillAuditProgressParent = Utils.findRequiredViewAsType(source, R.id.rl_skill_audit_progress_parent, "field 'rlSkillAuditProgressParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSkillAuditProgressBack = null;
    target.tvSkillAuditProgressTitle = null;
    target.rlSkillAuditProgressParent = null;

    // The listener is removed before the reference is dropped; afterwards this binding can no
    // longer reach the view.
    rlSkillAuditProgressBackView.setOnClickListener(null);
    rlSkillAuditProgressBackView = null;

    this.target = null;
  }
}
