/*
 * Shows a bottom dialog that displays a phone number passed in the "phoneNum" argument. Tapping
 * the number row dismisses the dialog and then notifies the optional ClickListener. The cancel row
 * only dismisses. Back and outside taps are disabled, so one of these two rows must be tapped to
 * close it.
 */
package com.pelbelia.ecommerce.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;

public class CallPhoneNumDialog extends AbsDialogFragment implements View.OnClickListener {

    private String phoneNum;
    private ClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_num;
    }

    @Override
    public int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments with "phoneNum" must be set before showing; getArguments() returns null
        // otherwise, and this line would throw.
        phoneNum = getArguments().getString("phoneNum");
        TextView tvPhoneNum = findViewById(R.id.tv_phone_num);
        tvPhoneNum.setText(phoneNum);
        findViewById(R.id.rl_num).setOnClickListener(this);
        findViewById(R.id.rl_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_num) {
            // The dialog is dismissed before the callback, so it is already closing when the
            // caller acts on the number; with no listener, the tap only dismisses.
            dismiss();
            if (clickListener != null) {
                clickListener.onCallListener();
            }
        } else if (id == R.id.rl_cancel) {
            dismiss();
        }
    }

    /**
     * This must be set before the user taps, or the tap falls back to a plain dismiss.
     */
    public void setOnCallListener(ClickListener listener) {
        clickListener = listener;
    }

    public interface ClickListener {
        void onCallListener();
    }
}
