/*
 * Looks up three views in the activity's layout, stores them in the activity's fields and sends
 * back-button clicks to onViewClicked through a debouncing listener. The constructor fails if a
 * view is missing or has the wrong type. unbind clears the fields and the click listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class JiNengDetailActicity_ViewBinding<T extends JiNengDetailActicity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131689857;

  @UiThread
  public JiNengDetailActicity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this view and appears in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_jineng_detail_back, "field 'rlJinengDetailBack' and method 'onViewClicked'");
    target.rlJinengDetailBack = Utils.castView(view, R.id.rl_jineng_detail_back, "field 'rlJinengDetailBack'", RelativeLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlJinengDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_jineng_detail_parent, "field 'rlJinengDetailParent'", RelativeLayout.class);
    target.rvJinengDetail = Utils.findRequiredViewAsType(source, R.id.rv_jineng_detail, "field 'rvJinengDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlJinengDetailBack = null;
    target.rlJinengDetailParent = null;
    target.rvJinengDetail = null;

    view2131689857.setOnClickListener(null);
    view2131689857 = null;

    this.target = null;
  }
}
