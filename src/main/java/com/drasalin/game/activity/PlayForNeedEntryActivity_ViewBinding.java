/*
 * Connects PlayForNeedEntryActivity's annotated fields to views in its layout, and routes taps on
 * the back, coupon and pay views to onViewClicked. The constructor looks up each view by id from
 * the given source view, casts it and stores it on the target. The three clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind clears every
 * target field and listener, and a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class PlayForNeedEntryActivity_ViewBinding<T extends PlayForNeedEntryActivity> implements Unbinder {
    @UiThread
    public PlayForNeedEntryActivity_ViewBinding(final T target, View source) {
        // Stored before any lookup, because unbind reads this field to reach the activity's
        // fields.
        this.target = target;

        View view;
        // The description string names the field and method, and the lookup fails with it when the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.rl_play_for_need_entry_back, "field 'rlPlayForNeedEntryBack' and method 'onViewClicked'");
        target.rlPlayForNeedEntryBack = Utils.castView(view, R.id.rl_play_for_need_entry_back, "field 'rlPlayForNeedEntryBack'", RelativeLayout.class);
        // Kept here because the target field alone cannot be used to remove the listener after it
        // is nulled.
        view2131624385 = view;
        // Each tap is forwarded to onViewClicked, which decides what to do by switching on the
        // view id; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup and cast happen in one call for views that need no listener.
        target.rlPlayForNeedEntryParent = Utils.findRequiredViewAsType(source, R.id.rl_play_for_need_entry_parent, "field 'rlPlayForNeedEntryParent'", RelativeLayout.class);
        target.tvPlayForNeedEntryGamename = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_gamename, "field 'tvPlayForNeedEntryGamename'", TextView.class);
        target.tvPlayForNeedEntryFuqu = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_fuqu, "field 'tvPlayForNeedEntryFuqu'", TextView.class);
        target.tvPlayForNeedEntryOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_order_desc, "field 'tvPlayForNeedEntryOrderDesc'", TextView.class);
        target.tvPlayForNeedEntryGameAccount = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_game_account, "field 'tvPlayForNeedEntryGameAccount'", TextView.class);
        target.tvPlayForNeedEntryGamePwd = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_game_pwd, "field 'tvPlayForNeedEntryGamePwd'", TextView.class);
        target.tvPlayForNeedEntryGameTime = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_game_time, "field 'tvPlayForNeedEntryGameTime'", TextView.class);
        target.tvPlayForNeedEntryBaojin = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_baojin, "field 'tvPlayForNeedEntryBaojin'", TextView.class);
        target.tvPlayForNeedEntryOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_order_fee, "field 'tvPlayForNeedEntryOrderFee'", TextView.class);
        target.tvPlayForNeedEntryCoupon = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_coupon, "field 'tvPlayForNeedEntryCoupon'", TextView.class);
        // The coupon row follows the same pattern as the back view: bound, remembered for unbind,
        // and forwarded to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_play_for_need_entry_coupon_parent, "field 'rlPlayForNeedEntryCouponParent' and method 'onViewClicked'");
        target.rlPlayForNeedEntryCouponParent = Utils.castView(view, R.id.rl_play_for_need_entry_coupon_parent, "field 'rlPlayForNeedEntryCouponParent'", RelativeLayout.class);
        view2131624396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPlayForNeedEntryBeiDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_bei_desc, "field 'tvPlayForNeedEntryBeiDesc'", TextView.class);
        target.tvPlayForNeedEntryFee = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_entry_fee, "field 'tvPlayForNeedEntryFee'", TextView.class);
        // The pay button also forwards to onViewClicked, which calls practicePublish.
        view = Utils.findRequiredView(source, R.id.tv_play_for_need_entry_pay, "field 'tvPlayForNeedEntryPay' and method 'onViewClicked'");
        target.tvPlayForNeedEntryPay = Utils.castView(view, R.id.tv_play_for_need_entry_pay, "field 'tvPlayForNeedEntryPay'", TextView.class);
        view2131624400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.civPlayForNeedEntryGamePhoto = Utils.findRequiredViewAsType(source, R.id.civ_play_for_need_entry_game_photo, "field 'civPlayForNeedEntryGamePhoto'", CircleImageView.class);
        target.tvPlayForNeedEnryGameName = Utils.findRequiredViewAsType(source, R.id.tv_play_for_need_enry_game_name, "field 'tvPlayForNeedEnryGameName'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to its views once they are no longer
        // needed.
        target.rlPlayForNeedEntryBack = null;
        target.rlPlayForNeedEntryParent = null;
        target.tvPlayForNeedEntryGamename = null;
        target.tvPlayForNeedEntryFuqu = null;
        target.tvPlayForNeedEntryOrderDesc = null;
        target.tvPlayForNeedEntryGameAccount = null;
        target.tvPlayForNeedEntryGamePwd = null;
        target.tvPlayForNeedEntryGameTime = null;
        target.tvPlayForNeedEntryBaojin = null;
        target.tvPlayForNeedEntryOrderFee = null;
        target.tvPlayForNeedEntryCoupon = null;
        target.rlPlayForNeedEntryCouponParent = null;
        target.tvPlayForNeedEntryBeiDesc = null;
        target.tvPlayForNeedEntryFee = null;
        target.tvPlayForNeedEntryPay = null;
        target.civPlayForNeedEntryGamePhoto = null;
        target.tvPlayForNeedEnryGameName = null;

        // Removing the listener breaks the link from the view back to the target held by the
        // anonymous listener.
        view2131624385.setOnClickListener(null);
        view2131624385 = null;

        view2131624396.setOnClickListener(null);
        view2131624396 = null;

        view2131624400.setOnClickListener(null);
        view2131624400 = null;


        // Cleared last, because the field clearing above reads target through a local copy.
        this.target = null;
    }


    /**
     * Null only after unbind has run.
     */
    protected T target;
    private View view2131624385;
    private View view2131624396;
    private View view2131624400;

}
