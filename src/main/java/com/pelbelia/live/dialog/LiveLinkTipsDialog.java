package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;

/**
 * Accept/refuse prompt with a 10 s countdown that refuses on its own when time runs out.
 */
public class LiveLinkTipsDialog extends AbsDialogFragment implements View.OnClickListener {


    /**
     * Used only for the first label; after that onTick shows the timer's own remaining seconds.
     */
    private int mLinkMicWaitCount = 10;
    private CountDownTimer downTimer;
    private static Handler mHandler;
    private TextView mLinkMicWaitText;
    private String content;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_link_mic_awit_2;
    }

    @Override
    public int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }


    /**
     * Not cancelable, so back or outside taps cannot close it without one of the two callbacks.
     */
    @Override
    public boolean canCancel() {
        return false;
    }


    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(280);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imgAvatar = (ImageView) findViewById(R.id.avatar);
        TextView tvName = (TextView) findViewById(R.id.name);
        ImageView imgSex = (ImageView) findViewById(R.id.sex);
        ImageView imgLevel = (ImageView) findViewById(R.id.level);
        mLinkMicWaitText = (TextView) findViewById(R.id.wait_text);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
        findViewById(R.id.btn_accept).setOnClickListener(this);

        // Without arguments the views stay empty and content stays null, so the tick text begins
        // with "null".
        if (getArguments() != null) {
            String avatar = getArguments().getString("avatar");
            String name = getArguments().getString("name");
            int sex = getArguments().getInt("sex");
            String level = getArguments().getString("level");
            content=getArguments().getString("content");

            ImgLoader.display(mContext, avatar, imgAvatar);
            tvName.setText(name);
            // sex is applied directly as a drawable resource id, so callers must pass a resource
            // id.
            imgSex.setImageResource(sex);
            ImgLoader.display(mContext, level, imgLevel);
            mLinkMicWaitText.setText(content + "("+mLinkMicWaitCount+")...");
        }
        // Auto-refuse once the 10s countdown runs out
        downTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 9 987 ms left shows 9s.
                mLinkMicWaitText.setText(content + "("+millisUntilFinished / 1000+"s)...");

            }

            @Override
            public void onFinish() {
                // On expiry the refuse callback runs before dismiss, the reverse of the button
                // order.
                if (clickListener != null) {
                    clickListener.onRefuseListener();
                }
                dismiss();
            }
        }.start();




    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_refuse) {
            // Cancelling first stops onFinish from sending a second refuse after a tap.
            if (downTimer != null) {
                downTimer.cancel();
            }
            dismiss();
            if (clickListener != null) {
                clickListener.onRefuseListener();
            }
        } else if (id == R.id.btn_accept) {
            if (downTimer != null) {
                downTimer.cancel();
            }
            // Accept also cancels the timer, so an expiry cannot follow an accept.
            dismiss();
            if (clickListener != null) {
                clickListener.onAcceptListener();
            }
        }
    }

    public void setIsAcceptListener(IsAcceptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private IsAcceptClickListener clickListener;

    public interface IsAcceptClickListener {
        void onRefuseListener();

        void onAcceptListener();
    }
}
