package com.drasalin.game.view;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class TimeCountAudioUtil {
    /**
     * Only the latest timer is kept; stop() acts on that one.
     */
    private static MyTimeCount timeCount;

    public static void start(NewAudioPlayView tv, int time) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Converts seconds to milliseconds and ticks every 200 ms.
        timeCount = new MyTimeCount(tv, time * 1000, 200);
        timeCount.start();
    }

    public static void stop() {
        if (timeCount != null) {
            // Calls onFinish() first so the view's progress resets to 0 before cancelling.
            timeCount.onFinish();
            timeCount.cancel();
            timeCount = null;
        }
    }

    static class MyTimeCount extends CountDownTimer {
        WeakReference<NewAudioPlayView> weakReference;
        private long millisInFuture;
        private long time;

        private int sum;
        private int sums;

        public MyTimeCount(NewAudioPlayView tv, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(tv);
            this.millisInFuture = millisInFuture;
            time = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            NewAudioPlayView tv = weakReference.get();
            sums++;
            if (tv != null) {
                // Elapsed percentage; for example, 10000 ms total with 7500 ms left gives 25.
                tv.setProgress(100 - (int) (millisUntilFinished * 100 / millisInFuture));
                // Every second tick (400 ms), sum cycles 1, 2, 3 and then back to 0, so setShow
                // gets (true,false), (false,true), then (false,false).
                if (sums == 2) {
                    sum++;
                    tv.setShow(sum==1,sum==2);
                    sums = 0;
                    if(sum == 3){
                        sum = 0;
                    }
                }
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            NewAudioPlayView tv = weakReference.get();
            if (tv != null) {
                tv.setProgress(0);
            } else {
                cancel();
            }

        }
    }
}
