/*
 * Runs a background thread that, once a minute, reads the stored young-state flag and either
 * counts usage time or forwards to the young-pattern screen. onCreate starts the thread, and
 * onDestroy sets the stop flag and interrupts it. The loop also stops the service itself when the
 * flag is nonzero. The counter is kept in preferences under YOUNG_TIME, so it survives service
 * restarts.
 */
package com.drasalin.game.young.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.drasalin.game.young.util.Constants;
import com.pelbelia.common.utils.PreferenceUtil;
import com.pelbelia.common.utils.RouteUtil;

import java.util.Calendar;

/**
 * <p>描述：未成年模式的定时service</p>
 */
public class YoungService extends Service {
    /**
     * Set by onDestroy, or by the loop itself, so the loop ends after its current pass.
     */
    private boolean stop;
    private Thread thread;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new Thread(new YoungRun());
        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop = true;
        thread.interrupt();
    }

    private class YoungRun implements Runnable {

        @Override
        public void run() {
            while (!stop) {
                if (PreferenceUtil.getInt(Constants.YOUNG_STATE, 0) == 0) {
                    int time = getHour();
                    // Hours 0–6 and 22–23 reset the counter and forward on every pass.
                    if (time <= 6 || time >= 22) {
                        PreferenceUtil.commitInt(Constants.YOUNG_TIME, 0);
                        RouteUtil.forwardYoungPatternOpenOrCloseForFlags(true);
                    } else {
                        int young_time = PreferenceUtil.getInt(Constants.YOUNG_TIME, 0);
                        // Each pass adds 60000 ms. After 40 passes the value is 2400000, so the
                        // 41st pass resets it to 0 and forwards.
                        if (young_time < 40 * 60 * 1000) {
                            young_time = young_time + 60 * 1000;
                        } else {
                            young_time = 0;
                            RouteUtil.forwardYoungPatternOpenOrCloseForFlags(true);
                        }
                        PreferenceUtil.commitInt(Constants.YOUNG_TIME, young_time);
                    }
                } else {
                    stop = true;
                    YoungService.this.stopSelf();
                }
                // An interrupt from onDestroy cuts this sleep short. The exception is printed and
                // the loop checks stop again.
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private int getHour() {
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            return hour;
        }
    }
}
