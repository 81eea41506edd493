/*
 * Binds the views of a PersonalHomepageActivity layout to the activity's fields and sends clicks
 * on eight of them to the activity's single onViewClicked method. The constructor looks up each
 * view by id inside the source view and casts it to the field's type. For each clickable view, it
 * also keeps the raw View in a private field so that unbind can detach the listener later. unbind
 * clears every target field, removes the eight listeners and sets target to null, so a second
 * unbind throws. Create it on the UI thread after the layout is inflated, and call unbind once
 * when the views are no longer needed.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * T can be PersonalHomepageActivity or a subclass, since the class only touches fields and
 * onViewClicked declared on the activity.
 */
public class PersonalHomepageActivity_ViewBinding<T extends PersonalHomepageActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It becomes null after unbind, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The eight private View fields keep the clickable views reachable after the activity's fields
   * are cleared, so unbind can still remove their listeners.
   */
  private View rlPersonalHomepageBackView;

  private View ivPersonalHomepageHeadphotoView;

  private View tvPersonalHomepageEditFocusView;

  private View llPersonalHomepageChatView;

  private View llPersonalHomepageAtlistView;

  private View ivPersonalHomepageAddView;

  private View ivPersonalHomepageReportView;

  private View ivPersonalHomepageCloseView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup feeds both the cast field and the
    // listener.
    View view;
    target.ivPersonalHomepageIc = Utils.findRequiredViewAsType(source, R.id.iv_personal_homepage_ic, "field 'ivPersonalHomepageIc'", ImageView.class);
    target.tvPersonalHomepageTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_title, "field 'tvPersonalHomepageTitle'", TextView.class);
    // Clickable views are first found untyped and then cast, because the same View object must be
    // stored in rlPersonalHomepageBackView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_personal_homepage_back, "field 'rlPersonalHomepageBack' and method 'onViewClicked'");
    target.rlPersonalHomepageBack = Utils.castView(view, R.id.rl_personal_homepage_back, "field 'rlPersonalHomepageBack'", RelativeLayout.class);
    rlPersonalHomepageBackView = view;
    // DebouncingOnClickListener from Butter Knife collapses rapid repeated taps into one doClick
    // call, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same onViewClicked, so the activity must tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vPersonalHomepageBg = Utils.findRequiredView(source, R.id.v_personal_homepage_bg, "field 'vPersonalHomepageBg'");
    view = Utils.findRequiredView(source, R.id.iv_personal_homepage_headphoto, "field 'ivPersonalHomepageHeadphoto' and method 'onViewClicked'");
    target.ivPersonalHomepageHeadphoto = Utils.castView(view, R.id.iv_personal_homepage_headphoto, "field 'ivPersonalHomepageHeadphoto'", ImageView.class);
    ivPersonalHomepageHeadphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalHomepageNickName = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_nick_name, "field 'tvPersonalHomepageNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_homepage_edit_focus, "field 'tvPersonalHomepageEditFocus' and method 'onViewClicked'");
    target.tvPersonalHomepageEditFocus = Utils.castView(view, R.id.tv_personal_homepage_edit_focus, "field 'tvPersonalHomepageEditFocus'", TextView.class);
    tvPersonalHomepageEditFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalHomepageInproduct = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_inproduct, "field 'tvPersonalHomepageInproduct'", TextView.class);
    target.rvPersonalHomepageInfo = Utils.findRequiredViewAsType(source, R.id.rv_personal_homepage_info, "field 'rvPersonalHomepageInfo'", RecyclerView.class);
    target.rvPersonalHomepageIndicator = Utils.findRequiredViewAsType(source, R.id.rv_personal_homepage_indicator, "field 'rvPersonalHomepageIndicator'", RecyclerView.class);
    target.dragPersonalHomepageAdd = Utils.findRequiredViewAsType(source, R.id.drag_personal_homepage_add, "field 'dragPersonalHomepageAdd'", RelativeLayout.class);
    target.rlPersonalHomepageParent = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_parent, "field 'rlPersonalHomepageParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_homepage_chat, "field 'llPersonalHomepageChat' and method 'onViewClicked'");
    target.llPersonalHomepageChat = Utils.castView(view, R.id.ll_personal_homepage_chat, "field 'llPersonalHomepageChat'", LinearLayout.class);
    llPersonalHomepageChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_homepage_atlist, "field 'llPersonalHomepageAtlist' and method 'onViewClicked'");
    target.llPersonalHomepageAtlist = Utils.castView(view, R.id.ll_personal_homepage_atlist, "field 'llPersonalHomepageAtlist'", LinearLayout.class);
    llPersonalHomepageAtlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPersonalHomepageAtlistChatParent = Utils.findRequiredViewAsType(source, R.id.ll_personal_homepage_atlist_chat_parent, "field 'llPersonalHomepageAtlistChatParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_homepage_add, "field 'ivPersonalHomepageAdd' and method 'onViewClicked'");
    target.ivPersonalHomepageAdd = Utils.castView(view, R.id.iv_personal_homepage_add, "field 'ivPersonalHomepageAdd'", ImageView.class);
    ivPersonalHomepageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_homepage_report, "field 'ivPersonalHomepageReport' and method 'onViewClicked'");
    target.ivPersonalHomepageReport = Utils.castView(view, R.id.iv_personal_homepage_report, "field 'ivPersonalHomepageReport'", ImageView.class);
    ivPersonalHomepageReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with underscore names are bound exactly like the others. Only the activity's field
    // names differ.
    target.frame_personal_homepage_content = Utils.findRequiredViewAsType(source, R.id.frame_personal_homepage_content, "field 'frame_personal_homepage_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_homepage_close, "field 'iv_personal_homepage_close' and method 'onViewClicked'");
    target.iv_personal_homepage_close = Utils.castView(view, R.id.iv_personal_homepage_close, "field 'iv_personal_homepage_close'", ImageView.class);
    ivPersonalHomepageCloseView = view;
    // This is the eighth clickable view. Its listener is removed in unbind via
    // ivPersonalHomepageCloseView.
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
    // target is null only after a previous unbind, so calling unbind twice fails here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so the views can be freed
    // while the activity object lives on.
    target.ivPersonalHomepageIc = null;
    target.tvPersonalHomepageTitle = null;
    target.rlPersonalHomepageBack = null;
    target.vPersonalHomepageBg = null;
    target.ivPersonalHomepageHeadphoto = null;
    target.tvPersonalHomepageNickName = null;
    target.tvPersonalHomepageEditFocus = null;
    target.tvPersonalHomepageInproduct = null;
    target.rvPersonalHomepageInfo = null;
    target.rvPersonalHomepageIndicator = null;
    target.dragPersonalHomepageAdd = null;
    target.rlPersonalHomepageParent = null;
    target.llPersonalHomepageChat = null;
    target.llPersonalHomepageAtlist = null;
    target.llPersonalHomepageAtlistChatParent = null;
    target.ivPersonalHomepageAdd = null;
    target.ivPersonalHomepageReport = null;
    target.frame_personal_homepage_content = null;
    target.iv_personal_homepage_close = null;

    // The anonymous listeners capture target, so each one is removed before its saved view is
    // nulled; otherwise the views would keep the activity reachable.
    rlPersonalHomepageBackView.setOnClickListener(null);
    rlPersonalHomepageBackView = null;
    ivPersonalHomepageHeadphotoView.setOnClickListener(null);
    ivPersonalHomepageHeadphotoView = null;
    tvPersonalHomepageEditFocusView.setOnClickListener(null);
    tvPersonalHomepageEditFocusView = null;
    llPersonalHomepageChatView.setOnClickListener(null);
    llPersonalHomepageChatView = null;
    llPersonalHomepageAtlistView.setOnClickListener(null);
    llPersonalHomepageAtlistView = null;
    ivPersonalHomepageAddView.setOnClickListener(null);
    ivPersonalHomepageAddView = null;
    ivPersonalHomepageReportView.setOnClickListener(null);
    ivPersonalHomepageReportView = null;
    ivPersonalHomepageCloseView.setOnClickListener(null);
    ivPersonalHomepageCloseView = null;

    // Marks the bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
