/*
 * Keeps one shared countdown for a TextView in a static field, so starting a new one cancels
 * whichever was running. The text shows the whole seconds left on each tick. When the timer ends,
 * or is stopped, the text shows the starting count again.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimeCountUtil {
    private static MyTimeCount timeCount;

    public static void start(TextView textView, int time) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        // time is in seconds, and time * 1000 is int arithmetic, so time must stay under about 2.1
        // million. Example: start(tv, 60) ticks down from about 60 and ends showing 60.
        timeCount = new MyTimeCount(textView, time * 1000, 1000);
        timeCount.start();
    }

    public static void stop() {
        if (timeCount != null) {
            // onFinish is called by hand so the text resets at once, because cancel alone would
            // leave the last tick on screen.
            timeCount.onFinish();
            timeCount.cancel();
            timeCount = null;
        }

    }

    static class MyTimeCount extends CountDownTimer {
        private long millisInFuture;
        private long time;
        WeakReference<TextView> weakReference;

        public MyTimeCount(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(textView);
            this.millisInFuture = millisInFuture;
            this.time = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView textView = weakReference.get();
            if (textView != null) {
                textView.setText(millisUntilFinished / 1000 + "");
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            TextView textView = weakReference.get();
            if (textView != null) {
                textView.setText((int) (time / 1000) + "");
            } else {
                cancel();
            }
        }
    }
}
