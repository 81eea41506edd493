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
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.ecommerce.R;

/**
 * Bottom sheet confirming that the shop is opened as a person; the button closes it and reports
 * the click, like EnterpriseUserSureDialog does for a company.
 */
public class PersonalUserSureDialog extends AbsDialogFragment {

    private ActionListener mListener;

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
        int padding = DpUtil.dp2px(20);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        TextView tips = new TextView(mContext);
        tips.setText("个人认证需提供本人身份证信息，认证通过后以个人身份开店。");
        tips.setTextSize(15);
        tips.setTextColor(Color.parseColor("#333333"));
        box.addView(tips);
        TextView sure = new TextView(mContext);
        sure.setId(R.id.personal_sure);
        sure.setText("确认个人认证");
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
                dismiss();
                if (mListener != null) {
                    mListener.onPersonalSureClick(v);
                }
            }
        });
        ((FrameLayout) mRootView).addView(box);
    }

    public void setActionListener(ActionListener listener) {
        mListener = listener;
    }

    public interface ActionListener {
        void onPersonalSureClick(View view);
    }
}
