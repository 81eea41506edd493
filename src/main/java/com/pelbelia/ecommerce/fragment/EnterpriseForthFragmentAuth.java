/*
 * Final page of the enterprise flow, reusing the personal flow's success layout and return button.
 * It shows a ten-second countdown and then posts ENTERPRISE_FINISH on the default EventBus.
 * Pressing the return button cancels the timer and posts the same string at once. onDestroyView
 * cancels the timer so that it stops updating or posting once the view is gone.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseForthFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener {
    /**
     * The string itself is the event object, so subscribers must compare against this exact value.
     */
    public static final String ENTERPRISE_FINISH = "finish_enterprise";
    private CountDownTimer countDownTimer;

    @Override
    int getResourceId() {
        return R.layout.fragment_personal_third;
    }

    @Override
    int findButton() {
        return R.id.tv_third_input_return;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.tv_personal_success_time_line);
        countDown(textView);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void countDown(TextView textView) {
        // 10 * 1000 ms in total with 1000 ms ticks. onTick shows whole seconds by integer
        // division, so 9500 ms left prints "9s...".
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s...");
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(ENTERPRISE_FINISH);
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onBtnClick(View view) {
        // Cancelling first keeps the timer from posting a second finish event after this one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().post(ENTERPRISE_FINISH);
    }
}
