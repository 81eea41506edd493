/*
 * Binds GuideActivity's banner and its leave-guide button, and passes clicks on the button, with
 * the clicked view, to onViewClicked. unbind() clears both fields and the listener and throws if
 * run a second time.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.MZBannerView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View tvActivityGuideToView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_guide_to, "field 'tvActivityGuideTo' and method 'onViewClicked'");
    target.tvActivityGuideTo = Utils.castView(view, R.id.tv_activity_guide_to, "field 'tvActivityGuideTo'", TextView.class);
    tvActivityGuideToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mzbGuide = Utils.findRequiredViewAsType(source, R.id.mzb_guide, "field 'mzbGuide'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActivityGuideTo = null;
    target.mzbGuide = null;

    tvActivityGuideToView.setOnClickListener(null);
    tvActivityGuideToView = null;

    this.target = null;
  }
}
