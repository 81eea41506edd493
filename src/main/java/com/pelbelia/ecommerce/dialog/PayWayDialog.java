/*
 * Bottom sheet for choosing how to pay. It slides up at full width, shows the price string passed
 * in its arguments, and on confirm dismisses itself and hands the chosen pay type to the listener.
 * The listener receives PAY_WX or PAY_ALI, so callers compare against these constants rather than
 * raw numbers.
 */
package com.pelbelia.ecommerce.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;

/**
 * Bottom sheet to pay an order: shows the amount (argument "price", as displayed) and lets the
 * user choose WeChat (1) or Alipay (2); "确认支付" reports the choice.
 */
public class PayWayDialog extends AbsDialogFragment {

    public static final int PAY_WX = 1;
    public static final int PAY_ALI = 2;

    private ClickListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_way;
    }

    @Override
    protected int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments and a missing "price" key both fall back to "", so the dialog shows an
        // empty price instead of failing; the text is shown as given, not formatted.
        String price = getArguments() == null ? "" : getArguments().getString("price", "");
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        // The group is read at click time, not now, so the reported type is whatever is checked
        // when the user confirms.
        final RadioGroup group = findViewById(R.id.rg_pay_way);
        findViewById(R.id.pay_way_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // Only the Alipay button maps to PAY_ALI. Any other id, including -1 when
                    // nothing is checked, becomes PAY_WX, so WeChat is the fallback.
                    mListener.onOrderSureListener(group.getCheckedRadioButtonId() == R.id.pay_way_ali ? PAY_ALI : PAY_WX);
                }
            }
        });
    }

    public void setOrderSureListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        /**
         * @param payType 1 微信，2 支付宝
         */
        void onOrderSureListener(int payType);
    }
}
