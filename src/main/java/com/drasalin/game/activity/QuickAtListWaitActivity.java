/*
 * Drives the screen shown while a quick order waits for someone to take it, from the order number
 * and start time passed in the Intent until the order is cancelled, times out or is taken. init
 * saves both values to preferences, starts an eight-minute countdown from the start time and
 * requests the avatars for the fading ring of pictures; replies come back through onSuccess, keyed
 * by the flag each request passed to post. EventBus events from the background service either
 * report a taker, which loads that user's profile into a popup, or ask for the order to be
 * cancelled. Leaving through the "keep waiting" path hands the wait to QuickAtListService, and
 * init stops that service when the screen returns.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CountDownQuickEvent;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.bean.QuickAtListWaitHeadPhotoBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FloatWindowPermission;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.MyPopWindow;
import com.drasalin.game.view.TimeCountQuick;
import com.drasalin.game.view.WaitView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * <br> ClassName:   QuickAtListWaitActivity
 * <br> Description: 等待快速接单、取消操作界面
 */
@RuntimePermissions
public class QuickAtListWaitActivity extends BaseActivity {
    @BindView(R.id.iv_quick_at_list_wait_back_ic)
    ImageView ivQuickAtListWaitBackIc;
    @BindView(R.id.rl_quick_at_list_wait_back_parent)
    RelativeLayout rlQuickAtListWaitBackParent;
    @BindView(R.id.ll_quick_at_list_wait_time_parent)
    LinearLayout llQuickAtListWaitTimeParent;
    @BindView(R.id.tv_quick_at_list_wait_time)
    TextView tvQuickAtListWaitTime;
    @BindView(R.id.tv_quick_at_list_wait_cancel)
    TextView tvQuickAtListWaitCancel;
    @BindView(R.id.iv_quick_at_list_wait_hide)
    ImageView ivQuickAtListWaitHide;
    @BindView(R.id.rl_quick_at_list_wait_parent)
    RelativeLayout rlQuickAtListWaitParent;

    /**
     * Countdown shown in the time text; stays null when no time is left at start, which is why
     * onDestroy checks it before cancelling.
     */
    private TimeCountQuick quick;

    @BindView(R.id.iv_quick_at_list_wait_pic_0)
    ImageView ivQuickAtListWaitPic0;
    @BindView(R.id.iv_quick_at_list_wait_pic_9)
    ImageView ivQuickAtListWaitPic9;
    @BindView(R.id.iv_quick_at_list_wait_pic_7)
    ImageView ivQuickAtListWaitPic7;
    @BindView(R.id.iv_quick_at_list_wait_pic_5)
    ImageView ivQuickAtListWaitPic5;
    @BindView(R.id.iv_quick_at_list_wait_pic_3)
    ImageView ivQuickAtListWaitPic3;
    @BindView(R.id.iv_quick_at_list_wait_pic_1)
    ImageView ivQuickAtListWaitPic1;


    /**
     * Order start time in milliseconds taken from the Intent, 0 when absent; every remaining-time
     * check measures eight minutes from it.
     */
    private long time;


    /**
     * Order number used by cancel requests and handed to the service; kept in preferences until
     * the order is cancelled or taken.
     */
    private String out_trade_no;
    private MyPopWindow pipeiFailPop;
    private MyPopWindow cancelQickPop;
    private MyPopWindow quickOrderHasReceiveredPop;
    private ImageView iv_quick_recevied_headphoto;
    private TextView tv_quick_received_headname;
    private TextView tv_quick_received_signname;
    private TextView tv_quick_received_age;
    private TextView tv_quick_received_fans_count;
    private TextView tv_quick_received_rec_count;
    /**
     * The user who took the order, set only by a non-empty profile reply; the chat button does
     * nothing while it is null.
     */
    private UserBean userBean;

    @BindView(R.id.iv_quick_at_list_wait_animator)
    WaitView ivQuickAtListWaitAnimator;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_at_list_wait;
    }


    /**
     * Runs the setup steps in order: events, saved order state, animation, avatar request, popups,
     * countdown, permission, then any pending taker.
     */
    @Override
    protected void init() {
        // EventBus throws when the same subscriber is registered twice, so registration is guarded
        // in case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtils.purple(this);

        out_trade_no = getIntent().getStringExtra("out_trade_no");
        time = getIntent().getLongExtra("time", 0);
        // The time is stored as a string, and both keys are blanked again after a successful
        // cancel or once a taker's profile arrives.
        PreferencesUtils.putSharePre(mContext, "out_trade_no", out_trade_no);
        PreferencesUtils.putSharePre(mContext, "time", time + "");
        ivQuickAtListWaitAnimator.start();

        // The five surrounding pictures start fully transparent; the fade thread reveals them only
        // after the avatars have loaded.
        ivQuickAtListWaitPic1.setAlpha(0);
        ivQuickAtListWaitPic3.setAlpha(0);
        ivQuickAtListWaitPic5.setAlpha(0);
        ivQuickAtListWaitPic7.setAlpha(0);
        ivQuickAtListWaitPic9.setAlpha(0);

        getQucikOrdersUserImg();

        initPop();

        // Remaining time is eight minutes (480000 ms) minus the time since the start; with a start
        // time of 0 the result is far below zero, so no countdown is created.
        long time_shen = 8 * 60 * 1000 - (System.currentTimeMillis() - time);

        if (time_shen > 0) {
            quick = new TimeCountQuick(tvQuickAtListWaitTime, time_shen);
            quick.start();
        }

        // The service is stopped because this screen now shows the wait itself; needSystemWindow
        // starts it again when the user leaves.
        FloatWindowPermission.getInstance().applyFloatWindowPermission(this);
        QuickAtListService.stop(this);

        // A taker's id left in preferences is fetched once and then blanked, so the profile popup
        // is not requested again on the next init.
        if(!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext,"quick_seqid"))){
            personalPage(PreferencesUtils.getSharePreStr(mContext,"quick_seqid"));
            PreferencesUtils.putSharePre(mContext,"quick_seqid","");
        }

    }


    /**
     * Builds all three popups up front; the back handlers, onSuccess and the click handler call
     * show on them, and onDestroy dismisses, releases and nulls them.
     */
    private void initPop() {

        cancelQickPop = new MyPopWindow.Builder(mContext)
                .setContentLayout(R.layout.pop_cancel_quick)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPopWindow.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_cancel_quick_cancel = view.findViewById(R.id.tv_cancel_quick_cancel);
                        TextView tv_cancel_quick_wait = view.findViewById(R.id.tv_cancel_quick_wait);
                        tv_cancel_quick_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Sends the cancel request with flag 2; the reply in onSuccess
                                // decides between closing the screen and showing the match-failed
                                // popup.
                                cancelQuickOrder(out_trade_no);
                                cancelQickPop.dismiss();
                            }
                        });
                        tv_cancel_quick_wait.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //申请悬浮窗权限后关闭界面，继续等待
                                QuickAtListWaitActivityPermissionsDispatcher.needSystemWindowWithCheck(QuickAtListWaitActivity.this);
                                cancelQickPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();


        // Popup shown when a cancel succeeds with two seconds or less left, meaning the wait ran
        // out: one button closes the screen, the other opens QuickAtListActivity first.
        pipeiFailPop = new MyPopWindow.Builder(mContext)
                .setContentLayout(R.layout.pop_quick_atlist_wait_pipei_fail)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPopWindow.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pipei_cancel = view.findViewById(R.id.tv_pipei_cancel);
                        TextView tv_pipei_atlist = view.findViewById(R.id.tv_pipei_atlist);
                        tv_pipei_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pipeiFailPop.dismiss();
                                finish();
                            }
                        });
                        tv_pipei_atlist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pipeiFailPop.dismiss();
                                startActivity(new Intent(mContext, QuickAtListActivity.class));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        // Popup filled with the taker's profile; its views are kept in fields because onSuccess
        // sets them after the popup has been built.
        quickOrderHasReceiveredPop = new MyPopWindow.Builder(mContext)
                .setContentLayout(R.layout.pop_quick_at_list_wait_has_recievered)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPopWindow.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // These fields are written only inside onInitView, which the flag 3 branch
                        // of onSuccess relies on when it fills them.
                        iv_quick_recevied_headphoto = view.findViewById(R.id.iv_quick_recevied_headphoto);
                        tv_quick_received_headname = view.findViewById(R.id.tv_quick_received_headname);
                        tv_quick_received_signname = view.findViewById(R.id.tv_quick_received_signname);
                        tv_quick_received_age = view.findViewById(R.id.tv_quick_received_age);
                        tv_quick_received_fans_count = view.findViewById(R.id.tv_quick_received_fans_count);
                        tv_quick_received_rec_count = view.findViewById(R.id.tv_quick_received_rec_count);
                        TextView tv_quick_received_watch = view.findViewById(R.id.tv_quick_received_watch);
                        TextView tv_quick_received_chat = view.findViewById(R.id.tv_quick_received_chat);

                        tv_quick_received_watch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
                                intent_send.putExtra("isReceiver", false);
                                startActivity(intent_send);
                                finish();
                            }
                        });

                        tv_quick_received_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chat needs the taker's id, avatar and nickname, so the tap does
                                // nothing until a profile reply has set userBean.
                                if (userBean != null) {
                                    XmppUtil.startChat(mContext, userBean.getSeqid(), userBean.getHead_url(), userBean.getNick_name());
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }


    /**
     * Shared with the fade thread: alpha climbs from 5 to 255 in steps of 5, and count picks which
     * pictures fade, cycling 1 to 4.
     */
    private int alpha = 0;
    private int count = 1;

    /**
     * Flag 1 loads avatars, flag 2 handles a cancelled order and flag 3 shows the taker's profile.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<QuickAtListWaitHeadPhotoBean> bean = RootBean.fromJson(message, QuickAtListWaitHeadPhotoBean.class);
            // The centre picture always shows the logged-in user's own avatar, whether or not
            // enough other avatars came back.
            Glide.with(mContext).load(DaoManager.getInstance().getUserBean().getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic0);
            // 头像使用下标 1 到 5，至少需要 6 条数据
            if (bean.getData().size() >= 6) {
                Glide.with(mContext).load(bean.getData().get(1).getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic1);
                Glide.with(mContext).load(bean.getData().get(2).getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic3);
                Glide.with(mContext).load(bean.getData().get(3).getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic5);
                Glide.with(mContext).load(bean.getData().get(4).getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic7);
                Glide.with(mContext).load(bean.getData().get(5).getHead_url()).apply(new RequestOptions().circleCrop()).into(ivQuickAtListWaitPic9);
                // running must be true before the thread starts, or its loop ends at once; with
                // fewer than six entries no thread starts and the pictures stay hidden.
                running = true;
                new Thread(new AnimatRunnable(this)).start();
            }
        } else if (flag == 2) {
            Toaster.showSuccess(mContext, "订单取消成功");
            PreferencesUtils.putSharePre(mContext, "out_trade_no", "");
            PreferencesUtils.putSharePre(mContext, "time", "");
            // Example: a cancel sent by the countdown end arrives with about 0 ms left, so the
            // match-failed popup shows; one sent by the user with 5 minutes left (300000 ms) just
            // closes the screen.
            long time_shen = 8 * 60 * 1000 - (System.currentTimeMillis() - time);
            if (time_shen > 2000) {
                finish();
            } else {
                pipeiFailPop.show(rlQuickAtListWaitParent);
            }
        } else if (flag == 3) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            // An empty data list is ignored: the order state stays saved and no popup appears.
            if (bean.getData().size() > 0) {
                PreferencesUtils.putSharePre(mContext, "out_trade_no", "");
                PreferencesUtils.putSharePre(mContext, "time", "");
                userBean = bean.getData().get(0);
                Glide.with(mContext).load(bean.getData().get(0).getHead_url()).apply(new RequestOptions().circleCrop()).into(iv_quick_recevied_headphoto);
                tv_quick_received_headname.setText(bean.getData().get(0).getNick_name());
                tv_quick_received_signname.setText(bean.getData().get(0).getSignature());
                tv_quick_received_age.setText(bean.getData().get(0).getAge());
                tv_quick_received_fans_count.setText(bean.getData().get(0).getFans_count());
                tv_quick_received_rec_count.setText(bean.getData().get(0).getRec_count());
                quickOrderHasReceiveredPop.show(rlQuickAtListWaitParent);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }


    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void needSystemWindow() {
        // The service is started only while time remains; in both cases the screen closes, leaving
        // the wait to the service or ending it.
        long time_shen = 8 * 60 * 1000 - (System.currentTimeMillis() - time);

        if (time_shen > 0) {
            QuickAtListService.start(this, time, out_trade_no);
        }
        finish();
    }

    /**
     * PermissionsDispatcher gets the result back here, since the overlay permission is granted in
     * a system settings screen rather than through the usual permission dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QuickAtListWaitActivityPermissionsDispatcher.onActivityResult(this, requestCode);
    }

    /**
     * The rationale step is skipped by proceeding straight to the permission request.
     */
    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void onSystemWindowWhy(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Background loop that fades the avatar pictures; it holds the activity through a
     * WeakReference so a finished screen can be collected while the thread sleeps.
     */
    private static class AnimatRunnable implements Runnable {
        private WeakReference<QuickAtListWaitActivity> weakReference;

        public AnimatRunnable(QuickAtListWaitActivity context) {
            this.weakReference = new WeakReference<QuickAtListWaitActivity>(context);
        }

        /**
         * Each pass raises alpha by 5 and posts one UI update, then sleeps 50 ms, so one fade
         * phase of 51 steps takes about 2.5 seconds.
         */
        @Override
        public void run() {
            QuickAtListWaitActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // The loop ends once the activity is collected or onDestroy clears running, after at
            // most one more 50 ms sleep.
            while ((activity = weakReference.get()) != null && activity.running) {
                if (activity != null){
                    // On reaching 255 the phase advances: alpha returns to 0 and count moves
                    // 1→2→3→4, with 5 wrapping back to 1.
                    if (activity.alpha >= 255) {
                        activity.alpha = 0;
                        activity.count++;
                        if (activity.count == 5) {
                            activity.count = 1;
                        }
                    }
                    activity.alpha = activity.alpha+5;
                    // The posted runnable reads alpha and count when it runs on the UI thread, so
                    // it shows the latest values, not the ones from when it was posted.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (weakReference.get() != null) {
                                // Phases 1 and 2 fade pictures 1, 3 and 7 in and then out (255
                                // minus alpha), phases 3 and 4 do the same for pictures 5 and 9.
                                if (weakReference.get().count == 1) {
                                    if (weakReference.get().ivQuickAtListWaitPic1 != null) {
                                        weakReference.get().ivQuickAtListWaitPic1.setAlpha(weakReference.get().alpha);
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic3 != null) {
                                        weakReference.get().ivQuickAtListWaitPic3.setAlpha(weakReference.get().alpha);
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic7 != null) {
                                        weakReference.get().ivQuickAtListWaitPic7.setAlpha(weakReference.get().alpha);
                                    }
                                } else if (weakReference.get().count == 2) {
                                    if (weakReference.get().ivQuickAtListWaitPic1 != null) {
                                        weakReference.get().ivQuickAtListWaitPic1.setAlpha((255 - weakReference.get().alpha));
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic3 != null) {
                                        weakReference.get().ivQuickAtListWaitPic3.setAlpha((255 - weakReference.get().alpha));
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic7 != null) {
                                        weakReference.get().ivQuickAtListWaitPic7.setAlpha((255 - weakReference.get().alpha));
                                    }
                                } else if (weakReference.get().count == 3) {
                                    if (weakReference.get().ivQuickAtListWaitPic5 != null) {
                                        weakReference.get().ivQuickAtListWaitPic5.setAlpha(weakReference.get().alpha);
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic9 != null) {
                                        weakReference.get().ivQuickAtListWaitPic9.setAlpha(weakReference.get().alpha);
                                    }
                                } else if (weakReference.get().count == 4) {
                                    if (weakReference.get().ivQuickAtListWaitPic5 != null) {
                                        weakReference.get().ivQuickAtListWaitPic5.setAlpha((255 - weakReference.get().alpha));
                                    }
                                    if (weakReference.get().ivQuickAtListWaitPic9 != null) {
                                        weakReference.get().ivQuickAtListWaitPic9.setAlpha((255 - weakReference.get().alpha));
                                    }
                                }
                            }
                        }
                    });
                    // An interrupt only logs the stack trace; the loop still continues until
                    // running is false.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * volatile so the fade thread sees onDestroy's false without extra locking.
     */
    private volatile boolean running;

    /**
     * 取消快速接单
     */
    private void cancelQuickOrder(String out_trade_no) {
        // Every request carries the common head map and the logged-in user's id; a missing local
        // user would fail here before anything is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("out_trade_no", out_trade_no);
        post("http://203.0.113.11/game_inter/order/cancelQuickOrder.do", 2, map);
    }

    /**
     * 获取快速接单用户头像
     */
    private void getQucikOrdersUserImg() {
        // The reply, handled with flag 1, supplies the avatars for the five surrounding pictures.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/order/getQucikOrdersUserImg.do", 1, map);
    }

    /**
     * 个人主页
     */
    private void personalPage(String seqid) {
        // viewid is the user whose profile is wanted; the reply, handled with flag 3, fills the
        // taken-order popup.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("viewid", seqid);
        post("http://203.0.113.11/game_inter/user/personalPage.do", 3, map);
    }


    /**
     * 快速接单服务上传的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theOrderAreReceivered(QuickAtListWaitEvent event) {
        // An empty seqid is ignored, so only an event naming a taker leads to a profile request.
        if (!TextUtils.isEmpty(event.getSeqid())) {
            personalPage(event.getSeqid());
        }
    }

    /**
     * Each such event sends a cancel for the current order; the remaining-time check in onSuccess
     * then turns this into the match-failed popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutDown(CountDownQuickEvent event) {
        cancelQuickOrder(out_trade_no);
    }

    /**
     * Stops everything tied to this screen: event delivery, the fade thread, the waiting
     * animation, the popups and the countdown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        FloatWindowPermission.getInstance().release();
        // Clearing running here ends the fade thread, which otherwise would keep posting UI
        // updates.
        running = false;
        if (ivQuickAtListWaitAnimator != null) {
            ivQuickAtListWaitAnimator.stop();
        }
        // Each popup is dismissed if open, released and nulled, so a later click handler cannot
        // show a released popup.
        if (cancelQickPop != null) {
            if (cancelQickPop.isShowing()) {
                cancelQickPop.dismiss();
            }
            cancelQickPop.release();
            cancelQickPop = null;
        }
        if (pipeiFailPop != null) {
            if (pipeiFailPop.isShowing()) {
                pipeiFailPop.dismiss();
            }
            pipeiFailPop.release();
            pipeiFailPop = null;
        }
        if (quickOrderHasReceiveredPop != null) {
            if (quickOrderHasReceiveredPop.isShowing()) {
                quickOrderHasReceiveredPop.dismiss();
            }
            quickOrderHasReceiveredPop.release();
            quickOrderHasReceiveredPop = null;
        }
        if (quick != null) {
            quick.cancel();
        }
        super.onDestroy();
    }

    /**
     * Back never closes the screen directly; it always asks whether to cancel or keep waiting.
     */
    @Override
    public void onBackPressed() {
        cancelQickPop.show(rlQuickAtListWaitParent);
    }

    /**
     * The back area and the cancel text both open the cancel-or-wait popup.
     */
    @OnClick({R.id.rl_quick_at_list_wait_back_parent, R.id.tv_quick_at_list_wait_cancel,R.id.iv_quick_at_list_wait_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_quick_at_list_wait_back_parent:
                cancelQickPop.show(rlQuickAtListWaitParent);
                break;
            case R.id.tv_quick_at_list_wait_cancel:
                cancelQickPop.show(rlQuickAtListWaitParent);
                break;
            case R.id.iv_quick_at_list_wait_hide:
                // Hide takes the same path as "keep waiting": after the overlay permission check,
                // needSystemWindow starts the service and closes the screen.
                QuickAtListWaitActivityPermissionsDispatcher.needSystemWindowWithCheck(QuickAtListWaitActivity.this);
                break;
        }
    }
}
