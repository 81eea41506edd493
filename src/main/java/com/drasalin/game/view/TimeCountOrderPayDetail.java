/*
 * Counts down on a TextView, showing the remaining time as formatted by TimeUtil.getSecondMillis
 * on each tick and clearing the text when time runs out. The view is held weakly, so the timer
 * does not keep it alive, and a callback that finds it collected cancels the timer.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drasalin.game.utils.TimeUtil;

import java.lang.ref.WeakReference;

public class TimeCountOrderPayDetail extends CountDownTimer {

    WeakReference<TextView> weakReference;

    public TimeCountOrderPayDetail(TextView textView, long millisInFuture) {
        // Ticks once per second.
        this(textView, millisInFuture, 1000);
    }

    public TimeCountOrderPayDetail(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        weakReference = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = weakReference.get();
        if (textView != null) {
            textView.setText("" + TimeUtil.getSecondMillis(millisUntilFinished));
        } else {
            cancel();
        }
    }

    @Override
    public void onFinish() {
        TextView textView = weakReference.get();
        if (textView != null) {
            textView.setText("");
        } else {
            cancel();
        }
    }
}
