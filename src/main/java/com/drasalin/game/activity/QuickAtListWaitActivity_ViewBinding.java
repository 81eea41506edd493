/*
 * Binds QuickAtListWaitActivity's view fields to views found in the given layout root. It sends
 * clicks on three of them (back parent, cancel, hide) to the activity's single onViewClicked,
 * which must tell them apart by the view passed in. The constructor does all lookups and wiring.
 * unbind undoes them once, clearing the activity's fields and the three listeners.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.WaitView;

public class QuickAtListWaitActivity_ViewBinding<T extends QuickAtListWaitActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared, so a second unbind
   * throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View backParentView;

  private View cancelView;

  private View hideView;

  @UiThread
  public QuickAtListWaitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivQuickAtListWaitBackIc = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_back_ic, "field 'ivQuickAtListWaitBackIc'", ImageView.class);
    // Looked up untyped first because the same view gets the listener and is stored in
    // backParentView; castView then fails if the layout gives it a different class.
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_wait_back_parent, "field 'rlQuickAtListWaitBackParent' and method 'onViewClicked'");
    target.rlQuickAtListWaitBackParent = Utils.castView(view, R.id.rl_quick_at_list_wait_back_parent, "field 'rlQuickAtListWaitBackParent'", RelativeLayout.class);
    backParentView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlQuickAtListWaitParent = Utils.findRequiredViewAsType(source, R.id.rl_quick_at_list_wait_parent, "field 'rlQuickAtListWaitParent'", RelativeLayout.class);
    // The animator is bound as the app's WaitView type, so the layout view with this id must be a
    // WaitView.
    target.ivQuickAtListWaitAnimator = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_animator, "field 'ivQuickAtListWaitAnimator'", WaitView.class);
    target.tvQuickAtListWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_wait_time, "field 'tvQuickAtListWaitTime'", TextView.class);
    target.llQuickAtListWaitTimeParent = Utils.findRequiredViewAsType(source, R.id.ll_quick_at_list_wait_time_parent, "field 'llQuickAtListWaitTimeParent'", LinearLayout.class);
    // Bound in the same way as the back parent: stored untyped for unbinding, cast for the field,
    // click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_quick_at_list_wait_cancel, "field 'tvQuickAtListWaitCancel' and method 'onViewClicked'");
    target.tvQuickAtListWaitCancel = Utils.castView(view, R.id.tv_quick_at_list_wait_cancel, "field 'tvQuickAtListWaitCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture views use ids ending 1, 3, 5, 7, 9 and 0, and each must be present in the
    // layout.
    target.ivQuickAtListWaitPic1 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_1, "field 'ivQuickAtListWaitPic1'", ImageView.class);
    target.ivQuickAtListWaitPic3 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_3, "field 'ivQuickAtListWaitPic3'", ImageView.class);
    target.ivQuickAtListWaitPic5 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_5, "field 'ivQuickAtListWaitPic5'", ImageView.class);
    target.ivQuickAtListWaitPic7 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_7, "field 'ivQuickAtListWaitPic7'", ImageView.class);
    target.ivQuickAtListWaitPic9 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_9, "field 'ivQuickAtListWaitPic9'", ImageView.class);
    target.ivQuickAtListWaitPic0 = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_wait_pic_0, "field 'ivQuickAtListWaitPic0'", ImageView.class);
    // The third and last clickable view, wired the same way as the other two.
    view = Utils.findRequiredView(source, R.id.iv_quick_at_list_wait_hide, "field 'ivQuickAtListWaitHide' and method 'onViewClicked'");
    target.ivQuickAtListWaitHide = Utils.castView(view, R.id.iv_quick_at_list_wait_hide, "field 'ivQuickAtListWaitHide'", ImageView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version so the fields and listeners here are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code reading any of these fields gets null, so it must not touch them
    // once unbound.
    target.ivQuickAtListWaitBackIc = null;
    target.rlQuickAtListWaitBackParent = null;
    target.rlQuickAtListWaitParent = null;
    target.ivQuickAtListWaitAnimator = null;
    target.tvQuickAtListWaitTime = null;
    target.llQuickAtListWaitTimeParent = null;
    target.tvQuickAtListWaitCancel = null;
    target.ivQuickAtListWaitPic1 = null;
    target.ivQuickAtListWaitPic3 = null;
    target.ivQuickAtListWaitPic5 = null;
    target.ivQuickAtListWaitPic7 = null;
    target.ivQuickAtListWaitPic9 = null;
    target.ivQuickAtListWaitPic0 = null;
    target.ivQuickAtListWaitHide = null;

    // Each anonymous listener captures target, so removing it drops the link from the view back to
    // the activity.
    backParentView.setOnClickListener(null);
    backParentView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    hideView.setOnClickListener(null);
    hideView = null;

    // Cleared last; this null is what the guard at the top detects.
    this.target = null;
  }
}
