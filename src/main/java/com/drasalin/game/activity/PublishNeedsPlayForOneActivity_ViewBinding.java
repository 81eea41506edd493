/*
 * Binds widgets from an activity's layout onto that activity's fields, and wires three of them to
 * its single click handler. The constructor looks up each view by resource id under the given
 * source view and stores it on the target. For each clickable view it also keeps its own
 * reference. unbind later nulls the target's fields, detaches those listeners and clears the
 * target, so it must follow the constructor and may run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishNeedsPlayForOneActivity_ViewBinding<T extends PublishNeedsPlayForOneActivity> implements Unbinder {
  /**
   * Null after unbind, and unbind uses that to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other two View fields
   * serve the same purpose for their views.
   */
  private View rlPublishNeedsBackView;

  private View llPublishNeedsSelectQuView;

  private View tvPublishNeedsNextView;

  /**
   * Must run on the UI thread with source as the inflated layout root. A missing id, or a view of
   * the wrong class, makes the ButterKnife lookup throw with the quoted description in its
   * message.
   */
  @UiThread
  public PublishNeedsPlayForOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so that one reference can serve as the typed field, the
    // saved listener view and the listener owner.
    view = Utils.findRequiredView(source, R.id.rl_publish_needs_back, "field 'rlPublishNeedsBack' and method 'onViewClicked'");
    target.rlPublishNeedsBack = Utils.castView(view, R.id.rl_publish_needs_back, "field 'rlPublishNeedsBack'", RelativeLayout.class);
    rlPublishNeedsBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All three clickable views route
    // to the one onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishNeedsGameName = Utils.findRequiredViewAsType(source, R.id.tv_publish_needs_game_name, "field 'tvPublishNeedsGameName'", TextView.class);
    target.tvPublishNeedsSelectQu = Utils.findRequiredViewAsType(source, R.id.tv_publish_needs_select_qu, "field 'tvPublishNeedsSelectQu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_needs_select_qu, "field 'llPublishNeedsSelectQu' and method 'onViewClicked'");
    target.llPublishNeedsSelectQu = Utils.castView(view, R.id.ll_publish_needs_select_qu, "field 'llPublishNeedsSelectQu'", LinearLayout.class);
    llPublishNeedsSelectQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven inputs get fields but no listeners, so unbind only has to null them.
    target.etPublishNeedsOrderTitle = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_order_title, "field 'etPublishNeedsOrderTitle'", EditText.class);
    target.etPublishNeedsGameAccount = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_game_account, "field 'etPublishNeedsGameAccount'", EditText.class);
    target.etPublishNeedsGamePassword = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_game_password, "field 'etPublishNeedsGamePassword'", EditText.class);
    target.etPublishNeedsGameTile = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_game_tile, "field 'etPublishNeedsGameTile'", EditText.class);
    target.etPublishNeedsBaozheng = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_baozheng, "field 'etPublishNeedsBaozheng'", EditText.class);
    target.etPublishNeedsPrice = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_price, "field 'etPublishNeedsPrice'", EditText.class);
    target.etPublishNeedsBeizhu = Utils.findRequiredViewAsType(source, R.id.et_publish_needs_beizhu, "field 'etPublishNeedsBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_needs_next, "field 'tvPublishNeedsNext' and method 'onViewClicked'");
    target.tvPublishNeedsNext = Utils.castView(view, R.id.tv_publish_needs_next, "field 'tvPublishNeedsNext'", TextView.class);
    tvPublishNeedsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup throws, binding stops there and the fields assigned before it stay set on the
    // target.
    target.rlPublishNeedsParent = Utils.findRequiredViewAsType(source, R.id.rl_publish_needs_parent, "field 'rlPublishNeedsParent'", RelativeLayout.class);
    target.civPublishNeedsGamePhoto = Utils.findRequiredViewAsType(source, R.id.civ_publish_needs_game_photo, "field 'civPublishNeedsGamePhoto'", CircleImageView.class);
    target.rlPublishNeedsTitleParent = Utils.findRequiredViewAsType(source, R.id.rl_publish_needs_title_parent, "field 'rlPublishNeedsTitleParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on, and makes
    // any later use of them fail fast.
    target.rlPublishNeedsBack = null;
    target.tvPublishNeedsGameName = null;
    target.tvPublishNeedsSelectQu = null;
    target.llPublishNeedsSelectQu = null;
    target.etPublishNeedsOrderTitle = null;
    target.etPublishNeedsGameAccount = null;
    target.etPublishNeedsGamePassword = null;
    target.etPublishNeedsGameTile = null;
    target.etPublishNeedsBaozheng = null;
    target.etPublishNeedsPrice = null;
    target.etPublishNeedsBeizhu = null;
    target.tvPublishNeedsNext = null;
    target.rlPublishNeedsParent = null;
    target.civPublishNeedsGamePhoto = null;
    target.rlPublishNeedsTitleParent = null;

    // Each listener captures target, so removing it drops the view's reference back to the
    // activity.
    rlPublishNeedsBackView.setOnClickListener(null);
    rlPublishNeedsBackView = null;
    llPublishNeedsSelectQuView.setOnClickListener(null);
    llPublishNeedsSelectQuView = null;
    tvPublishNeedsNextView.setOnClickListener(null);
    tvPublishNeedsNextView = null;

    // Cleared last, because its null is the already-unbound flag checked above.
    this.target = null;
  }
}
