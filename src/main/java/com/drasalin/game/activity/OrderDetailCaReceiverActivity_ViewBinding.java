/*
 * Binds the views of the receiver order detail layout onto fields of the target activity and
 * routes clicks on five of them to its onViewClicked method. The constructor runs once per target
 * on the UI thread. It finds each id under the source view, casts it and stores it on the target,
 * and keeps each clickable view in a private field as well. unbind undoes all of this: it nulls
 * the target's fields, detaches the five listeners and then drops the target, after which this
 * instance cannot be used again.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * The type parameter lets a subclass of the activity be bound too. The target field doubles as the
 * bound flag that unbind checks.
 */
public class OrderDetailCaReceiverActivity_ViewBinding<T extends OrderDetailCaReceiverActivity> implements Unbinder {
    protected T target;

    /**
     * These fields exist only so unbind can reach the clickable views and remove their listeners;
     * each is set in the constructor and nulled in unbind.
     */
    private View view2131689979;
    private View view2131691122;
    private View view2131689982;
    private View view2131689984;
    private View view2131689985;

    /**
     * If a required view is missing from source or has a different class than asked for, the
     * Butter Knife lookup throws IllegalStateException with the quoted description in its message.
     * A layout edit that drops or retypes an id therefore fails here at bind time. target is final
     * because the anonymous listeners capture it.
     */
    @UiThread
    public OrderDetailCaReceiverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivOrderDetailCaBackIc = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_ca_back_ic, "field 'ivOrderDetailCaBackIc'", ImageView.class);
        // Clickable views are fetched as a plain View first, so the same instance can be cast onto
        // the field and then given a listener.
        View view = Utils.findRequiredView(source, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack' and method 'onViewClicked'");
        target.rlOrderDetailCaPlayBack = Utils.castView(view, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack'", RelativeLayout.class);
        view2131689979 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending, so a quick double tap runs onViewClicked only once. The clicked view
        // is passed on, so the target can tell by id which of the five views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlOrderDetailCaPlayCancel = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_ca_play_cancel, "field 'rlOrderDetailCaPlayCancel'", RelativeLayout.class);
        target.rlOrderDetailCaPlayParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_ca_play_parent, "field 'rlOrderDetailCaPlayParent'", RelativeLayout.class);
        target.ivOrderDetailHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_headphoto, "field 'ivOrderDetailHeadphoto'", ImageView.class);
        target.tvOrderDetailNickname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_nickname, "field 'tvOrderDetailNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_detail_user_parent, "field 'llOrderDetailUserParent' and method 'onViewClicked'");
        // This id is cast to RelativeLayout, so the layout must declare it as RelativeLayout or a
        // subclass of it, or the cast check throws.
        target.llOrderDetailUserParent = Utils.castView(view, R.id.ll_order_detail_user_parent, "field 'llOrderDetailUserParent'", RelativeLayout.class);
        view2131691122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOrderDetailTechPic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_tech_pic, "field 'ivOrderDetailTechPic'", ImageView.class);
        target.tvOrderDetailTechName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tech_name, "field 'tvOrderDetailTechName'", TextView.class);
        target.tvOrderDetailUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_unit, "field 'tvOrderDetailUnit'", TextView.class);
        target.tvOrderDetailUnitFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_unit_fee, "field 'tvOrderDetailUnitFee'", TextView.class);
        target.tvOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'", TextView.class);
        target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
        target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
        target.tvOrderDetailTechname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_techname, "field 'tvOrderDetailTechname'", TextView.class);
        target.tvOrderDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_count, "field 'tvOrderDetailCount'", TextView.class);
        target.tvOrderDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_beizhu, "field 'tvOrderDetailBeizhu'", TextView.class);
        target.tvOrderDetailCouponFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_fee, "field 'tvOrderDetailCouponFee'", TextView.class);
        target.tvOrderDetailOldFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_old_fee, "field 'tvOrderDetailOldFee'", TextView.class);
        target.tvOrderDetailFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_fee, "field 'tvOrderDetailFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage' and method 'onViewClicked'");
        target.llOrderDetailCaPlaySendMessage = Utils.castView(view, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage'", LinearLayout.class);
        view2131689982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_bt2, "field 'tvOrderDetailCaPlayReceiverBt2' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayReceiverBt2 = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_bt2, "field 'tvOrderDetailCaPlayReceiverBt2'", TextView.class);
        view2131689984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_bt1, "field 'tvOrderDetailCaPlayReceiverBt1' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayReceiverBt1 = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_bt1, "field 'tvOrderDetailCaPlayReceiverBt1'", TextView.class);
        view2131689985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llOrderDetailCaPlayReceiverWaitParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_receiver_wait_parent, "field 'llOrderDetailCaPlayReceiverWaitParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // With these fields nulled, the views can be collected even while the activity object is
        // still referenced.
        target.ivOrderDetailCaBackIc = null;
        target.rlOrderDetailCaPlayBack = null;
        target.rlOrderDetailCaPlayCancel = null;
        target.rlOrderDetailCaPlayParent = null;
        target.ivOrderDetailHeadphoto = null;
        target.tvOrderDetailNickname = null;
        target.llOrderDetailUserParent = null;
        target.ivOrderDetailTechPic = null;
        target.tvOrderDetailTechName = null;
        target.tvOrderDetailUnit = null;
        target.tvOrderDetailUnitFee = null;
        target.tvOrderDetailNum = null;
        target.tvOrderDetailStatus = null;
        target.tvOrderDetailTime = null;
        target.tvOrderDetailTechname = null;
        target.tvOrderDetailCount = null;
        target.tvOrderDetailBeizhu = null;
        target.tvOrderDetailCouponFee = null;
        target.tvOrderDetailOldFee = null;
        target.tvOrderDetailFee = null;
        target.llOrderDetailCaPlaySendMessage = null;
        target.tvOrderDetailCaPlayReceiverBt2 = null;
        target.tvOrderDetailCaPlayReceiverBt1 = null;
        target.llOrderDetailCaPlayReceiverWaitParent = null;

        // Each listener is an anonymous class holding target, so clearing it removes the view's
        // reference back to the activity.
        view2131689979.setOnClickListener(null);
        view2131689979 = null;
        view2131691122.setOnClickListener(null);
        view2131691122 = null;
        view2131689982.setOnClickListener(null);
        view2131689982 = null;
        view2131689984.setOnClickListener(null);
        view2131689984 = null;
        view2131689985.setOnClickListener(null);
        view2131689985 = null;

        // target is cleared last so that the null check at the top acts as the already-unbound
        // flag.
        this.target = null;
    }
}
