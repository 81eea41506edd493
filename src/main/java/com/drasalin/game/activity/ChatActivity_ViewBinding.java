/*
 * Wires a ChatActivity's layout to its view fields and click handling, and later undoes that
 * wiring. The constructor finds each required view under the given source view, casts it to the
 * field's declared type and assigns it onto the target activity. For eight clickable views it also
 * keeps its own reference and installs a listener that forwards the click to the activity's single
 * onViewClicked(View) method. unbind clears every assigned field and each of those listeners, then
 * forgets the target, so it must be called once after the constructor; a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.drasalin.game.R;
import com.drasalin.game.view.AudioRecordView;
import com.drasalin.game.view.DragFloatTextView;
import com.drasalin.game.view.NewAudioPlayView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * The type parameter lets the same binding fill the inherited fields of any ChatActivity subclass
 * through one target reference.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Held until unbind so it knows which activity's fields to clear; it is set back to null there,
   * which is also how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these eight fields keeps one clickable view found in the constructor, so unbind can
   * remove the listener installed on it. The fields on the target cannot serve this purpose,
   * because unbind nulls them before the listeners are removed.
   */
  private View view2131689735;

  private View view2131689736;

  private View view2131689768;

  private View view2131689769;

  private View view2131689742;

  private View view2131689739;

  private View view2131689752;

  private View view2131689750;

  /**
   * Must run on the main thread, since it touches views. Each lookup throws an
   * IllegalStateException naming the field (and the method, for clickable views) if the id is
   * absent, and castView throws if the view found has another class. A layout missing any of these
   * ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    // The anonymous listeners below capture the constructor parameter directly. That is why unbind
    // has to detach them instead of relying on this field being cleared.
    this.target = target;

    View view;
    // The untyped view is looked up first because it is needed twice: once cast for the field, and
    // once kept to carry the listener.
    view = Utils.findRequiredView(source, R.id.rl_chat_back, "field 'rlChatBack' and method 'onViewClicked'");
    target.rlChatBack = Utils.castView(view, R.id.rl_chat_back, "field 'rlChatBack'", RelativeLayout.class);
    view2131689735 = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the previous click's
    // re-enable post has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands the clicked view to the activity; that argument is the only way the shared
        // onViewClicked can tell the eight clickable views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_nick_name, "field 'tvChatNickName' and method 'onViewClicked'");
    target.tvChatNickName = Utils.castView(view, R.id.tv_chat_nick_name, "field 'tvChatNickName'", TextView.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the cast in one step and keeps no local reference, since unbind only has to null the field.
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    target.refreshChat = Utils.findRequiredViewAsType(source, R.id.refresh_chat, "field 'refreshChat'", SmartRefreshLayout.class);
    target.etInputChat = Utils.findRequiredViewAsType(source, R.id.et_input_chat, "field 'etInputChat'", EmojiconEditText.class);
    target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelRelativeLayout.class);
    target.viewpagerChat = Utils.findRequiredViewAsType(source, R.id.viewpager_chat, "field 'viewpagerChat'", ViewPager.class);
    target.llChatIndicator = Utils.findRequiredViewAsType(source, R.id.ll_chat_indicator, "field 'llChatIndicator'", LinearLayout.class);
    target.kpLlParent = Utils.findRequiredViewAsType(source, R.id.kp_ll_parent, "field 'kpLlParent'", KPSwitchRootLinearLayout.class);
    target.rlChatEmojiParent = Utils.findRequiredViewAsType(source, R.id.rl_chat_emoji_parent, "field 'rlChatEmojiParent'", RelativeLayout.class);
    target.viewpagerGift = Utils.findRequiredViewAsType(source, R.id.viewpager_gift, "field 'viewpagerGift'", ViewPager.class);
    target.llChatGiftIndicator = Utils.findRequiredViewAsType(source, R.id.ll_chat_gift_indicator, "field 'llChatGiftIndicator'", LinearLayout.class);
    target.rlChatGiftParent = Utils.findRequiredViewAsType(source, R.id.rl_chat_gift_parent, "field 'rlChatGiftParent'", RelativeLayout.class);
    target.rlChatParent = Utils.findRequiredViewAsType(source, R.id.rl_chat_parent, "field 'rlChatParent'", RelativeLayout.class);
    target.rvChatPicBottom = Utils.findRequiredViewAsType(source, R.id.rv_chat_pic_bottom, "field 'rvChatPicBottom'", RecyclerView.class);
    target.rlChatPicParent = Utils.findRequiredViewAsType(source, R.id.rl_chat_pic_parent, "field 'rlChatPicParent'", RelativeLayout.class);
    // Same pattern as the header views: assign the field, keep the reference, then attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_chat_picture_select, "field 'tvChatPictureSelect' and method 'onViewClicked'");
    target.tvChatPictureSelect = Utils.castView(view, R.id.tv_chat_picture_select, "field 'tvChatPictureSelect'", TextView.class);
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_send_image, "field 'tvChatSendImage' and method 'onViewClicked'");
    target.tvChatSendImage = Utils.castView(view, R.id.tv_chat_send_image, "field 'tvChatSendImage'", TextView.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChatFunction = Utils.findRequiredViewAsType(source, R.id.rv_chat_function, "field 'rvChatFunction'", RecyclerView.class);
    target.tvChatAudioRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_audio_record_time, "field 'tvChatAudioRecordTime'", TextView.class);
    target.ivChatAudioRecordPic = Utils.findRequiredViewAsType(source, R.id.iv_chat_audio_record_pic, "field 'ivChatAudioRecordPic'", ImageView.class);
    target.audiorecChatRecord = Utils.findRequiredViewAsType(source, R.id.audiorec_chat_record, "field 'audiorecChatRecord'", AudioRecordView.class);
    target.tvChatAudioRecordState = Utils.findRequiredViewAsType(source, R.id.tv_chat_audio_record_state, "field 'tvChatAudioRecordState'", TextView.class);
    target.llChatAudioParent = Utils.findRequiredViewAsType(source, R.id.ll_chat_audio_parent, "field 'llChatAudioParent'", LinearLayout.class);
    target.ivChatFrindHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_chat_frind_headphoto, "field 'ivChatFrindHeadphoto'", ImageView.class);
    // The field's type is NewAudioPlayView, so castView fails here if the layout places a
    // different view class under this id.
    view = Utils.findRequiredView(source, R.id.iv_chat_frind_audio_pic, "field 'ivChatFrindAudioPic' and method 'onViewClicked'");
    target.ivChatFrindAudioPic = Utils.castView(view, R.id.iv_chat_frind_audio_pic, "field 'ivChatFrindAudioPic'", NewAudioPlayView.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatFriendRecCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_friend_rec_count, "field 'tvChatFriendRecCount'", TextView.class);
    target.tvChatFriendHobby = Utils.findRequiredViewAsType(source, R.id.tv_chat_friend_hobby, "field 'tvChatFriendHobby'", TextView.class);
    target.rvChatFriendSkill = Utils.findRequiredViewAsType(source, R.id.rv_chat_friend_skill, "field 'rvChatFriendSkill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_chat_friend_parent, "field 'rlChatFriendParent' and method 'onViewClicked'");
    target.rlChatFriendParent = Utils.castView(view, R.id.rl_chat_friend_parent, "field 'rlChatFriendParent'", RelativeLayout.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dragf_chat_atlist, "field 'dragfChatAtlist' and method 'onViewClicked'");
    target.dragfChatAtlist = Utils.castView(view, R.id.dragf_chat_atlist, "field 'dragfChatAtlist'", DragFloatTextView.class);
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view; only plain fields follow, so the eight kept references are
    // complete after this listener.
    view = Utils.findRequiredView(source, R.id.iv_chat_send, "field 'ivChatSend' and method 'onViewClicked'");
    target.ivChatSend = Utils.castView(view, R.id.iv_chat_send, "field 'ivChatSend'", ImageView.class);
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_chat_skill_price, "field 'tvChatSkillPrice'", TextView.class);
    target.llChatSendParent = Utils.findRequiredViewAsType(source, R.id.ll_chat_send_parent, "field 'llChatSendParent'", LinearLayout.class);
    // The field name and the id differ here; the lookup goes by the id, so renaming the field
    // alone does not change which view it receives.
    target.ivNullAudio = Utils.findRequiredViewAsType(source, R.id.iv_chat_n_audio, "field 'ivNullAudio'", ImageView.class);
    target.appbarlayoutChat = Utils.findRequiredViewAsType(source, R.id.appbarlayout_chat, "field 'appbarlayoutChat'", AppBarLayout.class);
  }

  /**
   * CallSuper requires any override to call this implementation; otherwise the fields and
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, so each constructed binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the view fields drops the activity's references to the layout, so any later use of
    // them fails with a NullPointerException instead of acting on detached views.
    target.rlChatBack = null;
    target.tvChatNickName = null;
    target.rvChatList = null;
    target.refreshChat = null;
    target.etInputChat = null;
    target.panelRoot = null;
    target.viewpagerChat = null;
    target.llChatIndicator = null;
    target.kpLlParent = null;
    target.rlChatEmojiParent = null;
    target.viewpagerGift = null;
    target.llChatGiftIndicator = null;
    target.rlChatGiftParent = null;
    target.rlChatParent = null;
    target.rvChatPicBottom = null;
    target.rlChatPicParent = null;
    target.tvChatPictureSelect = null;
    target.tvChatSendImage = null;
    target.rvChatFunction = null;
    target.tvChatAudioRecordTime = null;
    target.ivChatAudioRecordPic = null;
    target.audiorecChatRecord = null;
    target.tvChatAudioRecordState = null;
    target.llChatAudioParent = null;
    target.ivChatFrindHeadphoto = null;
    target.ivChatFrindAudioPic = null;
    target.tvChatFriendRecCount = null;
    target.tvChatFriendHobby = null;
    target.rvChatFriendSkill = null;
    target.rlChatFriendParent = null;
    target.dragfChatAtlist = null;
    target.ivChatSend = null;
    target.tvChatSkillPrice = null;
    target.llChatSendParent = null;
    target.ivNullAudio = null;
    target.appbarlayoutChat = null;

    // Each listener captured the target, so detaching it breaks the view-to-activity link that
    // nulling the fields alone leaves in place. The kept reference is dropped right after.
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;

    // Cleared last; this null is what the check at the start of unbind tests on a repeat call.
    this.target = null;
  }
}
