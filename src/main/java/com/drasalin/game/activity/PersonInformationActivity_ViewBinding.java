/*
 * Binds the views of a PersonInformationActivity layout to the activity's fields and routes clicks
 * on 13 of them to target.onViewClicked. The constructor goes through the layout in one pass. For
 * a clickable view it looks the view up, casts it, stores it in the activity field, keeps it in a
 * private field and attaches a debouncing listener. A display-only view is looked up and cast in
 * one call. unbind() nulls all 25 activity fields, detaches the 13 listeners and clears target,
 * and the guard at its start lets it succeed only once.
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
import com.drasalin.game.view.AudioRecordButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInformationActivity_ViewBinding<T extends PersonInformationActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); unbind() checks it to refuse a second
   * release.
   */
  protected T target;

  /**
   * Each of these 13 fields holds a view that has a click listener, so unbind() can still remove
   * the listener after the activity's matching field is nulled.
   */
  private View view2131624360;

  private View view2131624361;

  private View view2131624363;

  private View view2131624365;

  private View view2131624367;

  private View view2131624368;

  private View view2131624369;

  private View view2131624371;

  private View view2131624373;

  private View view2131624379;

  private View view2131624383;

  private View view2131624375;

  private View view2131624377;

  /**
   * Any required id missing from source stops construction at that lookup, leaving only the fields
   * bound before it set on target.
   */
  @UiThread
  public PersonInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so a failure message shows which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.rl_person_info_back, "field 'rlPersonInfoBack' and method 'onViewClicked'");
    target.rlPersonInfoBack = Utils.castView(view, R.id.rl_person_info_back, "field 'rlPersonInfoBack'", RelativeLayout.class);
    view2131624360 = view;
    // Every listener forwards the clicked view to the same onViewClicked, so the activity can tell
    // these 13 rows and buttons apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this parent layout and the head photo get no listener and no
    // retained reference, since unbind() has no listener of theirs to remove.
    target.rlPersonInfoParent = Utils.findRequiredViewAsType(source, R.id.rl_person_info_parent, "field 'rlPersonInfoParent'", RelativeLayout.class);
    target.civPersonInfoHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_person_info_head_photo, "field 'civPersonInfoHeadPhoto'", CircleImageView.class);
    // The head row is the click target while the photo inside it is bound without a listener; taps
    // on the row reach onViewClicked through this listener.
    view = Utils.findRequiredView(source, R.id.ll_person_info_head, "field 'llPersonInfoHead' and method 'onViewClicked'");
    target.llPersonInfoHead = Utils.castView(view, R.id.ll_person_info_head, "field 'llPersonInfoHead'", LinearLayout.class);
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nick, qian, birthday, star, like, work and adress rows follow one pattern: a TextView
    // bound for display and a clickable LinearLayout whose click goes to onViewClicked.
    target.tvPersonInfoNick = Utils.findRequiredViewAsType(source, R.id.tv_person_info_nick, "field 'tvPersonInfoNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_nick, "field 'llPersonInfoNick' and method 'onViewClicked'");
    target.llPersonInfoNick = Utils.castView(view, R.id.ll_person_info_nick, "field 'llPersonInfoNick'", LinearLayout.class);
    view2131624363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonInfoQian = Utils.findRequiredViewAsType(source, R.id.tv_person_info_qian, "field 'tvPersonInfoQian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_qian, "field 'llPersonInfoQian' and method 'onViewClicked'");
    target.llPersonInfoQian = Utils.castView(view, R.id.ll_person_info_qian, "field 'llPersonInfoQian'", LinearLayout.class);
    view2131624365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two sex options are separate views with separate listeners; which one was tapped is
    // known only from the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_person_info_sex_girl, "field 'llPersonInfoSexGirl' and method 'onViewClicked'");
    target.llPersonInfoSexGirl = Utils.castView(view, R.id.ll_person_info_sex_girl, "field 'llPersonInfoSexGirl'", LinearLayout.class);
    view2131624367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_info_sex_boy, "field 'llPersonInfoSexBoy' and method 'onViewClicked'");
    target.llPersonInfoSexBoy = Utils.castView(view, R.id.ll_person_info_sex_boy, "field 'llPersonInfoSexBoy'", LinearLayout.class);
    view2131624368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_person_info_birthday, "field 'tvPersonInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_birthday, "field 'llPersonInfoBirthday' and method 'onViewClicked'");
    target.llPersonInfoBirthday = Utils.castView(view, R.id.ll_person_info_birthday, "field 'llPersonInfoBirthday'", LinearLayout.class);
    view2131624369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonInfoStar = Utils.findRequiredViewAsType(source, R.id.tv_person_info_star, "field 'tvPersonInfoStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_star, "field 'llPersonInfoStar' and method 'onViewClicked'");
    target.llPersonInfoStar = Utils.castView(view, R.id.ll_person_info_star, "field 'llPersonInfoStar'", LinearLayout.class);
    view2131624371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonInfoLike = Utils.findRequiredViewAsType(source, R.id.tv_person_info_like, "field 'tvPersonInfoLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_like, "field 'llPersonInfoLike' and method 'onViewClicked'");
    target.llPersonInfoLike = Utils.castView(view, R.id.ll_person_info_like, "field 'llPersonInfoLike'", LinearLayout.class);
    view2131624373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The audio row binds a seconds label, a clickable row, an AudioRecordButton, a clickable show
    // image and a second image, and only the row and the show image report clicks here.
    target.tvPersonInfoAudioSecond = Utils.findRequiredViewAsType(source, R.id.tv_person_info_audio_second, "field 'tvPersonInfoAudioSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_audio, "field 'llPersonInfoAudio' and method 'onViewClicked'");
    target.llPersonInfoAudio = Utils.castView(view, R.id.ll_person_info_audio, "field 'llPersonInfoAudio'", LinearLayout.class);
    view2131624379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The AudioRecordButton gets no click listener from this binding, so any input it handles does
    // not go through onViewClicked.
    target.arbPersonInfoAudioSpeak = Utils.findRequiredViewAsType(source, R.id.arb_person_info_audio_speak, "field 'arbPersonInfoAudioSpeak'", AudioRecordButton.class);
    // This ImageView is clickable, while the icon bound next to it is not; both are cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_person_info_audio_show, "field 'ivPersonInfoAudioShow' and method 'onViewClicked'");
    target.ivPersonInfoAudioShow = Utils.castView(view, R.id.iv_person_info_audio_show, "field 'ivPersonInfoAudioShow'", ImageView.class);
    view2131624383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icPersonInfoAudioIc = Utils.findRequiredViewAsType(source, R.id.ic_person_info_audio_ic, "field 'icPersonInfoAudioIc'", ImageView.class);
    target.tvPersonInfoWork = Utils.findRequiredViewAsType(source, R.id.tv_person_info_work, "field 'tvPersonInfoWork'", TextView.class);
    // The work and adress rows are bound after the audio views; the order in which listeners are
    // attached does not affect which clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_person_info_work, "field 'llPersonInfoWork' and method 'onViewClicked'");
    target.llPersonInfoWork = Utils.castView(view, R.id.ll_person_info_work, "field 'llPersonInfoWork'", LinearLayout.class);
    view2131624375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonInfoAdress = Utils.findRequiredViewAsType(source, R.id.tv_person_info_adress, "field 'tvPersonInfoAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info_adress, "field 'llPersonInfoAdress' and method 'onViewClicked'");
    target.llPersonInfoAdress = Utils.castView(view, R.id.ll_person_info_adress, "field 'llPersonInfoAdress'", LinearLayout.class);
    view2131624377 = view;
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
    // A second unbind() throws here instead of calling setOnClickListener on view fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the activity stop referring to the views, including display-only ones
    // that this class never kept itself.
    target.rlPersonInfoBack = null;
    target.rlPersonInfoParent = null;
    target.civPersonInfoHeadPhoto = null;
    target.llPersonInfoHead = null;
    target.tvPersonInfoNick = null;
    target.llPersonInfoNick = null;
    target.tvPersonInfoQian = null;
    target.llPersonInfoQian = null;
    target.llPersonInfoSexGirl = null;
    target.llPersonInfoSexBoy = null;
    target.tvPersonInfoBirthday = null;
    target.llPersonInfoBirthday = null;
    target.tvPersonInfoStar = null;
    target.llPersonInfoStar = null;
    target.tvPersonInfoLike = null;
    target.llPersonInfoLike = null;
    target.tvPersonInfoAudioSecond = null;
    target.llPersonInfoAudio = null;
    target.arbPersonInfoAudioSpeak = null;
    target.ivPersonInfoAudioShow = null;
    target.icPersonInfoAudioIc = null;
    target.tvPersonInfoWork = null;
    target.llPersonInfoWork = null;
    target.tvPersonInfoAdress = null;
    target.llPersonInfoAdress = null;

    // Each anonymous listener captures target, so removing it stops any of these views that
    // outlives the activity from keeping the activity reachable.
    view2131624360.setOnClickListener(null);
    view2131624360 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
    view2131624363.setOnClickListener(null);
    view2131624363 = null;
    view2131624365.setOnClickListener(null);
    view2131624365 = null;
    view2131624367.setOnClickListener(null);
    view2131624367 = null;
    view2131624368.setOnClickListener(null);
    view2131624368 = null;
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
    view2131624371.setOnClickListener(null);
    view2131624371 = null;
    view2131624373.setOnClickListener(null);
    view2131624373 = null;
    view2131624379.setOnClickListener(null);
    view2131624379 = null;
    view2131624383.setOnClickListener(null);
    view2131624383 = null;
    view2131624375.setOnClickListener(null);
    view2131624375 = null;
    view2131624377.setOnClickListener(null);
    view2131624377 = null;

    // Cleared last, once every field and listener is released, so the guard at the start of
    // unbind() rejects any later call.
    this.target = null;
  }
}
