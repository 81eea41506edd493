package com.pelbelia.ecommerce.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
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
        return 0;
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
        String price = getArguments() == null ? "" : getArguments().getString("price", "");
        int padding = DpUtil.dp2px(16);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        title.setText("选择支付方式");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        TextView amount = new TextView(mContext);
        amount.setText(price);
        amount.setTextSize(24);
        amount.setTextColor(Color.parseColor("#FF5000"));
        amount.setGravity(Gravity.CENTER);
        amount.setPadding(0, padding, 0, padding);
        box.addView(amount);
        final RadioGroup group = new RadioGroup(mContext);
        RadioButton wx = new RadioButton(mContext);
        wx.setId(R.id.pay_way_wx);
        wx.setText("微信支付");
        wx.setTag(PAY_WX);
        RadioButton ali = new RadioButton(mContext);
        ali.setId(R.id.pay_way_ali);
        ali.setText("支付宝支付");
        ali.setTag(PAY_ALI);
        group.addView(wx);
        group.addView(ali);
        group.check(wx.getId());
        box.addView(group);
        TextView sure = new TextView(mContext);
        sure.setId(R.id.pay_way_sure);
        sure.setText("确认支付");
        sure.setTextSize(16);
        sure.setTextColor(Color.WHITE);
        sure.setGravity(Gravity.CENTER);
        sure.setBackgroundColor(Color.parseColor("#FF9500"));
        sure.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        box.addView(sure, lp);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                dismiss();
                if (mListener != null && checked != null) {
                    mListener.onOrderSureListener((int) checked.getTag());
                }
            }
        });
        ((FrameLayout) mRootView).addView(box);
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
