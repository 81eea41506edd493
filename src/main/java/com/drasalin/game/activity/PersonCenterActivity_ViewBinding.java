/*
 * Binds the views of a PersonCenterActivity layout to the activity's fields and routes their
 * clicks back to it. The constructor looks up each view by id under source, casts it to the
 * field's type and assigns it to target. Four of the views also get a debouncing click listener
 * that calls target.onViewClicked, and private fields keep those four views. unbind() reverses all
 * of it: it nulls the activity's fields, detaches the four listeners and drops target, so the
 * binding can be undone only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind(); a null value is how unbind() recognises
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Keeps each clickable view so unbind() can still reach it to remove its listener after the
   * activity's own field for it has been nulled.
   */
  private View view2131624357;

  private View view2131624358;

  private View view2131624351;

  private View view2131624353;

  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the failure message if the layout under source has no view
    // with this id, so a missing id stops binding at this point.
    view = Utils.findRequiredView(source, R.id.tv_person_center_send, "field 'tvPersonCenterSend' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type and fails with the field
    // description instead of a bare ClassCastException.
    target.tvPersonCenterSend = Utils.castView(view, R.id.tv_person_center_send, "field 'tvPersonCenterSend'", TextView.class);
    view2131624357 = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity can
    // tell the clicks apart only by that view, for example by its id; the debouncing base class
    // filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_center_xiadan, "field 'tvPersonCenterXiadan' and method 'onViewClicked'");
    target.tvPersonCenterXiadan = Utils.castView(view, R.id.tv_person_center_xiadan, "field 'tvPersonCenterXiadan'", TextView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_center_back, "field 'rlPersonCenterBack' and method 'onViewClicked'");
    target.rlPersonCenterBack = Utils.castView(view, R.id.rl_person_center_back, "field 'rlPersonCenterBack'", RelativeLayout.class);
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_center_more, "field 'rlPersonCenterMore' and method 'onViewClicked'");
    target.rlPersonCenterMore = Utils.castView(view, R.id.rl_person_center_more, "field 'rlPersonCenterMore'", RelativeLayout.class);
    view2131624353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference to them
    // is kept here because no listener has to be removed later.
    target.rlPersonCenterParent = Utils.findRequiredViewAsType(source, R.id.rl_person_center_parent, "field 'rlPersonCenterParent'", RelativeLayout.class);
    target.rvPersonCenter = Utils.findRequiredViewAsType(source, R.id.rv_person_center, "field 'rvPersonCenter'", RecyclerView.class);
    target.refreshPersonCenter = Utils.findRequiredViewAsType(source, R.id.refresh_person_center, "field 'refreshPersonCenter'", SmartRefreshLayout.class);
    target.llPersonCenterBottom = Utils.findRequiredViewAsType(source, R.id.ll_person_center_bottom, "field 'llPersonCenterBottom'", LinearLayout.class);
    target.tvPersonCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_center_title, "field 'tvPersonCenterTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v_person_center = Utils.findRequiredView(source, R.id.v_person_center, "field 'v_person_center'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind() one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonCenterSend = null;
    target.tvPersonCenterXiadan = null;
    target.rlPersonCenterBack = null;
    target.rlPersonCenterMore = null;
    target.rlPersonCenterParent = null;
    target.rvPersonCenter = null;
    target.refreshPersonCenter = null;
    target.llPersonCenterBottom = null;
    target.tvPersonCenterTitle = null;
    target.v_person_center = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // reachable until these listeners are removed.
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624353.setOnClickListener(null);
    view2131624353 = null;

    // Cleared last, after every field and listener has been released, so the guard above rejects
    // any later call.
    this.target = null;
  }
}
