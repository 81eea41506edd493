/*
 * Looks up eleven views by id and assigns them to MeFragment's fields, failing with the quoted
 * description if a view is missing or of the wrong type. It also attaches debounced click
 * listeners to four of those views, and every listener calls the fragment's onViewClicked with the
 * clicked view. Those four views are kept in this object as well, so that unbind can detach their
 * listeners. unbind then nulls all eleven fields and clears target, which makes a second call
 * throw.
 */
package com.drasalin.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held twice, here and in a fragment field, so unbind must clear it in
   * both places.
   */
  private View view2131690872;

  private View view2131690874;

  private View view2131690873;

  private View view2131690878;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // No cast is applied here, so the fragment field receives this view as a plain View.
    target.vMeBg = Utils.findRequiredView(source, R.id.v_me_bg, "field 'vMeBg'");
    // Each clickable view is fetched once, cast for its field, then reused for the listener. Its
    // description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_me_headphoto, "field 'ivMeHeadphoto' and method 'onViewClicked'");
    target.ivMeHeadphoto = Utils.castView(view, R.id.iv_me_headphoto, "field 'ivMeHeadphoto'", ImageView.class);
    view2131690872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_nick_name, "field 'tvMeNickName' and method 'onViewClicked'");
    target.tvMeNickName = Utils.castView(view, R.id.tv_me_nick_name, "field 'tvMeNickName'", TextView.class);
    view2131690874 = view;
    // This listener shares onViewClicked with the others, so the method has to branch on the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMeVip = Utils.findRequiredViewAsType(source, R.id.iv_me_vip, "field 'ivMeVip'", ImageView.class);
    target.tvMeInproduct = Utils.findRequiredViewAsType(source, R.id.tv_me_inproduct, "field 'tvMeInproduct'", TextView.class);
    target.rvMeInfo = Utils.findRequiredViewAsType(source, R.id.rv_me_info, "field 'rvMeInfo'", RecyclerView.class);
    target.rvMeJump = Utils.findRequiredViewAsType(source, R.id.rv_me_jump, "field 'rvMeJump'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_head_info, "field 'llMeHeadInfo' and method 'onViewClicked'");
    target.llMeHeadInfo = Utils.castView(view, R.id.ll_me_head_info, "field 'llMeHeadInfo'", LinearLayout.class);
    view2131690873 = view;
    // This view is looked up after the two clickable views above and wired the same way; all three
    // lead to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llUserId = Utils.findRequiredViewAsType(source, R.id.ll_user_id, "field 'llUserId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_id, "field 'ivCopyId' and method 'onViewClicked'");
    target.ivCopyId = Utils.castView(view, R.id.iv_copy_id, "field 'ivCopyId'", ImageView.class);
    view2131690878 = view;
    // The debounce suppresses repeat clicks in quick succession, so a rapid double tap on this
    // view produces one onViewClicked call.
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
    // A null target means unbind already ran, so the repeated call fails instead of hitting null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vMeBg = null;
    target.ivMeHeadphoto = null;
    target.tvMeNickName = null;
    target.ivMeVip = null;
    target.tvMeInproduct = null;
    target.rvMeInfo = null;
    target.rvMeJump = null;
    target.llMeHeadInfo = null;
    target.tvUserId = null;
    target.llUserId = null;
    target.ivCopyId = null;

    // The four listeners are detached before their references are dropped; the order among the
    // four has no effect.
    view2131690872.setOnClickListener(null);
    view2131690872 = null;
    view2131690874.setOnClickListener(null);
    view2131690874 = null;
    view2131690873.setOnClickListener(null);
    view2131690873 = null;
    view2131690878.setOnClickListener(null);
    view2131690878 = null;

    // Clearing target last is what marks the binding as released for the guard above.
    this.target = null;
  }
}
