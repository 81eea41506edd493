/*
 * Drives a WechatAudioPlayView's playing animation for at most 30 seconds. A shared static timer
 * calls startAnimation every 200 ms, and calls stopAnimation when it ends or is stopped. start
 * always stops the previous timer first, so through this class only one view animates at a time.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class TimeCountWechatAudioUtil {
    private static MyTimeCount timeCount;

    public static void start(WechatAudioPlayView wechatAudioPlayView) {
        stop();
        // 30,000 ms at 200 ms steps gives about 150 startAnimation calls.
        timeCount = new MyTimeCount(wechatAudioPlayView, 30 * 1000, 200);
        timeCount.start();
    }

    public static void stop() {
        if (timeCount != null) {
            // The field is not cleared, so a later stop with nothing running calls stopAnimation
            // again on the last view if it still exists.
            timeCount.onFinish();
            timeCount.cancel();
        }

    }

    static class MyTimeCount extends CountDownTimer {
        WeakReference<WechatAudioPlayView> weakReference;

        public MyTimeCount(WechatAudioPlayView wechatAudioPlayView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(wechatAudioPlayView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            WechatAudioPlayView wechatAudioPlayView = weakReference.get();
            if (wechatAudioPlayView != null) {
                wechatAudioPlayView.startAnimation();
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            WechatAudioPlayView wechatAudioPlayView = weakReference.get();
            if (wechatAudioPlayView != null) {
                wechatAudioPlayView.stopAnimation();
            } else {
                cancel();
            }
        }
    }
}
