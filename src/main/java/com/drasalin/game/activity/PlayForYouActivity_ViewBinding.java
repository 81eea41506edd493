/*
 * Binds the views of PlayForYouActivity. The constructor finds each required view in source, casts
 * it and stores it in the target's fields. Three of those views get debounced click listeners that
 * forward to target.onViewClicked. References to those three views are kept so unbind can later
 * detach the listeners. unbind nulls every bound field, removes the listeners and drops the
 * target, so a second call throws. The constructor is marked to run on the UI thread.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class PlayForYouActivity_ViewBinding<T extends PlayForYouActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_play_back view so unbind can remove its click listener. The next two fields do
   * the same for the two tab labels.
   */
  private View view2131624416;

  private View view2131624418;

  private View view2131624419;

  @UiThread
  public PlayForYouActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field and method for the error raised when the id is missing from
    // source, so a layout without this view fails here.
    view = Utils.findRequiredView(source, R.id.rl_play_back, "field 'rlPlayBack' and method 'onViewClicked'");
    target.rlPlayBack = Utils.castView(view, R.id.rl_play_back, "field 'rlPlayBack'", RelativeLayout.class);
    view2131624416 = view;
    // The debouncing listener ignores clicks that come right after another click, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlPlayParent only needs a typed lookup because it has no click handler.
    target.rlPlayParent = Utils.findRequiredViewAsType(source, R.id.rl_play_parent, "field 'rlPlayParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_play_publisher_needs, "field 'tvPlayPublisherNeeds' and method 'onViewClicked'");
    target.tvPlayPublisherNeeds = Utils.castView(view, R.id.tv_play_publisher_needs, "field 'tvPlayPublisherNeeds'", TextView.class);
    view2131624418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_receiver_order, "field 'tvPlayReceiverOrder' and method 'onViewClicked'");
    target.tvPlayReceiverOrder = Utils.castView(view, R.id.tv_play_receiver_order, "field 'tvPlayReceiverOrder'", TextView.class);
    view2131624419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagePlay = Utils.findRequiredViewAsType(source, R.id.viewpage_play, "field 'viewpagePlay'", ViewPager.class);
    target.tv_play_for_you_title = Utils.findRequiredViewAsType(source, R.id.tv_play_for_you_title, "field 'tv_play_for_you_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops listeners from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPlayBack = null;
    target.rlPlayParent = null;
    target.tvPlayPublisherNeeds = null;
    target.tvPlayReceiverOrder = null;
    target.viewpagePlay = null;
    target.tv_play_for_you_title = null;

    // Removing the listener matters because the anonymous listener keeps a reference to the target
    // activity.
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
    view2131624418.setOnClickListener(null);
    view2131624418 = null;
    view2131624419.setOnClickListener(null);
    view2131624419 = null;

    this.target = null;
  }
}
