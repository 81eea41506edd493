/*
 * Wires the invite-code screen's views into a MyInvitecodeActivity. The constructor looks up seven
 * required views in source and assigns them to the target's fields. It also attaches debounced
 * click listeners to three of those views, and all three forward to target.onViewClicked. The
 * view2131689918-style fields keep the three clickable views so that unbind can detach their
 * listeners later.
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

public class MyInvitecodeActivity_ViewBinding<T extends MyInvitecodeActivity> implements Unbinder {
  protected T target;

  private View view2131689918;

  private View view2131689920;

  private View view2131689924;

  @UiThread
  public MyInvitecodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string that appears in the error if the id is missing or
    // the view has the wrong type, so a layout lacking any of these ids fails here rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.rl_my_invitecode_back, "field 'rlMyInvitecodeBack' and method 'onViewClicked'");
    target.rlMyInvitecodeBack = Utils.castView(view, R.id.rl_my_invitecode_back, "field 'rlMyInvitecodeBack'", RelativeLayout.class);
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked with the clicked view, so that method
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvMyInvitecodeMy = Utils.findRequiredViewAsType(source, R.id.tv_my_invitecode_my, "field 'tvMyInvitecodeMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_invitecode_yao, "field 'tvMyInvitecodeYao' and method 'onViewClicked'");
    target.tvMyInvitecodeYao = Utils.castView(view, R.id.tv_my_invitecode_yao, "field 'tvMyInvitecodeYao'", TextView.class);
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMyInvitecodeFriend = Utils.findRequiredViewAsType(source, R.id.et_my_invitecode_friend, "field 'etMyInvitecodeFriend'", EditText.class);
    target.tvMyInvitecodeFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_invitecode_friend, "field 'tvMyInvitecodeFriend'", TextView.class);
    target.vMyInvitecodeLine = Utils.findRequiredView(source, R.id.v_my_invitecode_line, "field 'vMyInvitecodeLine'");
    view = Utils.findRequiredView(source, R.id.tv_my_invitecode_put, "field 'tvMyInvitecodePut' and method 'onViewClicked'");
    target.tvMyInvitecodePut = Utils.castView(view, R.id.tv_my_invitecode_put, "field 'tvMyInvitecodePut'", TextView.class);
    view2131689924 = view;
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
    // A second call finds target already null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyInvitecodeBack = null;
    target.tvMyInvitecodeMy = null;
    target.tvMyInvitecodeYao = null;
    target.etMyInvitecodeFriend = null;
    target.tvMyInvitecodeFriend = null;
    target.vMyInvitecodeLine = null;
    target.tvMyInvitecodePut = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131689918.setOnClickListener(null);
    view2131689918 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689924.setOnClickListener(null);
    view2131689924 = null;

    this.target = null;
  }
}
