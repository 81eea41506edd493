package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalin.game.R;

/**
 * The balance payment popup: a panel at the bottom of the screen with the six-box pay password
 * field and the number pad. Every digit typed or deleted reports onPayPassword with the digits so
 * far; the sixth digit reports onFinish with the whole password. A tap on the dimmed area or on
 * the close mark closes it.
 */
public class YuePayPop {

    private static final int PASSWORD_LENGTH = 6;

    private PopupWindow popupWindow;
    private PasswordEditText passwordEditText;
    private OnPayPasswordListener listener;

    public interface OnPayPasswordListener {
        void onPayPassword(String password);

        void onFinish(String password);
    }

    public YuePayPop(Context context, OnPayPasswordListener listener) {
        this.listener = listener;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disimiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel itself must not reach the dimmed root.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        RelativeLayout titleBar = new RelativeLayout(context);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
        TextView tvTitle = new TextView(context);
        tvTitle.setText("请输入支付密码");
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);
        TextView tvClose = new TextView(context);
        tvClose.setText("×");
        tvClose.setGravity(Gravity.CENTER);
        tvClose.setTextColor(0xFF999999);
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disimiss();
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(context, 50),
                ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(tvClose, closeParams);

        passwordEditText = new PasswordEditText(context);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        passwordParams.setMargins(dp(context, 20), dp(context, 10), dp(context, 20), dp(context, 24));
        panel.addView(passwordEditText, passwordParams);

        NumberKeyboardView keyboardView = new NumberKeyboardView(context);
        keyboardView.setId(R.id.nkv_yue_pay);
        panel.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        keyboardView.setOnNumberClickListener(new NumberKeyboardView.OnNumberClickListener() {
            @Override
            public void onNumberReturn(String number) {
                if (passwordEditText.getText().length() >= PASSWORD_LENGTH) {
                    return;
                }
                passwordEditText.addPassword(number);
                String password = passwordEditText.getText().toString();
                if (YuePayPop.this.listener != null) {
                    YuePayPop.this.listener.onPayPassword(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        YuePayPop.this.listener.onFinish(password);
                    }
                }
            }

            @Override
            public void onNumberDelete() {
                passwordEditText.deleteLastPassword();
                if (YuePayPop.this.listener != null) {
                    YuePayPop.this.listener.onPayPassword(passwordEditText.getText().toString());
                }
            }
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Opens the popup with an empty password over the window that holds parent.
     */
    public void show(final RelativeLayout parent) {
        if (popupWindow == null || parent == null || popupWindow.isShowing()) {
            return;
        }
        passwordEditText.getText().clear();
        if (parent.getWindowToken() != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow != null && !popupWindow.isShowing() && parent.getWindowToken() != null) {
                        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Closes the popup and forgets the digits typed.
     */
    public void disimiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (passwordEditText != null) {
            passwordEditText.getText().clear();
        }
    }

    /**
     * Drops the listener; the popup stays usable for a last disimiss().
     */
    public void onRelease() {
        listener = null;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
