/*
 * Connects VisitorsRecordActivity's annotated view fields to views found in the given source view,
 * and routes clicks on the back, "who" and "watch" containers to its onViewClicked(View). The
 * constructor looks up each required view by id and casts it to the field's type. The three
 * clickable views are also kept here so unbind() can detach their listeners. unbind() nulls every
 * bound field, clears those listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorsRecordActivity_ViewBinding<T extends VisitorsRecordActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Back container, kept only so unbind can remove its click listener.
   */
  private View view2131690436;

  private View view2131690438;

  private View view2131690440;

  @UiThread
  public VisitorsRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler, for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_visitors_record_back, "field 'rlVisitorsRecordBack' and method 'onViewClicked'");
    target.rlVisitorsRecordBack = Utils.castView(view, R.id.rl_visitors_record_back, "field 'rlVisitorsRecordBack'", RelativeLayout.class);
    view2131690436 = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The label TextViews are bound without listeners; notifyIndocator restyles them.
    target.tvVisitorsRecordWho = Utils.findRequiredViewAsType(source, R.id.tv_visitors_record_who, "field 'tvVisitorsRecordWho'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_visitors_record_who, "field 'rlVisitorsRecordWho' and method 'onViewClicked'");
    target.rlVisitorsRecordWho = Utils.castView(view, R.id.rl_visitors_record_who, "field 'rlVisitorsRecordWho'", RelativeLayout.class);
    view2131690438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVisitorsRecordWatch = Utils.findRequiredViewAsType(source, R.id.tv_visitors_record_watch, "field 'tvVisitorsRecordWatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_visitors_record_watch, "field 'rlVisitorsRecordWatch' and method 'onViewClicked'");
    target.rlVisitorsRecordWatch = Utils.castView(view, R.id.rl_visitors_record_watch, "field 'rlVisitorsRecordWatch'", RelativeLayout.class);
    view2131690440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are plain lookups with a type check and no click handling.
    target.rvVisitorsRecord = Utils.findRequiredViewAsType(source, R.id.rv_visitors_record, "field 'rvVisitorsRecord'", RecyclerView.class);
    target.refreshVisitorsRecord = Utils.findRequiredViewAsType(source, R.id.refresh_visitors_record, "field 'refreshVisitorsRecord'", SmartRefreshLayout.class);
    target.rl_visitors_parent = Utils.findRequiredViewAsType(source, R.id.rl_visitors_parent, "field 'rl_visitors_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields is what lets the activity's null check in onFailure spot a reply that
    // arrives after unbinding.
    target.rlVisitorsRecordBack = null;
    target.tvVisitorsRecordWho = null;
    target.rlVisitorsRecordWho = null;
    target.tvVisitorsRecordWatch = null;
    target.rlVisitorsRecordWatch = null;
    target.rvVisitorsRecord = null;
    target.refreshVisitorsRecord = null;
    target.rl_visitors_parent = null;

    // Removing listeners stops the views from holding the anonymous listeners, which reference the
    // target.
    view2131690436.setOnClickListener(null);
    view2131690436 = null;
    view2131690438.setOnClickListener(null);
    view2131690438 = null;
    view2131690440.setOnClickListener(null);
    view2131690440 = null;

    this.target = null;
  }
}
