package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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

        View root = LayoutInflater.from(context).inflate(R.layout.pop_yue_pay, null);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disimiss();
            }
        };
        root.setOnClickListener(close);
        root.findViewById(R.id.tv_yue_pay_close).setOnClickListener(close);
        passwordEditText = (PasswordEditText) root.findViewById(R.id.pet_yue_pay);
        NumberKeyboardView keyboardView = (NumberKeyboardView) root.findViewById(R.id.nkv_yue_pay);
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
}
