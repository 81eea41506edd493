/*
 * Attaches NewsCenterActivity's back button, parent layout, personal and platform tab labels and
 * fragment frame from a root view, and detaches them in unbind. The back button and the two tab
 * labels forward clicks to onViewClicked(View), which switches on the view id. The parent layout
 * and the frame are only stored. Each clickable view is also kept in a field here so unbind can
 * remove its listener. unbind throws if it is called after target has been cleared.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class NewsCenterActivity_ViewBinding<T extends NewsCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; the next two fields do the same for the two tab labels.
   */
  private View rlNewsCenterBackView;

  private View tvNewsCenterPersonalView;

  private View tvNewsCenterPlatformView;

  /**
   * Each lookup throws when its id is absent or the view has the wrong type, so the layout must
   * contain all five ids.
   */
  @UiThread
  public NewsCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_news_center_back, "field 'rlNewsCenterBack' and method 'onViewClicked'");
    target.rlNewsCenterBack = Utils.castView(view, R.id.rl_news_center_back, "field 'rlNewsCenterBack'", RelativeLayout.class);
    rlNewsCenterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNewsCenterParent = Utils.findRequiredViewAsType(source, R.id.rl_news_center_parent, "field 'rlNewsCenterParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_news_center_personal, "field 'tvNewsCenterPersonal' and method 'onViewClicked'");
    target.tvNewsCenterPersonal = Utils.castView(view, R.id.tv_news_center_personal, "field 'tvNewsCenterPersonal'", TextView.class);
    tvNewsCenterPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_center_platform, "field 'tvNewsCenterPlatform' and method 'onViewClicked'");
    target.tvNewsCenterPlatform = Utils.castView(view, R.id.tv_news_center_platform, "field 'tvNewsCenterPlatform'", TextView.class);
    tvNewsCenterPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameNewsCenter = Utils.findRequiredViewAsType(source, R.id.frame_news_center, "field 'frameNewsCenter'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNewsCenterBack = null;
    target.rlNewsCenterParent = null;
    target.tvNewsCenterPersonal = null;
    target.tvNewsCenterPlatform = null;
    target.frameNewsCenter = null;

    // The listeners capture the target, so removing them stops the views from calling into the
    // activity after unbind.
    rlNewsCenterBackView.setOnClickListener(null);
    rlNewsCenterBackView = null;
    tvNewsCenterPersonalView.setOnClickListener(null);
    tvNewsCenterPersonalView = null;
    tvNewsCenterPlatformView.setOnClickListener(null);
    tvNewsCenterPlatformView = null;

    this.target = null;
  }
}
