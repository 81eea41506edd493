/*
 * Shows the seconds left on a TextView, formatted by TimeUtil.getSecondMillis. On finish it clears
 * the text and posts a CountDownQuickEvent on the default EventBus, so subscribers can react to
 * the end. The view is held weakly, and a collected view cancels the timer at the next tick.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drasalin.game.bean.CountDownQuickEvent;
import com.drasalin.game.utils.TimeUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class TimeCountQuick extends CountDownTimer {

    WeakReference<TextView> weakReference;

    public TimeCountQuick(TextView textView, long millisInFuture) {
        this(textView, millisInFuture, 1000);
    }

    public TimeCountQuick(TextView textView, long millisInFuture, long countDownInterval) {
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

        // Posted outside the null check, so subscribers hear about the end even when the view has
        // already been collected.
        EventBus.getDefault().post(new CountDownQuickEvent());
    }
}
