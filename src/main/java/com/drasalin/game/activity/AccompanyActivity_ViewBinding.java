/*
 * Connects the activity's annotated fields to views in its layout and routes taps on the back and
 * filter views to onViewClicked. The constructor looks up each required id through Utils and keeps
 * the two clickable views in view2131689653 and view2131689656, so unbind can remove their
 * listeners later. unbind clears the target's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccompanyActivity_ViewBinding<T extends AccompanyActivity> implements Unbinder {
  protected T target;

  private View view2131689653;

  private View view2131689656;

  @UiThread
  public AccompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_accompany_back, "field 'rlAccompanyBack' and method 'onViewClicked'");
    target.rlAccompanyBack = Utils.castView(view, R.id.rl_accompany_back, "field 'rlAccompanyBack'", RelativeLayout.class);
    view2131689653 = view;
    // DebouncingOnClickListener suppresses a quick burst of repeated taps, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_accompany_filter, "field 'ivAccompanyFilter' and method 'onViewClicked'");
    target.ivAccompanyFilter = Utils.castView(view, R.id.iv_accompany_filter, "field 'ivAccompanyFilter'", ImageView.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAccompanyParent = Utils.findRequiredViewAsType(source, R.id.rl_accompany_parent, "field 'rlAccompanyParent'", RelativeLayout.class);
    target.tabAccompany = Utils.findRequiredViewAsType(source, R.id.tab_accompany, "field 'tabAccompany'", TabLayout.class);
    target.rvAccompaney = Utils.findRequiredViewAsType(source, R.id.rv_accompaney, "field 'rvAccompaney'", RecyclerView.class);
    target.refreshAccompany = Utils.findRequiredViewAsType(source, R.id.refresh_accompany, "field 'refreshAccompany'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, and that is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAccompanyBack = null;
    target.ivAccompanyFilter = null;
    target.rlAccompanyParent = null;
    target.tabAccompany = null;
    target.rvAccompaney = null;
    target.refreshAccompany = null;

    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
