/*
 * Binds the views of the CaActivity layout to the activity's fields with ButterKnife and sends
 * taps on three of them to the activity's onViewClicked. The constructor looks up each view in the
 * source hierarchy and stores it on the target, and unbind reverses every step. The three click
 * views are also kept in private fields here. The activity's own fields are nulled first, but the
 * listeners still have to be detached afterwards. The constructor must run before the activity
 * reads any bound field, and unbind may run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaActivity_ViewBinding<T extends CaActivity> implements Unbinder {
  protected T target;

  private View view2131689697;

  private View view2131689699;

  private View view2131689701;

  @UiThread
  public CaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is missing from source. A layout without this view therefore fails at bind time, not later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.rl_ca_back, "field 'rlCaBack' and method 'onViewClicked'");
    target.rlCaBack = Utils.castView(view, R.id.rl_ca_back, "field 'rlCaBack'", RelativeLayout.class);
    view2131689697 = view;
    // The debouncing listener drops rapid repeated taps. All three click views here share the one
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ca_filter, "field 'ivCaFilter' and method 'onViewClicked'");
    target.ivCaFilter = Utils.castView(view, R.id.iv_ca_filter, "field 'ivCaFilter'", ImageView.class);
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. If the view is of a different
    // type than the one named, the cast throws at bind time.
    target.rlCaParent = Utils.findRequiredViewAsType(source, R.id.rl_ca_parent, "field 'rlCaParent'", RelativeLayout.class);
    target.tabCa = Utils.findRequiredViewAsType(source, R.id.tab_ca, "field 'tabCa'", TabLayout.class);
    target.rvCa = Utils.findRequiredViewAsType(source, R.id.rv_ca, "field 'rvCa'", RecyclerView.class);
    target.refreshCa = Utils.findRequiredViewAsType(source, R.id.refresh_ca, "field 'refreshCa'", SmartRefreshLayout.class);
    target.tvCaCity = Utils.findRequiredViewAsType(source, R.id.tv_ca_city, "field 'tvCaCity'", TextView.class);
    target.ivCaCity = Utils.findRequiredViewAsType(source, R.id.iv_ca_city, "field 'ivCaCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ca_city, "field 'llCaCity' and method 'onViewClicked'");
    target.llCaCity = Utils.castView(view, R.id.ll_ca_city, "field 'llCaCity'", LinearLayout.class);
    view2131689701 = view;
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
    // A second unbind throws here, since the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCaBack = null;
    target.ivCaFilter = null;
    target.rlCaParent = null;
    target.tabCa = null;
    target.rvCa = null;
    target.refreshCa = null;
    target.tvCaCity = null;
    target.ivCaCity = null;
    target.llCaCity = null;

    // Listeners are removed through the saved views so the views no longer hold the anonymous
    // listeners, which reference the activity.
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;

    this.target = null;
  }
}
