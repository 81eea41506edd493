/*
 * A countdown that writes the remaining time into a text view on each tick, formatted by
 * TimeUtil.getSecondMillis. When it finishes, it clears the text and posts a CountDownEvent on the
 * default EventBus. The view is held weakly, and the timer cancels itself if the view is gone.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drasalin.game.bean.CountDownEvent;
import com.drasalin.game.utils.TimeUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class TimeCountOrderPay extends CountDownTimer {
    WeakReference<TextView> weakReference;

    public TimeCountOrderPay(TextView tv, long millisInFuture) {
        // The default interval of 1000 ms refreshes the text once per second.
        this(tv, millisInFuture, 1000);
    }

    public TimeCountOrderPay(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        weakReference = new WeakReference<TextView>(tv);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView tv = weakReference.get();
        if (tv != null) {
            tv.setText(TimeUtil.getSecondMillis(millisUntilFinished) + "");
        } else {
            cancel();
        }
    }

    @Override
    public void onFinish() {
        TextView tv = weakReference.get();
        if (tv != null) {
            tv.setText("");
        } else {
            cancel();
        }
        // The event is posted whether or not the view still exists.
        EventBus.getDefault().post(new CountDownEvent());
    }
}
