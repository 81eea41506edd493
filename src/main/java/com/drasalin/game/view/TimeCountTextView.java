/*
 * A TextView that runs its own 60-second countdown, one tick per second, as a resend button. While
 * running, it is not clickable and shows the seconds left on a default background. At the end it
 * restores the prompt text, re-enables clicks and restores the login background. Callers drive it
 * with start and cancel. The timer is built once in the constructor and reused.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drasalin.game.R;

import java.lang.ref.WeakReference;

public class TimeCountTextView extends TextView {
    private MyTimeCount timeCount;
    /**
     * Read only by the constructor, so changing this value later does not affect the timer already
     * built.
     */
    private int sumTime = 60 * 1000;

    public TimeCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timeCount = new MyTimeCount(this, sumTime, 1000);
    }

    public TimeCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountTextView(Context context) {
        this(context, null);
    }

    public void start() {
        timeCount.start();
    }

    public void cancel() {
        timeCount.cancel();
    }

    /**
     * Static and weakly referencing, so pending timer callbacks do not keep the view alive after
     * its screen is gone.
     */
    static class MyTimeCount extends CountDownTimer {
        private WeakReference<TimeCountTextView> timeCountTextViewWeakReference;

        public MyTimeCount(TimeCountTextView timeCountTextView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            timeCountTextViewWeakReference = new WeakReference<TimeCountTextView>(timeCountTextView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TimeCountTextView timeCountTextView = timeCountTextViewWeakReference.get();
            if (timeCountTextView != null) {
                timeCountTextView.setClickable(false);
                // Integer division truncates, so 59,999 ms left shows 59.
                timeCountTextView.setText("(" + millisUntilFinished / 1000 + "秒)可重发");
                timeCountTextView.setBackgroundResource(R.drawable.bt_time_count_default_bg);
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            TimeCountTextView timeCountTextView = timeCountTextViewWeakReference.get();
            if (timeCountTextView != null) {
                timeCountTextView.setText("获取验证码");
                timeCountTextView.setClickable(true);
                timeCountTextView.setBackgroundResource(R.drawable.bg_login_put);
            } else {
                cancel();
            }
        }
    }
}
