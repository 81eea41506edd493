/*
 * Collects a six-digit pay password on an on-screen number keyboard and passes it to
 * SetEntryPayPasswordActivity. init reads whether an existing password is being changed (carrying
 * oldpassword) or a new one is being set (carrying scode). The keyboard listener then appends or
 * removes digits in the password field. When the field holds six characters, the password and the
 * matching extra go forward in an Intent and this screen closes.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.NumberKeyboardView;
import com.drasalin.game.view.PasswordEditText;

public class SetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.rl_set_pay_password_back)
    RelativeLayout rlSetPayPasswordBack;
    @BindView(R.id.rl_set_pay_password_parent)
    RelativeLayout rlSetPayPasswordParent;
    @BindView(R.id.pet_set_pay_password)
    PasswordEditText petSetPassword;
    @BindView(R.id.nkv_set_pay_password)
    NumberKeyboardView nkvSetPayPassword;
    /**
     * Read once in init. It decides which of scode and oldpassword is taken from the Intent and
     * forwarded.
     */
    private boolean isEdit;
    private String scode = "";
    private String oldpassword = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (!isEdit) {
            scode = getIntent().getStringExtra("scode");
            Log.e("paypwd", "scode received===" + (scode != null));
        } else {
            oldpassword = getIntent().getStringExtra("oldpassword");
        }

        nkvSetPayPassword.setOnNumberClickListener(new NumberKeyboardView.OnNumberClickListener() {
            @Override
            public void onNumberReturn(String number) {
                petSetPassword.addPassword(number);
                Log.e("paypwd", "petSetPassword length===========" + petSetPassword.getText().toString().length());
                // Checked after every digit, so the hand-off fires on the press that makes the
                // sixth character. For example, after pressing 1, 2, 3, 4, 5, 6, the sixth press
                // starts the next screen with password "123456".
                if (petSetPassword.getText().toString().length() == 6) {
                    String password = petSetPassword.getText().toString();
                    Intent intent = new Intent(mContext, SetEntryPayPasswordActivity.class);
                    if (isEdit) {
                        intent.putExtra("isEdit", true);
                        intent.putExtra("password", password);
                        intent.putExtra("oldpassword", oldpassword);
                    } else {
                        intent.putExtra("isEdit", false);
                        intent.putExtra("password", password);
                        intent.putExtra("scode", scode);
                    }
                    startActivity(intent);
                    // finish takes this screen off the back stack, so going back from the next
                    // step does not return to a full password field.
                    finish();
                }
            }

            @Override
            public void onNumberDelete() {
                // A delete press on an empty field is ignored, so extra presses do nothing.
                if (petSetPassword.getText().toString().length() > 0) {
                    petSetPassword.deleteLastPassword();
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

    @OnClick(R.id.rl_set_pay_password_back)
    public void onViewClicked() {
        finish();
    }

}
