/*
 * Binds BigVideoActivity: videoView is stored in the activity field, while the shrink button is
 * only looked up to attach a debounced click that calls the no-argument onViewClicked. unbind
 * nulls the field, clears that listener and drops the target, throwing if called twice.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.MyVideoView;

public class BigVideoActivity_ViewBinding<T extends BigVideoActivity> implements Unbinder {
  protected T target;

  /**
   * The shrink button has no activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View ivBigVideoShrinkView;

  @UiThread
  public BigVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", MyVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_big_video_shrink, "method 'onViewClicked'");
    ivBigVideoShrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;

    ivBigVideoShrinkView.setOnClickListener(null);
    ivBigVideoShrinkView = null;

    this.target = null;
  }
}
