/*
 * Runs a foreground service that shows a countdown view for one quick order and cancels that order
 * when the countdown ends. start launches it with a duration and trade number, and onStart hands
 * both to the view. A CountDownQuickEvent arriving over EventBus triggers a cancel request for the
 * stored trade number, and the service stops itself once that request succeeds or fails. While
 * running, it also saves any seqid carried by a QuickAtListWaitEvent into shared preferences. A
 * static flag, set in onCreate and cleared in onDestroy, keeps start and stop from acting twice.
 */
package com.drasalin.game.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drasalin.game.bean.CountDownQuickEvent;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.view.QuickView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 倒计时时间 快速下单的时候
 */

public class QuickAtListService extends Service implements HttpCallBack {

    /**
     * Trade number taken from the start intent; shutDown reads it when the countdown finishes, so
     * it must be set before that event arrives.
     */
    private String out_trade_no;

    public static final String CHANNEL_ID = "QuickView";

    private QuickView quickView;     // 快速下单，倒计时页面

    /**
     * Static so start, stop and isRunning can check it without an instance; it only reflects this
     * process.
     */
    private static boolean isRunning = false; // 服务是否在运行


    /**
     * @param context 上下文
     * @param time    时间
     */
    public static void start(Context context, long time, String out_trade_no) {
        // A call made while the service runs is ignored, so a new time or trade number does not
        // replace the current one.
        if (!QuickAtListService.isRunning()) {
            Intent intent = new Intent(context, QuickAtListService.class);
            intent.putExtra("time", time);
            intent.putExtra("out_trade_no", out_trade_no);
            // From Android O a background app must use startForegroundService, which obliges the
            // service to call startForeground soon after, as onCreate does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }


    //关闭
    public static void stop(Context context) {
        if (QuickAtListService.isRunning()) {
            Intent intent = new Intent(context, QuickAtListService.class);
            context.stopService(intent);
        }
    }

    //判断是否运行
    public static boolean isRunning() {
        return QuickAtListService.isRunning;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (quickView == null) {
            quickView = new QuickView(this);
        }

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isRunning = true;

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //设置通知渠道
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose ID already exists keeps the existing one, so repeating this
            // on every onCreate is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        notification = builder.setContentTitle("")
                .setContentText("")
                .setAutoCancel(false)
                .setOngoing(true)
                .build();
        // The ID must be non-zero, and this call must follow startForegroundService promptly or
        // the system stops the app.
        startForeground(101, notification);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The intent can be null when the system restarts the service; nothing is started then.
        if (intent == null) {
            return;
        }
        long time = intent.getLongExtra("time", 0);
        out_trade_no = intent.getStringExtra("out_trade_no");
        // A missing or zero time leaves the view idle, and no countdown event will follow.
        if (time > 0) {
            quickView.start(time, out_trade_no);
        }
    }

    /**
     * @param event
     * @function 倒计时时间结束调用接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutDown(CountDownQuickEvent event) {
        // Cancels the trade number from the start intent; the event's own contents are not used.
        cancelQuickOrder(out_trade_no);
    }


    /**
     * @param event
     * @function 收到订单时保存订单的 seqid
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theOrderAreReceivered(QuickAtListWaitEvent event) {
        // A null or empty seqid leaves the previously saved value in place.
        if (!TextUtils.isEmpty(event.getSeqid())) {
            PreferencesUtils.putSharePre(this, "quick_seqid", event.getSeqid());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        if (quickView != null) {
            quickView.release();
            quickView = null;
        }
        // Pairs with the registration in onCreate, so no events reach a destroyed instance.
        EventBus.getDefault().unregister(this);

        isRunning = false;
        super.onDestroy();
    }

    /**
     * @param id 接口订单的 id
     * @function 服务 取消 订单
     */
    private void cancelQuickOrder(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(this));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("out_trade_no", id);
        // Request code 1 is how the callbacks below recognise this cancel request.
        HttpManager.post(this, "", "http://203.0.113.11/game_inter/order/cancelQuickOrder.do", 1, map, this);
    }

    @Override
    public void onHttpSuccess(int requsetCode, String result) {
        // Success and failure both stop the service, so it ends once the cancel request finishes,
        // whatever the server answered.
        if(requsetCode == 1){
            //取消操作
            stopSelf();
        }
    }

    @Override
    public void onHttpFail(int requsetCode, String error_message) {
        if(requsetCode == 1){
            //取消操作
            stopSelf();
        }
    }
}
