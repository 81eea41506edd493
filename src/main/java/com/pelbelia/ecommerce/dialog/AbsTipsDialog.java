package com.pelbelia.ecommerce.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;

/**
 * A centred question with "取消" and "确定"; both close it, only "确定" calls onSure().
 */
public abstract class AbsTipsDialog extends AbsDialogFragment {

    protected abstract String getTips();

    protected abstract void onSure();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DpUtil.dp2px(8));
        box.setBackground(bg);
        TextView tips = new TextView(mContext);
        tips.setText(getTips());
        tips.setTextSize(16);
        tips.setTextColor(Color.parseColor("#333333"));
        tips.setGravity(Gravity.CENTER);
        int padding = DpUtil.dp2px(24);
        tips.setPadding(padding, padding, padding, padding);
        box.addView(tips);
        LinearLayout buttons = new LinearLayout(mContext);
        TextView cancel = button("取消", Color.parseColor("#999999"));
        cancel.setId(R.id.tips_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = button("确定", Color.parseColor("#FF9500"));
        sure.setId(R.id.tips_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSure();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        ((FrameLayout) mRootView).addView(box);
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        int padding = DpUtil.dp2px(14);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
