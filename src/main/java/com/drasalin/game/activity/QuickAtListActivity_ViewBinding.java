/*
 * Binds QuickAtListActivity's view fields from its layout with ButterKnife and wires its clickable
 * rows to the activity's single onViewClicked handler. The constructor looks up each required view
 * by id and casts it to the field's type. For each clickable view it keeps the reference in a
 * private field and attaches a debouncing listener that forwards the clicked view, so the handler
 * tells the views apart by id. unbind clears the target's fields, detaches those listeners and
 * drops the target, so it may run only once after construction.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * Typed on T so that subclasses of the activity can be bound through the same class.
 */
public class QuickAtListActivity_ViewBinding<T extends QuickAtListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * One such field is kept for each of the ten clickable views, so that unbind can remove exactly
   * the listeners set in the constructor.
   */
  private View view2131690207;

  private View view2131690209;

  private View view2131690211;

  private View view2131690213;

  private View view2131690221;

  private View view2131690223;

  private View view2131690225;

  private View view2131690217;

  private View view2131690218;

  private View view2131690219;

  @UiThread
  public QuickAtListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one call and get no listener.
    target.ivQuickAtListBackIc = Utils.findRequiredViewAsType(source, R.id.iv_quick_at_list_back_ic, "field 'ivQuickAtListBackIc'", ImageView.class);
    // Clickable views are fetched as a plain View first, so that the same reference can be cast
    // into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_back_parent, "field 'rlQuickAtListBackParent' and method 'onViewClicked'");
    target.rlQuickAtListBackParent = Utils.castView(view, R.id.rl_quick_at_list_back_parent, "field 'rlQuickAtListBackParent'", RelativeLayout.class);
    view2131690207 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the one activity method tells the rows apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tvQuickAtListGame = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_game, "field 'tvQuickAtListGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_game, "field 'rlQuickAtListGame' and method 'onViewClicked'");
    target.rlQuickAtListGame = Utils.castView(view, R.id.rl_quick_at_list_game, "field 'rlQuickAtListGame'", RelativeLayout.class);
    view2131690209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuickAtListGender = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_gender, "field 'tvQuickAtListGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_gender, "field 'rlQuickAtListGender' and method 'onViewClicked'");
    target.rlQuickAtListGender = Utils.castView(view, R.id.rl_quick_at_list_gender, "field 'rlQuickAtListGender'", RelativeLayout.class);
    view2131690211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuickAtListUnit = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_unit, "field 'tvQuickAtListUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_unit, "field 'rlQuickAtListUnit' and method 'onViewClicked'");
    target.rlQuickAtListUnit = Utils.castView(view, R.id.rl_quick_at_list_unit, "field 'rlQuickAtListUnit'", RelativeLayout.class);
    view2131690213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order-count row is bound but gets no listener, unlike its neighbouring rows.
    target.tvQuickAtListOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_order_count, "field 'tvQuickAtListOrderCount'", TextView.class);
    target.rlQuickAtListOrderCount = Utils.findRequiredViewAsType(source, R.id.rl_quick_at_list_order_count, "field 'rlQuickAtListOrderCount'", RelativeLayout.class);
    target.tvQuickAtListLevel = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_level, "field 'tvQuickAtListLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_level, "field 'rlQuickAtListLevel' and method 'onViewClicked'");
    target.rlQuickAtListLevel = Utils.castView(view, R.id.rl_quick_at_list_level, "field 'rlQuickAtListLevel'", RelativeLayout.class);
    view2131690221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuickAtListLabel = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_label, "field 'tvQuickAtListLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_label, "field 'rlQuickAtListLabel' and method 'onViewClicked'");
    target.rlQuickAtListLabel = Utils.castView(view, R.id.rl_quick_at_list_label, "field 'rlQuickAtListLabel'", RelativeLayout.class);
    view2131690223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_at_list_put, "field 'tvQuickAtListPut' and method 'onViewClicked'");
    target.tvQuickAtListPut = Utils.castView(view, R.id.tv_quick_at_list_put, "field 'tvQuickAtListPut'", TextView.class);
    view2131690225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named tvQuickAtListSub receives a RelativeLayout; the cast follows the field's
    // declared type, not its name, and the same holds for tvQuickAtListAdd below.
    view = Utils.findRequiredView(source, R.id.rl_quick_atlist_sub, "field 'tvQuickAtListSub' and method 'onViewClicked'");
    target.tvQuickAtListSub = Utils.castView(view, R.id.rl_quick_atlist_sub, "field 'tvQuickAtListSub'", RelativeLayout.class);
    view2131690217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quick_atlist_add, "field 'tvQuickAtListAdd' and method 'onViewClicked'");
    target.tvQuickAtListAdd = Utils.castView(view, R.id.rl_quick_atlist_add, "field 'tvQuickAtListAdd'", RelativeLayout.class);
    view2131690218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quick_at_list_coupon, "field 'rlQuickAtListCoupon' and method 'onViewClicked'");
    target.rlQuickAtListCoupon = Utils.castView(view, R.id.rl_quick_at_list_coupon, "field 'rlQuickAtListCoupon'", RelativeLayout.class);
    view2131690219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon text is display-only; clicks are taken by its row above.
    target.tvQuickAtListCoupon = Utils.findRequiredViewAsType(source, R.id.tv_quick_at_list_coupon, "field 'tvQuickAtListCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy, and a second call throws because target was nulled at the end of the
    // first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the activity from holding references to its views after
    // unbinding.
    target.ivQuickAtListBackIc = null;
    target.rlQuickAtListBackParent = null;
    target.tvQuickAtListGame = null;
    target.rlQuickAtListGame = null;
    target.tvQuickAtListGender = null;
    target.rlQuickAtListGender = null;
    target.tvQuickAtListUnit = null;
    target.rlQuickAtListUnit = null;
    target.tvQuickAtListOrderCount = null;
    target.rlQuickAtListOrderCount = null;
    target.tvQuickAtListLevel = null;
    target.rlQuickAtListLevel = null;
    target.tvQuickAtListLabel = null;
    target.rlQuickAtListLabel = null;
    target.tvQuickAtListPut = null;
    target.tvQuickAtListSub = null;
    target.tvQuickAtListAdd = null;
    target.rlQuickAtListCoupon = null;
    target.tvQuickAtListCoupon = null;

    // Listeners are removed through the references stored in the constructor, and each reference
    // is then dropped.
    view2131690207.setOnClickListener(null);
    view2131690207 = null;
    view2131690209.setOnClickListener(null);
    view2131690209 = null;
    view2131690211.setOnClickListener(null);
    view2131690211 = null;
    view2131690213.setOnClickListener(null);
    view2131690213 = null;
    view2131690221.setOnClickListener(null);
    view2131690221 = null;
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;
    view2131690217.setOnClickListener(null);
    view2131690217 = null;
    view2131690218.setOnClickListener(null);
    view2131690218 = null;
    view2131690219.setOnClickListener(null);
    view2131690219 = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
