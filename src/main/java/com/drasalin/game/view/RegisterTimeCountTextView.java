package com.drasalin.game.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The "get code" button of the register and forgotten-password screens. start() locks it for 60 s
 * and counts the seconds down in its text; then it reads "获取验证码" and can be tapped again.
 */
public class RegisterTimeCountTextView extends TextView {

    private static final long SUM_TIME = 60 * 1000;

    private MyTimeCount timeCount;

    public RegisterTimeCountTextView(Context context) {
        this(context, null);
    }

    public RegisterTimeCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterTimeCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timeCount = new MyTimeCount(this, SUM_TIME, 1000);
    }

    public void start() {
        setEnabled(false);
        setText((SUM_TIME / 1000) + "秒后重发");
        timeCount.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        timeCount.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Static, with a weak reference, so the timer does not hold the view.
     */
    static class MyTimeCount extends CountDownTimer {
        private WeakReference<RegisterTimeCountTextView> weakReference;

        MyTimeCount(RegisterTimeCountTextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(textView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            RegisterTimeCountTextView textView = weakReference.get();
            if (textView == null) {
                cancel();
                return;
            }
            // Rounds up, so the first tick after start shows 60 rather than 59.
            textView.setText(((millisUntilFinished + 999) / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            RegisterTimeCountTextView textView = weakReference.get();
            if (textView != null) {
                textView.setText("获取验证码");
                textView.setEnabled(true);
            }
        }
    }
}
