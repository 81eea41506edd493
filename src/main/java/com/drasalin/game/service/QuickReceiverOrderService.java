/*
 * Polls the server for a grab order every five seconds on a single background thread and stops
 * once an order comes back. The worker loop and the HTTP callbacks share the shutloop flag. The
 * first non-empty response is posted on EventBus, and the service then sets the flag and stops
 * itself. onDestroy also sets the flag and shuts the executor down, so the loop exits after its
 * current sleep.
 */
package com.drasalin.game.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.drasalin.game.bean.GrabOrderBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速抢单  服务
 * startService   开启服务
 * stopService   关闭服务
 */
public class QuickReceiverOrderService extends Service implements HttpCallBack {
    public static void startService(Context context) {
        Intent intent = new Intent(context, QuickReceiverOrderService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, QuickReceiverOrderService.class);
        context.stopService(intent);
    }


    ExecutorService singleThreadExecutor;

    /**
     * volatile so the worker thread sees writes made on other threads without extra locking.
     */
    private volatile boolean shutloop;


    @Override
    public void onCreate() {
        super.onCreate();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        // onCreate runs once per service instance, so repeated startService calls do not start
        // extra polling loops.
        singleThreadExecutor.submit(new findRunnable(this));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shutloop = true;
        if (singleThreadExecutor != null) {
            // shutdown does not interrupt the worker; it leaves once the shutloop check after its
            // sleep fails.
            singleThreadExecutor.shutdown();
        }
    }

    private void findGrabOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(this));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        HttpManager.post(this, "QuickReceiverOrderService", "http://203.0.113.11/game_inter/order/findGrabOrder.do", 1, map, this);
    }

    /**
     * Holds the service weakly so the polling thread does not keep a destroyed service alive.
     */
    public static class findRunnable implements Runnable {
        WeakReference<QuickReceiverOrderService> weakReference;

        public findRunnable(QuickReceiverOrderService service) {
            weakReference = new WeakReference<>(service);
        }

        @Override
        public void run() {
            if (weakReference.get() != null) {
                while (!weakReference.get().shutloop) {
                    try {
                        // Sleeping before the request means the first poll goes out five seconds
                        // after the service starts.
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    QuickReceiverOrderService service = weakReference.get();
                    // Checked again after the sleep because the service may have been destroyed or
                    // collected during it.
                    if (service == null || service.shutloop) {
                        break;
                    }
                    service.findGrabOrder();
                }
            }
        }
    }


    @Override
    public void onHttpSuccess(int requsetCode, String result) {
        if (requsetCode == 1) {
            Log.e("app_log", "快速抢单------------" + result);
            RootBean<GrabOrderBean> rootBean = RootBean.fromJson(result, GrabOrderBean.class);
            // Only the first order is posted; an empty list keeps the loop polling.
            if (rootBean.getData().size() > 0) {
                EventBus.getDefault().post(rootBean.getData().get(0));
                shutloop = true;
                stopSelf();
            }
        }
    }

    @Override
    public void onHttpFail(int requsetCode, String error_message) {
        // Failures are only logged, so polling continues at the next interval.
        Log.e("app_log", "快速抢单--yichang----------" + error_message);
    }
}
