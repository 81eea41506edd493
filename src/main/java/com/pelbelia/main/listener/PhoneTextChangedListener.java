/*
 * On every edit of the phone field, restyles two buttons: the bind button, by the same rule
 * CodeTextChangedListener uses, and the send-code button. The send-code button looks enabled only
 * for exactly 11 characters. All three views are held weakly, and each check returns early if its
 * button is gone. The send-code button's clickable flag marks whether a countdown is running.
 */
package com.pelbelia.main.listener;

import android.graphics.Color;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.main.R;
import com.pelbelia.main.interfaces.AbsTextWatcher;

import java.lang.ref.WeakReference;

public class PhoneTextChangedListener extends AbsTextWatcher {

    private WeakReference<EditText> editTextWeakReference;
    private WeakReference<TextView> bindPhoneWeakReference;
    private WeakReference<TextView> sendCodeWeakReference;


    public PhoneTextChangedListener(EditText editText, TextView textBindPhone, TextView textSendCode) {
        editTextWeakReference = new WeakReference<>(editText);
        this.bindPhoneWeakReference = new WeakReference<>(textBindPhone);
        this.sendCodeWeakReference = new WeakReference<>(textSendCode);
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextView textBindPhone = bindPhoneWeakReference.get();
        TextView textSendCode = sendCodeWeakReference.get();
        EditText editCheckCode = editTextWeakReference.get();
        // The two checks touch different views, so their order does not matter.
        this.checkBindPhone(s, textBindPhone, editCheckCode);
        this.checkSendCode(s, textSendCode);
    }

    // 绑定按钮函数
    private void checkBindPhone(Editable s, TextView textBindPhone, EditText editCheckCode) {
        if (textBindPhone == null) {
            return;
        }
        // The bind button is selected only when this field has exactly 11 characters and the
        // other field has at least 4, as CodeTextChangedListener asks. Any other length resets it
        // to default.
        if (s.length() == 11) {
            // The code field is read live, so typing the 11th phone digit after a 5-character code
            // is entered turns the bind button selected at once.
            if (editCheckCode.getText().length() < 4) {
                textBindPhone.setBackgroundResource(R.drawable.bg_bind_default);
            } else {
                // 配置可以点击绑定的样式
                textBindPhone.setBackgroundResource(R.drawable.bg_bind_select);
            }
        } else {
            // 重置为默认背景
            textBindPhone.setBackgroundResource(R.drawable.bg_bind_default);
        }
    }

    // 发送验证码按钮函数
    private void checkSendCode(Editable s, TextView textSendCode) {
        if (textSendCode == null) {
            return;
        }
        // While CodeCountDownListener runs, the button shows the remaining seconds and its look is
        // left alone. The countdown's onFinish restores clickable and the selected look.
        if (!textSendCode.isClickable()) { //当前正在计时，不用管，守护业务逻辑
            return;
        }
        // For example, 11 digits give white text on the selected background, while 10 or 12 digits
        // give textColor2 on the default background.
        if ((s.length() == 11)) {
            // base色
            textSendCode.setTextColor(Color.WHITE);
            textSendCode.setBackgroundResource(R.drawable.bg_send_check_code_select);
        } else {
            // 重置为默认背景
            textSendCode.setTextColor(CommonAppContext.sInstance.getResources().getColor(com.pelbelia.common.R.color
                    .textColor2));
            textSendCode.setBackgroundResource(R.drawable.bg_send_check_code_default);
        }
    }

}
