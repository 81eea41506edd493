/*
 * Binds a second activity's layout onto its fields. Twenty-one widgets are looked up by resource
 * id, and nine of them also get a click listener that forwards to the activity's onViewClicked.
 * Each clickable view is kept in a private field so unbind can later detach its listener. The
 * constructor has to run first, on the UI thread, and unbind may run once: it clears the
 * activity's fields, removes the listeners and drops the target.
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
import com.drasalin.game.view.AudioRecordButton;
import com.drasalin.game.view.CanScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishPlayWithActivity_ViewBinding<T extends PublishPlayWithActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * The nine View fields below exist only so unbind can reach the views whose listeners it must
   * remove.
   */
  private View rlPublishPlayWithBackView;

  private View llPublishPlayWithGameView;

  private View llPublishPlayWithDengjiView;

  private View etPublishPlayWithPriceView;

  private View llPublishPlayWithAudioView;

  private View tvPublishPlayWithRecordView;

  private View rlPublishPlayWithUploadPhotoView;

  private View tvPublishPlayWithSendView;

  private View tvPublishPlayWithPriceView;

  /**
   * source is the root to search. Every id must resolve to a view of the stated class, or the
   * lookup throws with the quoted description in its message.
   */
  @UiThread
  public PublishPlayWithActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and typing are split: findRequiredView gets an untyped view,
    // castView checks its class for the field, and the untyped reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_back, "field 'rlPublishPlayWithBack' and method 'onViewClicked'");
    target.rlPublishPlayWithBack = Utils.castView(view, R.id.rl_publish_play_with_back, "field 'rlPublishPlayWithBack'", RelativeLayout.class);
    rlPublishPlayWithBackView = view;
    // Debounced so that a burst of clicks on one control does not reach onViewClicked repeatedly.
    // Every listener here passes the clicked view, which is how the single handler tells the nine
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPublishPlayWithParent = Utils.findRequiredViewAsType(source, R.id.rl_publish_play_with_parent, "field 'rlPublishPlayWithParent'", RelativeLayout.class);
    target.civPublishPlayWithPhoto = Utils.findRequiredViewAsType(source, R.id.civ_publish_play_with_photo, "field 'civPublishPlayWithPhoto'", CircleImageView.class);
    target.tvPublishPlayWithNick = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_nick, "field 'tvPublishPlayWithNick'", TextView.class);
    target.tvPublishPlayWithGame = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_game, "field 'tvPublishPlayWithGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_play_with_game, "field 'llPublishPlayWithGame' and method 'onViewClicked'");
    target.llPublishPlayWithGame = Utils.castView(view, R.id.ll_publish_play_with_game, "field 'llPublishPlayWithGame'", LinearLayout.class);
    llPublishPlayWithGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A lookup failure anywhere stops binding at that point, leaving the fields assigned before it
    // set on the target.
    target.tvPublishPlayWithDengji = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_dengji, "field 'tvPublishPlayWithDengji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_play_with_dengji, "field 'llPublishPlayWithDengji' and method 'onViewClicked'");
    target.llPublishPlayWithDengji = Utils.castView(view, R.id.ll_publish_play_with_dengji, "field 'llPublishPlayWithDengji'", LinearLayout.class);
    llPublishPlayWithDengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This price view is bound as a TextView and made clickable, unlike the plain text input bound
    // next.
    view = Utils.findRequiredView(source, R.id.et_publish_play_with_price, "field 'etPublishPlayWithPrice' and method 'onViewClicked'");
    target.etPublishPlayWithPrice = Utils.castView(view, R.id.et_publish_play_with_price, "field 'etPublishPlayWithPrice'", TextView.class);
    etPublishPlayWithPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPublishPlayWithJineng = Utils.findRequiredViewAsType(source, R.id.et_publish_play_with_jineng, "field 'etPublishPlayWithJineng'", EditText.class);
    target.tvPublishPlayWithSecond = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_second, "field 'tvPublishPlayWithSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_play_with_audio, "field 'llPublishPlayWithAudio' and method 'onViewClicked'");
    target.llPublishPlayWithAudio = Utils.castView(view, R.id.ll_publish_play_with_audio, "field 'llPublishPlayWithAudio'", LinearLayout.class);
    llPublishPlayWithAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast checks that the inflated view really is an AudioRecordButton, so a different view
    // class under this id makes binding throw.
    view = Utils.findRequiredView(source, R.id.tv_publish_play_with_record, "field 'tvPublishPlayWithRecord' and method 'onViewClicked'");
    target.tvPublishPlayWithRecord = Utils.castView(view, R.id.tv_publish_play_with_record, "field 'tvPublishPlayWithRecord'", AudioRecordButton.class);
    tvPublishPlayWithRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivPublishPlayWithUpPhoto = Utils.findRequiredViewAsType(source, R.id.riv_publish_play_with_up_photo, "field 'rivPublishPlayWithUpPhoto'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_upload_photo, "field 'rlPublishPlayWithUploadPhoto' and method 'onViewClicked'");
    target.rlPublishPlayWithUploadPhoto = Utils.castView(view, R.id.rl_publish_play_with_upload_photo, "field 'rlPublishPlayWithUploadPhoto'", RelativeLayout.class);
    rlPublishPlayWithUploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_play_with_send, "field 'tvPublishPlayWithSend' and method 'onViewClicked'");
    target.tvPublishPlayWithSend = Utils.castView(view, R.id.tv_publish_play_with_send, "field 'tvPublishPlayWithSend'", TextView.class);
    tvPublishPlayWithSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding assigns this field by its underscore name, so the activity must declare it under
    // exactly that name.
    target.tv_publish_play_with_tile = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_tile, "field 'tv_publish_play_with_tile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_play_with_price, "field 'tvPublishPlayWithPrice' and method 'onViewClicked'");
    target.tvPublishPlayWithPrice = Utils.castView(view, R.id.tv_publish_play_with_price, "field 'tvPublishPlayWithPrice'", TextView.class);
    tvPublishPlayWithPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and the two indicator images get fields only, so nulling them is their whole
    // cleanup.
    target.scrollviewPublishPlayWith = Utils.findRequiredViewAsType(source, R.id.scrollview_publish_play_with, "field 'scrollviewPublishPlayWith'", CanScrollView.class);
    target.ivPublishPlayWithIndi = Utils.findRequiredViewAsType(source, R.id.iv_publish_play_with_indi, "field 'ivPublishPlayWithIndi'", ImageView.class);
    target.ivPublishPlayWithIndiD = Utils.findRequiredViewAsType(source, R.id.iv_publish_play_with_indi_d, "field 'ivPublishPlayWithIndiD'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, including the ones without listeners, so the activity no longer
    // holds the views of its layout.
    target.rlPublishPlayWithBack = null;
    target.rlPublishPlayWithParent = null;
    target.civPublishPlayWithPhoto = null;
    target.tvPublishPlayWithNick = null;
    target.tvPublishPlayWithGame = null;
    target.llPublishPlayWithGame = null;
    target.tvPublishPlayWithDengji = null;
    target.llPublishPlayWithDengji = null;
    target.etPublishPlayWithPrice = null;
    target.etPublishPlayWithJineng = null;
    target.tvPublishPlayWithSecond = null;
    target.llPublishPlayWithAudio = null;
    target.tvPublishPlayWithRecord = null;
    target.rivPublishPlayWithUpPhoto = null;
    target.rlPublishPlayWithUploadPhoto = null;
    target.tvPublishPlayWithSend = null;
    target.tv_publish_play_with_tile = null;
    target.tvPublishPlayWithPrice = null;
    target.scrollviewPublishPlayWith = null;
    target.ivPublishPlayWithIndi = null;
    target.ivPublishPlayWithIndiD = null;

    // Each anonymous listener holds target, so clearing it on the view before dropping the view
    // reference breaks the link from view to activity.
    rlPublishPlayWithBackView.setOnClickListener(null);
    rlPublishPlayWithBackView = null;
    llPublishPlayWithGameView.setOnClickListener(null);
    llPublishPlayWithGameView = null;
    llPublishPlayWithDengjiView.setOnClickListener(null);
    llPublishPlayWithDengjiView = null;
    etPublishPlayWithPriceView.setOnClickListener(null);
    etPublishPlayWithPriceView = null;
    llPublishPlayWithAudioView.setOnClickListener(null);
    llPublishPlayWithAudioView = null;
    tvPublishPlayWithRecordView.setOnClickListener(null);
    tvPublishPlayWithRecordView = null;
    rlPublishPlayWithUploadPhotoView.setOnClickListener(null);
    rlPublishPlayWithUploadPhotoView = null;
    tvPublishPlayWithSendView.setOnClickListener(null);
    tvPublishPlayWithSendView = null;
    tvPublishPlayWithPriceView.setOnClickListener(null);
    tvPublishPlayWithPriceView = null;

    // The last step leaves the binding unusable and marks it unbound for the check above.
    this.target = null;
  }
}
