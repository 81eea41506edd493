/*
 * Connects the profile-editing screen's layout to fields of an EditUserInfoActivity and routes
 * taps on nine of those views to the activity's single onViewClicked handler. The constructor
 * finds each view by resource id under the given root view, assigns it to the matching activity
 * field and, for clickable ones, keeps a private reference and attaches a debouncing listener.
 * unbind nulls all eighteen activity fields, detaches the nine listeners through the private
 * references and clears the target. It must be called at most once, after a constructor that
 * completed.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, which treats null here as proof the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * These nine private view references exist only so unbind can remove listeners after the
   * activity's fields are gone. They are set only for views with a click handler.
   */
  private View rlEditUserInfoBackParentView;

  private View ivEditUserInfoHeadphotoView;

  private View tvEditUserInfoBirthdayView;

  private View llEditUserInfoBoyParentView;

  private View llEditUserInfoGirlParentView;

  private View tvEditUserInfoHobbyView;

  private View tvEditUserInfoWorkView;

  private View tvEditUserInfoAudioView;

  private View tvEditUserInfoPutView;

  /**
   * Must run on the UI thread. Every lookup is required, so if any id is missing from the layout
   * or names a view of the wrong type, an IllegalStateException naming that field is thrown, and
   * later bindings are not made.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the lookup, cast, stored reference and listener all refer
    // to the same object.
    View view;
    target.ivEditUserInfoBackIc = Utils.findRequiredViewAsType(source, R.id.iv_edit_user_info_back_ic, "field 'ivEditUserInfoBackIc'", ImageView.class);
    target.tvEditUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info_title, "field 'tvEditUserInfoTitle'", TextView.class);
    // A clickable view takes two steps. A plain lookup gives the View used for the listener, and
    // castView then checks it is a RelativeLayout before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_edit_user_info_back_parent, "field 'rlEditUserInfoBackParent' and method 'onViewClicked'");
    target.rlEditUserInfoBackParent = Utils.castView(view, R.id.rl_edit_user_info_back_parent, "field 'rlEditUserInfoBackParent'", RelativeLayout.class);
    rlEditUserInfoBackParentView = view;
    // The debouncing listener ignores a tap that comes while a previous one is still pending.
    // onViewClicked receives the tapped view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEditUserInfoParent = Utils.findRequiredViewAsType(source, R.id.rl_edit_user_info_parent, "field 'rlEditUserInfoParent'", RelativeLayout.class);
    // The head photo image is itself the tap target.
    view = Utils.findRequiredView(source, R.id.iv_edit_user_info_headphoto, "field 'ivEditUserInfoHeadphoto' and method 'onViewClicked'");
    target.ivEditUserInfoHeadphoto = Utils.castView(view, R.id.iv_edit_user_info_headphoto, "field 'ivEditUserInfoHeadphoto'", ImageView.class);
    ivEditUserInfoHeadphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEditUserInfoNickname = Utils.findRequiredViewAsType(source, R.id.et_edit_user_info_nickname, "field 'etEditUserInfoNickname'", EditText.class);
    target.etEditUserInfoSign = Utils.findRequiredViewAsType(source, R.id.et_edit_user_info_sign, "field 'etEditUserInfoSign'", EditText.class);
    // Birthday is a TextView with a click handler rather than an EditText, so its value can only
    // be changed by code the handler runs.
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info_birthday, "field 'tvEditUserInfoBirthday' and method 'onViewClicked'");
    target.tvEditUserInfoBirthday = Utils.castView(view, R.id.tv_edit_user_info_birthday, "field 'tvEditUserInfoBirthday'", TextView.class);
    tvEditUserInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The boy icon and label are bound for reading or styling only. The enclosing layout below is
    // the one that receives taps.
    target.ivEditUserInfoBoy = Utils.findRequiredViewAsType(source, R.id.iv_edit_user_info_boy, "field 'ivEditUserInfoBoy'", ImageView.class);
    target.tvEditUserInfoBoy = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info_boy, "field 'tvEditUserInfoBoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_user_info_boy_parent, "field 'llEditUserInfoBoyParent' and method 'onViewClicked'");
    target.llEditUserInfoBoyParent = Utils.castView(view, R.id.ll_edit_user_info_boy_parent, "field 'llEditUserInfoBoyParent'", LinearLayout.class);
    llEditUserInfoBoyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEditUserInfoGirl = Utils.findRequiredViewAsType(source, R.id.iv_edit_user_info_girl, "field 'ivEditUserInfoGirl'", ImageView.class);
    target.tvEditUserInfoGirl = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info_girl, "field 'tvEditUserInfoGirl'", TextView.class);
    // The girl option mirrors the boy option: the layout takes the tap, and its icon and label are
    // bound above without listeners.
    view = Utils.findRequiredView(source, R.id.ll_edit_user_info_girl_parent, "field 'llEditUserInfoGirlParent' and method 'onViewClicked'");
    target.llEditUserInfoGirlParent = Utils.castView(view, R.id.ll_edit_user_info_girl_parent, "field 'llEditUserInfoGirlParent'", LinearLayout.class);
    llEditUserInfoGirlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Hobby, work and audio are clickable text views bound in the same way, each needing its own
    // stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info_hobby, "field 'tvEditUserInfoHobby' and method 'onViewClicked'");
    target.tvEditUserInfoHobby = Utils.castView(view, R.id.tv_edit_user_info_hobby, "field 'tvEditUserInfoHobby'", TextView.class);
    tvEditUserInfoHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info_work, "field 'tvEditUserInfoWork' and method 'onViewClicked'");
    target.tvEditUserInfoWork = Utils.castView(view, R.id.tv_edit_user_info_work, "field 'tvEditUserInfoWork'", TextView.class);
    tvEditUserInfoWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info_audio, "field 'tvEditUserInfoAudio' and method 'onViewClicked'");
    target.tvEditUserInfoAudio = Utils.castView(view, R.id.tv_edit_user_info_audio, "field 'tvEditUserInfoAudio'", TextView.class);
    tvEditUserInfoAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view. It shares the same handler, so onViewClicked must tell it apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info_put, "field 'tvEditUserInfoPut' and method 'onViewClicked'");
    target.tvEditUserInfoPut = Utils.castView(view, R.id.tv_edit_user_info_put, "field 'tvEditUserInfoPut'", TextView.class);
    tvEditUserInfoPutView = view;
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
    // The guard makes a second unbind fail loudly. It also stops the listener cleanup below from
    // running on already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivEditUserInfoBackIc = null;
    target.tvEditUserInfoTitle = null;
    target.rlEditUserInfoBackParent = null;
    target.rlEditUserInfoParent = null;
    target.ivEditUserInfoHeadphoto = null;
    target.etEditUserInfoNickname = null;
    target.etEditUserInfoSign = null;
    target.tvEditUserInfoBirthday = null;
    target.ivEditUserInfoBoy = null;
    target.tvEditUserInfoBoy = null;
    target.llEditUserInfoBoyParent = null;
    target.ivEditUserInfoGirl = null;
    target.tvEditUserInfoGirl = null;
    target.llEditUserInfoGirlParent = null;
    target.tvEditUserInfoHobby = null;
    target.tvEditUserInfoWork = null;
    target.tvEditUserInfoAudio = null;
    target.tvEditUserInfoPut = null;

    // Each listener captures the activity. Removing them breaks the path from the view tree back
    // to the activity before the private references are dropped.
    rlEditUserInfoBackParentView.setOnClickListener(null);
    rlEditUserInfoBackParentView = null;
    ivEditUserInfoHeadphotoView.setOnClickListener(null);
    ivEditUserInfoHeadphotoView = null;
    tvEditUserInfoBirthdayView.setOnClickListener(null);
    tvEditUserInfoBirthdayView = null;
    llEditUserInfoBoyParentView.setOnClickListener(null);
    llEditUserInfoBoyParentView = null;
    llEditUserInfoGirlParentView.setOnClickListener(null);
    llEditUserInfoGirlParentView = null;
    tvEditUserInfoHobbyView.setOnClickListener(null);
    tvEditUserInfoHobbyView = null;
    tvEditUserInfoWorkView.setOnClickListener(null);
    tvEditUserInfoWorkView = null;
    tvEditUserInfoAudioView.setOnClickListener(null);
    tvEditUserInfoAudioView = null;
    tvEditUserInfoPutView.setOnClickListener(null);
    tvEditUserInfoPutView = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
