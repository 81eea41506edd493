/*
 * Collects the current pay password on a NumberKeyboardView. Once six digits are entered it opens
 * SetPayPasswordActivity with isEdit true and the digits in the oldpassword extra, then finishes.
 * Nothing is checked or sent from this screen, so onSuccess and onFailure do nothing, and the back
 * area only finishes.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.NumberKeyboardView;
import com.drasalin.game.view.PasswordEditText;

/**
 * 输入旧支付密码页面
 */
public class SetOldPayPasswordActivity extends BaseActivity {

    @BindView(R.id.rl_set_old_pay_password_back)
    RelativeLayout rlSetOldPayPasswordBack;
    @BindView(R.id.rl_set_old_pay_password_parent)
    RelativeLayout rlSetOldPayPasswordParent;
    @BindView(R.id.pet_set_old_password)
    PasswordEditText petSetOldPassword;
    @BindView(R.id.nkv_set_old_pay_password)
    NumberKeyboardView nkvSetOldPayPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_old_pay_password;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(SetOldPayPasswordActivity.this);

        nkvSetOldPayPassword.setOnNumberClickListener(new NumberKeyboardView.OnNumberClickListener() {
            @Override
            public void onNumberReturn(String number) {
                petSetOldPassword.addPassword(number);
                // Reaching six digits moves on at once, with no confirm button; finishing removes
                // this screen from the back stack, so pressing back on the next screen skips it.
                if (petSetOldPassword.getText().toString().length() == 6) {
                    Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("oldpassword", petSetOldPassword.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onNumberDelete() {
                // A delete on an empty field does nothing.
                if (petSetOldPassword.getText().toString().length() > 0) {
                    petSetOldPassword.deleteLastPassword();
                }
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }


    @OnClick(R.id.rl_set_old_pay_password_back)
    public void onViewClicked() {
        finish();
    }
}
