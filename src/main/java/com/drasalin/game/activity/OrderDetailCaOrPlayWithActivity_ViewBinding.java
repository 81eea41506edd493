/*
 * Binds an OrderDetailCaOrPlayWithActivity to the views of its layout and routes their clicks back
 * to it. The constructor finds each view in `source` in a fixed order, casts it to the field's
 * type and assigns it to the activity's field. For the eighteen clickable views it also installs a
 * debouncing listener that calls the single `target.onViewClicked`, and keeps the view in a
 * private field. `unbind` later uses `target` and those private fields to undo all of it: it
 * clears every bound field, detaches every listener and then clears `target`, so it can succeed
 * only once per binding.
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

public class OrderDetailCaOrPlayWithActivity_ViewBinding<T extends OrderDetailCaOrPlayWithActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; non-null from construction until `unbind`, and a null
     * value is how `unbind` detects that the bindings were already cleared.
     */
    protected T target;
    /**
     * Each of these eighteen fields keeps one view that received a click listener, so `unbind` can
     * detach exactly those listeners; views bound without a listener are never stored here.
     */
    private View view2131689979;
    private View view2131689981;
    private View view2131689986;
    private View view2131690001;
    private View view2131690002;
    private View view2131690004;
    private View view2131690005;
    private View view2131690006;
    private View view2131690008;
    private View view2131690009;
    private View view2131690011;
    private View view2131690012;
    private View view2131690013;
    private View view2131690014;
    private View view2131690015;
    private View view2131690017;
    private View view2131690019;
    private View view2131689982;

    /**
     * Must run on the UI thread, since it touches views and sets listeners. Lookups run top to
     * bottom, and any missing id or wrong view type throws IllegalStateException. Fields assigned
     * before the failing lookup stay set on the activity.
     */
    @UiThread
    public OrderDetailCaOrPlayWithActivity_ViewBinding(final T target, View source) {
        // Stored before any lookup so the binding always refers to the activity it fills.
        this.target = target;

        // Scratch variable reused for every view that needs both a field and a listener.
        View view;
        // The description names both the field and the method, so a missing view produces an
        // exception message pointing at both.
        view = Utils.findRequiredView(source, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack' and method 'onViewClicked'");
        // The cast is checked against RelativeLayout. If the layout declares a different class
        // under this id, binding stops here with an IllegalStateException rather than failing
        // later in the activity.
        target.rlOrderDetailCaPlayBack = Utils.castView(view, R.id.rl_order_detail_ca_play_back, "field 'rlOrderDetailCaPlayBack'", RelativeLayout.class);
        // Kept only so `unbind` can remove the listener set just below.
        view2131689979 = view;
        // A debouncing listener drops a click that arrives before an earlier click has finished
        // being dispatched, so a quick double tap reaches `onViewClicked` once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view goes to this same method with itself as `p0`, so the
                // activity has to tell the views apart from the argument. The listener captures
                // the final `target`, keeping the activity reachable until `unbind` removes it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_detail_ca_play_cancel, "field 'rlOrderDetailCaPlayCancel' and method 'onViewClicked'");
        target.rlOrderDetailCaPlayCancel = Utils.castView(view, R.id.rl_order_detail_ca_play_cancel, "field 'rlOrderDetailCaPlayCancel'", RelativeLayout.class);
        view2131689981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup and cast in one call. No listener is attached, so no private reference is kept
        // and `unbind` only nulls the activity field.
        target.rlOrderDetailCaPlayParent = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_ca_play_parent, "field 'rlOrderDetailCaPlayParent'", RelativeLayout.class);
        target.civOrderDetailCaPlayPhoto = Utils.findRequiredViewAsType(source, R.id.civ_order_detail_ca_play_photo, "field 'civOrderDetailCaPlayPhoto'", ImageView.class);
        target.tvOrderDetailCaPlayNick = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_nick, "field 'tvOrderDetailCaPlayNick'", TextView.class);
        target.ivOrderDetailCaPlaySex = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_ca_play_sex, "field 'ivOrderDetailCaPlaySex'", ImageView.class);
        target.tvOrderDetailCaPlayAge = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_age, "field 'tvOrderDetailCaPlayAge'", TextView.class);
        target.llOrderDetailCaPlaySexAge = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_sex_age, "field 'llOrderDetailCaPlaySexAge'", LinearLayout.class);
        target.tvOrderDetailCaPlayCommentSum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_comment_sum, "field 'tvOrderDetailCaPlayCommentSum'", TextView.class);
        // The whole `llOrderDetailCaPlayUserParent` container is clickable, not just its photo or
        // nick, so a tap anywhere in it reaches `onViewClicked`.
        view = Utils.findRequiredView(source, R.id.ll_order_detail_ca_play_user_parent, "field 'llOrderDetailCaPlayUserParent' and method 'onViewClicked'");
        target.llOrderDetailCaPlayUserParent = Utils.castView(view, R.id.ll_order_detail_ca_play_user_parent, "field 'llOrderDetailCaPlayUserParent'", LinearLayout.class);
        view2131689986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only text fields, bound with type checks and no listeners, so the activity can
        // write to them but taps on them are not forwarded.
        target.tvOrderDetailCaPlayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_order_num, "field 'tvOrderDetailCaPlayOrderNum'", TextView.class);
        target.tvOrderDetailCaPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_status, "field 'tvOrderDetailCaPlayStatus'", TextView.class);
        target.tvOrderDetailCaPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_time, "field 'tvOrderDetailCaPlayTime'", TextView.class);
        target.tvOrderDetailCaPlayQu = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_qu, "field 'tvOrderDetailCaPlayQu'", TextView.class);
        target.tvOrderDetailCaPlayNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_need_time, "field 'tvOrderDetailCaPlayNeedTime'", TextView.class);
        target.tvOrderDetailCaPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_money, "field 'tvOrderDetailCaPlayMoney'", TextView.class);
        target.tvOrderDetailCaPlaySum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_sum, "field 'tvOrderDetailCaPlaySum'", TextView.class);
        target.tvOrderDetailCaPlayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ca_play_price, "field 'tvOrderDetailCaPlayPrice'", TextView.class);
        // Same find, cast, store and listen sequence as above. Each clickable view gets its own
        // listener instance, although all of them forward to one method.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_wait_ju, "field 'tvOrderDetailCaPlayReceiverWaitJu' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayReceiverWaitJu = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_wait_ju, "field 'tvOrderDetailCaPlayReceiverWaitJu'", TextView.class);
        view2131690001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_wait_entry, "field 'tvOrderDetailCaPlayReceiverWaitEntry' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayReceiverWaitEntry = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_wait_entry, "field 'tvOrderDetailCaPlayReceiverWaitEntry'", TextView.class);
        view2131690002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container for `tvOrderDetailCaPlayReceiverWaitJu` and
        // `tvOrderDetailCaPlayReceiverWaitEntry`. It is bound without a listener, so taps on its
        // empty space are not forwarded.
        target.llOrderDetailCaPlayReceiverWaitParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_receiver_wait_parent, "field 'llOrderDetailCaPlayReceiverWaitParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_doing_st, "field 'tvOrderDetailCaPlayPublishDoingSt' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishDoingSt = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_doing_st, "field 'tvOrderDetailCaPlayPublishDoingSt'", TextView.class);
        view2131690004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_doing_entry, "field 'tvOrderDetailCaPlayPublishDoingEntry' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishDoingEntry = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_doing_entry, "field 'tvOrderDetailCaPlayPublishDoingEntry'", TextView.class);
        view2131690005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container for the two `PublishDoing` text views, bound like the other containers with no
        // listener.
        target.llOrderDetailCaPlayPublishDoingParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_publish_doing_parent, "field 'llOrderDetailCaPlayPublishDoingParent'", LinearLayout.class);
        // Unlike most `Parent` containers here, this LinearLayout is itself clickable and is
        // stored for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_order_detail_ca_play_receiver_shenqing_parent, "field 'llOrderDetailCaPlayReceiverShenqingParent' and method 'onViewClicked'");
        target.llOrderDetailCaPlayReceiverShenqingParent = Utils.castView(view, R.id.ll_order_detail_ca_play_receiver_shenqing_parent, "field 'llOrderDetailCaPlayReceiverShenqingParent'", LinearLayout.class);
        view2131690006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_jujue, "field 'tvOrderDetailCaPlayPublishJujue' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishJujue = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_jujue, "field 'tvOrderDetailCaPlayPublishJujue'", TextView.class);
        view2131690008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_agree, "field 'tvOrderDetailCaPlayPublishAgree' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishAgree = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_agree, "field 'tvOrderDetailCaPlayPublishAgree'", TextView.class);
        view2131690009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container holding `tvOrderDetailCaPlayPublishJujue` and
        // `tvOrderDetailCaPlayPublishAgree`, bound without a listener.
        target.llOrderDetailCaPlayPublishAgreeParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_publish_agree_parent, "field 'llOrderDetailCaPlayPublishAgreeParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_shensu, "field 'tvOrderDetailCaPlayPublishShensu' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishShensu = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_shensu, "field 'tvOrderDetailCaPlayPublishShensu'", TextView.class);
        view2131690011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_finish, "field 'tvOrderDetailCaPlayPublishFinish' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishFinish = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_finish, "field 'tvOrderDetailCaPlayPublishFinish'", TextView.class);
        view2131690012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container holding `tvOrderDetailCaPlayPublishShensu` and
        // `tvOrderDetailCaPlayPublishFinish`, bound without a listener.
        target.llOrderDetailCaPlayPublishShensuParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_publish_shensu_parent, "field 'llOrderDetailCaPlayPublishShensuParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_go_comment, "field 'tvOrderDetailCaPlayPublishGoComment' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishGoComment = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_go_comment, "field 'tvOrderDetailCaPlayPublishGoComment'", TextView.class);
        view2131690013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_receiver_service, "field 'tvOrderDetailCaPlayReceiverService' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayReceiverService = Utils.castView(view, R.id.tv_order_detail_ca_play_receiver_service, "field 'tvOrderDetailCaPlayReceiverService'", TextView.class);
        view2131690014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_publish_wait, "field 'tvOrderDetailCaPlayPublishWait' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayPublishWait = Utils.castView(view, R.id.tv_order_detail_ca_play_publish_wait, "field 'tvOrderDetailCaPlayPublishWait'", TextView.class);
        view2131690015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // `tvOrderDetailCaPlayBt1` and `tvOrderDetailCaPlayBt2` sit under
        // `llOrderDetailCaPlayBtParent`, and each forwards its own clicks.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_bt1, "field 'tvOrderDetailCaPlayBt1' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayBt1 = Utils.castView(view, R.id.tv_order_detail_ca_play_bt1, "field 'tvOrderDetailCaPlayBt1'", TextView.class);
        view2131690017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is a plain View, so the result is assigned with no cast and no type check; any
        // view class under this id is accepted.
        target.vOrderDetailCaPlay = Utils.findRequiredView(source, R.id.v_order_detail_ca_play, "field 'vOrderDetailCaPlay'");
        view = Utils.findRequiredView(source, R.id.tv_order_detail_ca_play_bt2, "field 'tvOrderDetailCaPlayBt2' and method 'onViewClicked'");
        target.tvOrderDetailCaPlayBt2 = Utils.castView(view, R.id.tv_order_detail_ca_play_bt2, "field 'tvOrderDetailCaPlayBt2'", TextView.class);
        view2131690019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buttons' container is bound after both buttons and gets no listener.
        target.llOrderDetailCaPlayBtParent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_ca_play_bt_parent, "field 'llOrderDetailCaPlayBtParent'", LinearLayout.class);
        // Bound last: if this view is absent, every earlier field has already been assigned when
        // the exception is thrown.
        view = Utils.findRequiredView(source, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage' and method 'onViewClicked'");
        target.llOrderDetailCaPlaySendMessage = Utils.castView(view, R.id.ll_order_detail_ca_play_send_message, "field 'llOrderDetailCaPlaySendMessage'", LinearLayout.class);
        view2131689982 = view;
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
        // Read into a local because `this.target` is set to null only at the end.
        T target = this.target;
        // A second call finds `target` null and throws instead of silently doing nothing, which
        // exposes a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same fields the constructor assigned. After this the activity must not use
        // them, or it will hit NullPointerException, including from a late `onViewClicked` call.
        target.rlOrderDetailCaPlayBack = null;
        target.rlOrderDetailCaPlayCancel = null;
        target.rlOrderDetailCaPlayParent = null;
        target.civOrderDetailCaPlayPhoto = null;
        target.tvOrderDetailCaPlayNick = null;
        target.ivOrderDetailCaPlaySex = null;
        target.tvOrderDetailCaPlayAge = null;
        target.llOrderDetailCaPlaySexAge = null;
        target.tvOrderDetailCaPlayCommentSum = null;
        target.llOrderDetailCaPlayUserParent = null;
        target.tvOrderDetailCaPlayOrderNum = null;
        target.tvOrderDetailCaPlayStatus = null;
        target.tvOrderDetailCaPlayTime = null;
        target.tvOrderDetailCaPlayQu = null;
        target.tvOrderDetailCaPlayNeedTime = null;
        target.tvOrderDetailCaPlayMoney = null;
        target.tvOrderDetailCaPlaySum = null;
        target.tvOrderDetailCaPlayPrice = null;
        target.tvOrderDetailCaPlayReceiverWaitJu = null;
        target.tvOrderDetailCaPlayReceiverWaitEntry = null;
        target.llOrderDetailCaPlayReceiverWaitParent = null;
        target.tvOrderDetailCaPlayPublishDoingSt = null;
        target.tvOrderDetailCaPlayPublishDoingEntry = null;
        target.llOrderDetailCaPlayPublishDoingParent = null;
        target.llOrderDetailCaPlayReceiverShenqingParent = null;
        target.tvOrderDetailCaPlayPublishJujue = null;
        target.tvOrderDetailCaPlayPublishAgree = null;
        target.llOrderDetailCaPlayPublishAgreeParent = null;
        target.tvOrderDetailCaPlayPublishShensu = null;
        target.tvOrderDetailCaPlayPublishFinish = null;
        target.llOrderDetailCaPlayPublishShensuParent = null;
        target.tvOrderDetailCaPlayPublishGoComment = null;
        target.tvOrderDetailCaPlayReceiverService = null;
        target.tvOrderDetailCaPlayPublishWait = null;
        target.tvOrderDetailCaPlayBt1 = null;
        target.vOrderDetailCaPlay = null;
        target.tvOrderDetailCaPlayBt2 = null;
        target.llOrderDetailCaPlayBtParent = null;
        target.llOrderDetailCaPlaySendMessage = null;

        // Removing each listener drops the anonymous listener and its captured `target`. The
        // private reference is then cleared so the binding holds no views either.
        view2131689979.setOnClickListener(null);
        view2131689979 = null;
        view2131689981.setOnClickListener(null);
        view2131689981 = null;
        view2131689986.setOnClickListener(null);
        view2131689986 = null;
        view2131690001.setOnClickListener(null);
        view2131690001 = null;
        view2131690002.setOnClickListener(null);
        view2131690002 = null;
        view2131690004.setOnClickListener(null);
        view2131690004 = null;
        view2131690005.setOnClickListener(null);
        view2131690005 = null;
        view2131690006.setOnClickListener(null);
        view2131690006 = null;
        view2131690008.setOnClickListener(null);
        view2131690008 = null;
        view2131690009.setOnClickListener(null);
        view2131690009 = null;
        view2131690011.setOnClickListener(null);
        view2131690011 = null;
        view2131690012.setOnClickListener(null);
        view2131690012 = null;
        view2131690013.setOnClickListener(null);
        view2131690013 = null;
        view2131690014.setOnClickListener(null);
        view2131690014 = null;
        view2131690015.setOnClickListener(null);
        view2131690015 = null;
        // Same detach-and-clear step for the button views and, below, the send-message container.
        // It covers the eighteen views that received listeners, including `view2131689982`, which
        // was bound last.
        view2131690017.setOnClickListener(null);
        view2131690017 = null;
        view2131690019.setOnClickListener(null);
        view2131690019 = null;
        view2131689982.setOnClickListener(null);
        view2131689982 = null;

        // Cleared last, after all fields and listeners, so any later `unbind` call fails at the
        // guard above.
        this.target = null;
    }
}
