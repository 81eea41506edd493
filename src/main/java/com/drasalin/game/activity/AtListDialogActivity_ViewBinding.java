/*
 * Binds views from an AtListDialogActivity layout into the target's fields and sends clicks on
 * four of them to the target's onViewClicked. The constructor looks up each required view by id
 * under source and casts it to the field's type. For the four clickable views it also keeps its
 * own reference, so unbind can detach their listeners after the target's fields are gone. unbind
 * is one-shot: it nulls every bound field, clears the four listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class AtListDialogActivity_ViewBinding<T extends AtListDialogActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept as a plain View only so unbind can remove its click listener once the target's typed
   * field has been nulled.
   */
  private View viewTvPopAtlistPut;

  private View viewTvPopAtlistSub;

  private View viewTvPopAtlistAdd;

  private View viewRlPopAtlistCouponParent;

  @UiThread
  public AtListDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPopAtlistFee = Utils.findRequiredViewAsType(source, R.id.tv_pop_atlist_fee, "field 'tvPopAtlistFee'", TextView.class);
    View view;
    // Fails if the id is not found under source; the description string names both the field and
    // the click method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_pop_atlist_put, "field 'tvPopAtlistPut' and method 'onViewClicked'");
    target.tvPopAtlistPut = Utils.castView(view, R.id.tv_pop_atlist_put, "field 'tvPopAtlistPut'", TextView.class);
    viewTvPopAtlistPut = view;
    // All four listeners forward to the same onViewClicked, so the target tells them apart by the
    // view it receives; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPopAtlistBottomParent = Utils.findRequiredViewAsType(source, R.id.rl_pop_atlist_bottom_parent, "field 'rlPopAtlistBottomParent'", RelativeLayout.class);
    target.vPopAtlistLine = Utils.findRequiredView(source, R.id.v_pop_atlist_line, "field 'vPopAtlistLine'");
    target.rvPopAtlistGame = Utils.findRequiredViewAsType(source, R.id.rv_pop_atlist_game, "field 'rvPopAtlistGame'", RecyclerView.class);
    target.rvPopAtlistType = Utils.findRequiredViewAsType(source, R.id.rv_pop_atlist_type, "field 'rvPopAtlistType'", RecyclerView.class);
    target.rvPopAtlistPriceUnit = Utils.findRequiredViewAsType(source, R.id.rv_pop_atlist_price_unit, "field 'rvPopAtlistPriceUnit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_atlist_sub, "field 'tvPopAtlistSub' and method 'onViewClicked'");
    target.tvPopAtlistSub = Utils.castView(view, R.id.tv_pop_atlist_sub, "field 'tvPopAtlistSub'", TextView.class);
    viewTvPopAtlistSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPopAtlistCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_atlist_count, "field 'tvPopAtlistCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_atlist_add, "field 'tvPopAtlistAdd' and method 'onViewClicked'");
    target.tvPopAtlistAdd = Utils.castView(view, R.id.tv_pop_atlist_add, "field 'tvPopAtlistAdd'", TextView.class);
    viewTvPopAtlistAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPopAtlistDetail = Utils.findRequiredViewAsType(source, R.id.et_pop_atlist_detail, "field 'etPopAtlistDetail'", EditText.class);
    target.tvPopAtlistCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_atlist_coupon_content, "field 'tvPopAtlistCouponContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pop_atlist_coupon_parent, "field 'rlPopAtlistCouponParent' and method 'onViewClicked'");
    target.rlPopAtlistCouponParent = Utils.castView(view, R.id.rl_pop_atlist_coupon_parent, "field 'rlPopAtlistCouponParent'", RelativeLayout.class);
    viewRlPopAtlistCouponParent = view;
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
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPopAtlistFee = null;
    target.tvPopAtlistPut = null;
    target.rlPopAtlistBottomParent = null;
    target.vPopAtlistLine = null;
    target.rvPopAtlistGame = null;
    target.rvPopAtlistType = null;
    target.rvPopAtlistPriceUnit = null;
    target.tvPopAtlistSub = null;
    target.tvPopAtlistCount = null;
    target.tvPopAtlistAdd = null;
    target.etPopAtlistDetail = null;
    target.tvPopAtlistCouponContent = null;
    target.rlPopAtlistCouponParent = null;

    // Listeners are removed through the stored views because the target's fields were already set
    // to null above.
    viewTvPopAtlistPut.setOnClickListener(null);
    viewTvPopAtlistPut = null;
    viewTvPopAtlistSub.setOnClickListener(null);
    viewTvPopAtlistSub = null;
    viewTvPopAtlistAdd.setOnClickListener(null);
    viewTvPopAtlistAdd = null;
    viewRlPopAtlistCouponParent.setOnClickListener(null);
    viewRlPopAtlistCouponParent = null;

    this.target = null;
  }
}
