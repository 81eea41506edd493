/*
 * Counts down on a TextView behind a fixed Chinese label, formatting the remaining time with
 * TimeUtil.getHourMillis. When time is up it swaps in a fixed final message. The view is held
 * weakly, so a callback that finds it collected cancels the timer instead of keeping the view
 * alive.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drasalin.game.utils.TimeUtil;

import java.lang.ref.WeakReference;

public class TimeCountOrderServiceFinish extends CountDownTimer {

    WeakReference<TextView> weakReference;

    public TimeCountOrderServiceFinish(TextView textView, long millisInFuture) {
        // Default interval of one second.
        this(textView, millisInFuture, 1000);
    }

    public TimeCountOrderServiceFinish(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        weakReference = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = weakReference.get();
        if (textView != null) {
            textView.setText("自动确认服务完成倒计时： " + TimeUtil.getHourMillis(millisUntilFinished));
        } else {
            cancel();
        }
    }

    @Override
    public void onFinish() {
        TextView textView = weakReference.get();
        if (textView != null) {
            textView.setText("24小时后自动确认服务完成");
        } else {
            cancel();
        }
    }
}
