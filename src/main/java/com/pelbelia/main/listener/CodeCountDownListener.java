/*
 * Counts down 60 seconds in one-second ticks on a TextView, showing the whole seconds left, then
 * turns it back into a clickable resend button. The view is held weakly so the timer does not keep
 * it alive, and each callback does nothing once it is gone.
 */
package com.pelbelia.main.listener;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.main.R;

import java.lang.ref.WeakReference;

public class CodeCountDownListener extends CountDownTimer {
    private final static int MILLISINFUTURE = 60 * 1000;
    private final static int COUNTDOWNINTERVAL = 1000;
    private WeakReference<TextView> textViewWeakReference;

    public CodeCountDownListener(TextView textView) {
        super(MILLISINFUTURE, COUNTDOWNINTERVAL);
        textViewWeakReference = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = textViewWeakReference.get();
        if (textView != null) {
            // Integer division drops the fraction, so 59999 ms left shows "59s".
            String time = (millisUntilFinished / 1000) + "s";
            textView.setText(time);
        }
    }

    @Override
    public void onFinish() {
        TextView textView = textViewWeakReference.get();
        if (textView != null) {
            // PhoneTextChangedListener.checkSendCode treats a clickable button as not counting
            // down, so this re-enables its restyling.
            textView.setClickable(true);
            textView.setText(CommonAppContext.sInstance.getResources().getString(R.string.again_send));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_send_check_code_select);
        }
    }

}
