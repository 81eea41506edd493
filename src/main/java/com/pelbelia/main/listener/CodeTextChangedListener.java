/*
 * Watches the verification code field and styles the bind button. The button gets the selected
 * background only when the code has at least 4 characters and the phone field holds exactly 11.
 * Otherwise it gets the default background. PhoneTextChangedListener.checkBindPhone applies the
 * same rule from the phone field, so whichever field changed last sets the button. Both views are
 * held weakly.
 */
package com.pelbelia.main.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.main.R;
import com.pelbelia.main.interfaces.AbsTextWatcher;

import java.lang.ref.WeakReference;

public class CodeTextChangedListener extends AbsTextWatcher {

    private WeakReference<EditText> editTextWeakReference;
    private WeakReference<TextView> textViewWeakReference;

    public CodeTextChangedListener(EditText editText, TextView textView) {
        editTextWeakReference = new WeakReference<>(editText);
        textViewWeakReference = new WeakReference<>(textView);
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextView view = textViewWeakReference.get();
        EditText editText = editTextWeakReference.get();
        // 验证码输入成功，从手机号码框中获取号码判断是否正确
        if (s.length() >= 4) {
            if (view != null) {
                // A phone length of 0 or anything but 11 keeps the button at its default look.
                if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() != 11) {
                    view.setBackgroundResource(R.drawable.bg_bind_default);
                } else {
                    // 配置可以点击绑定的样式
                    view.setBackgroundResource(R.drawable.bg_bind_select);
                }
            }
        } else {
            // 重置为默认背景
            if (view != null) {
                view.setBackgroundResource(R.drawable.bg_bind_default);
            }
        }
    }
}
