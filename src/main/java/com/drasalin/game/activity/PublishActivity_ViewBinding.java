/*
 * Binds the views of a PublishActivity layout to the activity's fields and routes clicks on eleven
 * views to its one onViewClicked method. The constructor looks up each view in source by id and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and attaches a debouncing listener. unbind undoes this in turn: it nulls the activity's fields,
 * clears each stored listener, and drops target last, so a second call fails. The constructor must
 * run before unbind and is marked for the UI thread.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.CanScrollView;

/**
 * T lets one binding serve PublishActivity or any subclass. target is the instance whose fields
 * are filled and whose onViewClicked receives every click bound here.
 */
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Acts as the bound flag: it is non-null from construction until unbind, which checks it before
   * doing anything else.
   */
  protected T target;

  /**
   * These private fields hold every view given a click listener, including the two that have no
   * field on the activity, so that unbind can detach each listener later.
   */
  private View view2131690173;

  private View view2131689844;

  private View view2131690177;

  private View view2131690180;

  private View view2131690182;

  private View view2131690184;

  private View view2131690187;

  private View view2131690191;

  private View view2131690199;

  private View view2131690205;

  private View view2131690195;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so it must be copied into its private field before
    // the next findRequiredView overwrites it.
    View view;
    // The description names both the field and the method because this one view serves both. The
    // string only appears in the exception message.
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_back, "field 'rlPublishPlayWithBack' and method 'onViewClicked'");
    target.rlPublishPlayWithBack = Utils.castView(view, R.id.rl_publish_play_with_back, "field 'rlPublishPlayWithBack'", RelativeLayout.class);
    view2131690173 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable step has run,
    // so a fast double tap reaches onViewClicked once. p0 is the clicked view, which onViewClicked
    // has to tell apart by id because all eleven listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views found with findRequiredViewAsType get no listener and no private copy. unbind only
    // nulls their activity field.
    target.tvPublishPlayWithTile = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_tile, "field 'tvPublishPlayWithTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_parent, "field 'rlPublishPlayWithParent' and method 'onViewClicked'");
    target.rlPublishPlayWithParent = Utils.castView(view, R.id.rl_publish_play_with_parent, "field 'rlPublishPlayWithParent'", RelativeLayout.class);
    view2131689844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithGame = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_game, "field 'tvPublishPlayWithGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_game, "field 'rlPublishPlayWithGame' and method 'onViewClicked'");
    target.rlPublishPlayWithGame = Utils.castView(view, R.id.rl_publish_play_with_game, "field 'rlPublishPlayWithGame'", RelativeLayout.class);
    view2131690177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithArea = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_area, "field 'tvPublishPlayWithArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_play_with_area, "field 'llPublishPlayWithArea' and method 'onViewClicked'");
    // The cast is checked against RelativeLayout, so the layout must declare that class or a
    // subclass at this id.
    target.llPublishPlayWithArea = Utils.castView(view, R.id.ll_publish_play_with_area, "field 'llPublishPlayWithArea'", RelativeLayout.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithSkillPower = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_skill_power, "field 'tvPublishPlayWithSkillPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_skill_power, "field 'rlPublishPlayWithSkillPower' and method 'onViewClicked'");
    target.rlPublishPlayWithSkillPower = Utils.castView(view, R.id.rl_publish_play_with_skill_power, "field 'rlPublishPlayWithSkillPower'", RelativeLayout.class);
    view2131690182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithPrice = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_price, "field 'tvPublishPlayWithPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_price, "field 'rlPublishPlayWithPrice' and method 'onViewClicked'");
    target.rlPublishPlayWithPrice = Utils.castView(view, R.id.rl_publish_play_with_price, "field 'rlPublishPlayWithPrice'", RelativeLayout.class);
    view2131690184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithAudioRecord = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_audio_record, "field 'tvPublishPlayWithAudioRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_audio_record, "field 'rlPublishPlayWithAudioRecord' and method 'onViewClicked'");
    target.rlPublishPlayWithAudioRecord = Utils.castView(view, R.id.rl_publish_play_with_audio_record, "field 'rlPublishPlayWithAudioRecord'", RelativeLayout.class);
    view2131690187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishPlayWithAdress = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_adress, "field 'tvPublishPlayWithAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_adress, "field 'rlPublishPlayWithAdress' and method 'onViewClicked'");
    target.rlPublishPlayWithAdress = Utils.castView(view, R.id.rl_publish_play_with_adress, "field 'rlPublishPlayWithAdress'", RelativeLayout.class);
    view2131690191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPublishPlayWithIntroduct = Utils.findRequiredViewAsType(source, R.id.et_publish_play_with_introduct, "field 'etPublishPlayWithIntroduct'", EditText.class);
    // This row is looked up only for its click. The activity holds no field for it, so the private
    // copy is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_introduct, "method 'onViewClicked'");
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_play_with_send, "field 'tvPublishPlayWithSend' and method 'onViewClicked'");
    target.tvPublishPlayWithSend = Utils.castView(view, R.id.tv_publish_play_with_send, "field 'tvPublishPlayWithSend'", TextView.class);
    view2131690205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast checks against the app's CanScrollView class, so the layout must use that class or
    // a subclass here.
    target.scrollviewPublishPlayWith = Utils.findRequiredViewAsType(source, R.id.scrollview_publish_play_with, "field 'scrollviewPublishPlayWith'", CanScrollView.class);
    target.tvPublishPlayWithLable = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_lable, "field 'tvPublishPlayWithLable'", TextView.class);
    target.rvPublishPlayWithUpload = Utils.findRequiredViewAsType(source, R.id.rv_publish_play_with_upload, "field 'rvPublishPlayWithUpload'", RecyclerView.class);
    target.tvPublishPlayWithAudioSugest = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_audio_sugest, "field 'tvPublishPlayWithAudioSugest'", TextView.class);
    target.tvPublishPlayWithUppicSugest = Utils.findRequiredViewAsType(source, R.id.tv_publish_play_with_uppic_sugest, "field 'tvPublishPlayWithUppicSugest'", TextView.class);
    // Like the introduction row, this one is bound for its click only and is reachable afterwards
    // only through its private field.
    view = Utils.findRequiredView(source, R.id.rl_publish_play_with_lable, "method 'onViewClicked'");
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run at most once per binding. The null target left by a first call makes any second call
   * throw IllegalStateException before anything is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so that the null check and the nulling below work on the same
    // value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its view references. Any code that reads these fields
    // after unbind sees null.
    target.rlPublishPlayWithBack = null;
    target.tvPublishPlayWithTile = null;
    target.rlPublishPlayWithParent = null;
    target.tvPublishPlayWithGame = null;
    target.rlPublishPlayWithGame = null;
    target.tvPublishPlayWithArea = null;
    target.llPublishPlayWithArea = null;
    target.tvPublishPlayWithSkillPower = null;
    target.rlPublishPlayWithSkillPower = null;
    target.tvPublishPlayWithPrice = null;
    target.rlPublishPlayWithPrice = null;
    target.tvPublishPlayWithAudioRecord = null;
    target.rlPublishPlayWithAudioRecord = null;
    target.tvPublishPlayWithAdress = null;
    target.rlPublishPlayWithAdress = null;
    target.etPublishPlayWithIntroduct = null;
    target.tvPublishPlayWithSend = null;
    target.scrollviewPublishPlayWith = null;
    target.tvPublishPlayWithLable = null;
    target.rvPublishPlayWithUpload = null;
    target.tvPublishPlayWithAudioSugest = null;
    target.tvPublishPlayWithUppicSugest = null;

    // Setting each listener to null removes the anonymous listeners, which hold target, from views
    // that may outlive the binding. Each private field is then nulled as well.
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131690177.setOnClickListener(null);
    view2131690177 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690182.setOnClickListener(null);
    view2131690182 = null;
    view2131690184.setOnClickListener(null);
    view2131690184 = null;
    view2131690187.setOnClickListener(null);
    view2131690187 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131690205.setOnClickListener(null);
    view2131690205 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;

    // Cleared last. This null is the state that the check at the top of unbind looks for.
    this.target = null;
  }
}
