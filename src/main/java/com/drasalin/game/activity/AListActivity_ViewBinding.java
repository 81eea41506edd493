/*
 * Connects AListActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id from the source view and assigns it to the target's field.
 * For the six clickable views, it also installs a listener that forwards to onViewClicked and
 * keeps its own reference to the view. unbind() reverses this by nulling the target's fields,
 * removing those listeners and dropping the target, and it may run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * Holds the target and the clickable views until unbind() clears them.
 */
public class AListActivity_ViewBinding<T extends AListActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here because unbind() must remove their listeners after the target's
   * fields have been nulled.
   */
  private View rlAListBackView;

  private View rlAListGameView;

  private View rlAListSubView;

  private View rlAListAddView;

  private View rlAListCouponView;

  private View tvAListPutView;

  @UiThread
  public AListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view fills the field and receives the click listener, so each clickable id is
    // looked up once.
    view = Utils.findRequiredView(source, R.id.rl_a_list_back, "field 'rlAListBack' and method 'onViewClicked'");
    target.rlAListBack = Utils.castView(view, R.id.rl_a_list_back, "field 'rlAListBack'", RelativeLayout.class);
    rlAListBackView = view;
    // The debouncing listener filters rapid repeat clicks, so one burst of taps calls
    // onViewClicked once. This limits repeated order submissions or stepper jumps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener.
    target.rlAlistParent = Utils.findRequiredViewAsType(source, R.id.rl_alist_parent, "field 'rlAlistParent'", RelativeLayout.class);
    target.civAListPhoto = Utils.findRequiredViewAsType(source, R.id.civ_a_list_photo, "field 'civAListPhoto'", ImageView.class);
    target.tvAListNick = Utils.findRequiredViewAsType(source, R.id.tv_a_list_nick, "field 'tvAListNick'", TextView.class);
    target.tvAListGameName = Utils.findRequiredViewAsType(source, R.id.tv_a_list_game_name, "field 'tvAListGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_a_list_game, "field 'rlAListGame' and method 'onViewClicked'");
    target.rlAListGame = Utils.castView(view, R.id.rl_a_list_game, "field 'rlAListGame'", RelativeLayout.class);
    rlAListGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_a_list_sub, "field 'rlAListSub' and method 'onViewClicked'");
    target.rlAListSub = Utils.castView(view, R.id.rl_a_list_sub, "field 'rlAListSub'", RelativeLayout.class);
    rlAListSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAListDan holds the quantity text that put() sends as play_count.
    target.tvAListDan = Utils.findRequiredViewAsType(source, R.id.tv_a_list_dan, "field 'tvAListDan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_a_list_add, "field 'rlAListAdd' and method 'onViewClicked'");
    target.rlAListAdd = Utils.castView(view, R.id.rl_a_list_add, "field 'rlAListAdd'", RelativeLayout.class);
    rlAListAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAListBeizhu = Utils.findRequiredViewAsType(source, R.id.et_a_list_beizhu, "field 'etAListBeizhu'", EditText.class);
    target.tvAListContentSum = Utils.findRequiredViewAsType(source, R.id.tv_a_list_content_sum, "field 'tvAListContentSum'", TextView.class);
    target.tvAListPriceHour = Utils.findRequiredViewAsType(source, R.id.tv_a_list_price_hour, "field 'tvAListPriceHour'", TextView.class);
    target.tvAListCoupon = Utils.findRequiredViewAsType(source, R.id.tv_a_list_coupon, "field 'tvAListCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_a_list_coupon, "field 'rlAListCoupon' and method 'onViewClicked'");
    target.rlAListCoupon = Utils.castView(view, R.id.rl_a_list_coupon, "field 'rlAListCoupon'", RelativeLayout.class);
    rlAListCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAListAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_a_list_all_price, "field 'tvAListAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_a_list_put, "field 'tvAListPut' and method 'onViewClicked'");
    target.tvAListPut = Utils.castView(view, R.id.tv_a_list_put, "field 'tvAListPut'", TextView.class);
    tvAListPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAListGameArea = Utils.findRequiredViewAsType(source, R.id.tv_a_list_game_area, "field 'tvAListGameArea'", TextView.class);
    target.rlAListGameArea = Utils.findRequiredViewAsType(source, R.id.rl_a_list_game_area, "field 'rlAListGameArea'", RelativeLayout.class);
    target.tvAListGameLevel = Utils.findRequiredViewAsType(source, R.id.tv_a_list_game_level, "field 'tvAListGameLevel'", TextView.class);
    target.rlAListGameLevel = Utils.findRequiredViewAsType(source, R.id.rl_a_list_game_level, "field 'rlAListGameLevel'", RelativeLayout.class);
    // This underscore-named field is bound the same way as the rest. Its background is switched
    // between the enabled and disabled stepper drawables.
    target.ll_a_list_dan_parent = Utils.findRequiredViewAsType(source, R.id.ll_a_list_dan_parent, "field 'll_a_list_dan_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.rlAListBack = null;
    target.rlAlistParent = null;
    target.civAListPhoto = null;
    target.tvAListNick = null;
    target.tvAListGameName = null;
    target.rlAListGame = null;
    target.rlAListSub = null;
    target.tvAListDan = null;
    target.rlAListAdd = null;
    target.etAListBeizhu = null;
    target.tvAListContentSum = null;
    target.tvAListPriceHour = null;
    target.tvAListCoupon = null;
    target.rlAListCoupon = null;
    target.tvAListAllPrice = null;
    target.tvAListPut = null;
    target.tvAListGameArea = null;
    target.rlAListGameArea = null;
    target.tvAListGameLevel = null;
    target.rlAListGameLevel = null;
    target.ll_a_list_dan_parent = null;

    // Removing listeners breaks the link from each view back to the target through the listener's
    // captured reference.
    rlAListBackView.setOnClickListener(null);
    rlAListBackView = null;
    rlAListGameView.setOnClickListener(null);
    rlAListGameView = null;
    rlAListSubView.setOnClickListener(null);
    rlAListSubView = null;
    rlAListAddView.setOnClickListener(null);
    rlAListAddView = null;
    rlAListCouponView.setOnClickListener(null);
    rlAListCouponView = null;
    tvAListPutView.setOnClickListener(null);
    tvAListPutView = null;

    // Clearing the target last marks this binder as spent for the guard above.
    this.target = null;
  }
}
