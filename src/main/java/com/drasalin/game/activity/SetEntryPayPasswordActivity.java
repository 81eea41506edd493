/*
 * Confirms a six-digit pay password typed on a NumberKeyboardView against the value in the intent
 * extra password, then submits it to the security-center endpoint. The flow is chosen by isEdit:
 * setting a password with the scode from the intent, or changing one with the oldpassword extra.
 * securityCenter sends the request tagged 1 and shows a loading dialog. onSuccess stores a digest
 * of the password in the local user record and shows a popup whose only button closes the screen,
 * while onFailure hides the dialog and shows the server's error.
 */
package com.drasalin.game.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.NumberKeyboardView;
import com.drasalin.game.view.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

/**
 * 设置、修改支付密码页面
 */
public class SetEntryPayPasswordActivity extends BaseActivity {

    @BindView(R.id.rl_set_entry_pay_password_back)
    RelativeLayout rlSetEntryPayPasswordBack;
    @BindView(R.id.rl_set_entry_pay_password_parent)
    RelativeLayout rlSetEntryPayPasswordParent;
    @BindView(R.id.pet_set_entry_pay_password)
    PasswordEditText petSetEntryPayPassword;
    @BindView(R.id.tv_set_entry_pay_password_finish)
    TextView tvSetEntryPayPasswordFinish;
    @BindView(R.id.nkv_set_entry_pay_password)
    NumberKeyboardView nkvSetEntryPayPassword;

    /**
     * Set from the intent in init; true means changing an existing password, which decides both
     * which extras are read and which request type is sent.
     */
    private boolean isEdit;
    private String scode = "";
    /**
     * The earlier entry to be matched, replaced by the intent extra in init; if that extra is
     * absent it is null, and no input equals it.
     */
    private String password = "";
    private String oldpassword = "";

    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_entry_pay_password;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(SetEntryPayPasswordActivity.this);

        dialog = new LoadDialog(mContext);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        password = getIntent().getStringExtra("password");
        if (!isEdit) {
            scode = getIntent().getStringExtra("scode");
        } else {
            oldpassword = getIntent().getStringExtra("oldpassword");
        }



        initPop();

        nkvSetEntryPayPassword.setOnNumberClickListener(new NumberKeyboardView.OnNumberClickListener() {
            @Override
            public void onNumberReturn(String number) {
                // After each digit, six characters equal to password give the finish button its
                // selected background; six that differ show a mismatch toast; anything shorter
                // keeps the default background.
                petSetEntryPayPassword.addPassword(number);
                if (petSetEntryPayPassword.getText().toString().length() == 6 && (petSetEntryPayPassword.getText().toString().equals(password))) {
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_select);
                } else if (petSetEntryPayPassword.getText().toString().length() == 6 && (! petSetEntryPayPassword.getText().toString().equals(password))) {
                    Toaster.showNormal(mContext, "两次支付密码不一致");
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_default);
                } else {
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_default);
                }
            }

            @Override
            public void onNumberDelete() {
                // A delete on an empty field is skipped, then the same three-way check as digit
                // entry runs.
                if (petSetEntryPayPassword.getText().toString().length() > 0) {
                    petSetEntryPayPassword.deleteLastPassword();
                }
                if (petSetEntryPayPassword.getText().toString().length() == 6 && (petSetEntryPayPassword.getText().toString().equals(password))) {
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_select);
                } else if (petSetEntryPayPassword.getText().toString().length() == 6 && (! petSetEntryPayPassword.getText().toString().equals(password))) {
                    Toaster.showNormal(mContext, "两次支付密码不一致");
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_default);
                } else {
                    tvSetEntryPayPasswordFinish.setBackgroundResource(R.drawable.bg_entry_pay_psw_default);
                }
            }
        });
    }

    private MyPop successPop;

    private void initPop() {
        // Outside taps do not close this popup, so the user leaves it only through its button,
        // which also finishes the activity.
        successPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)//动画样式
                .setClickOtherClose(false)//点击外部关闭
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_success)//弹窗布局
                .setIsMatchParent(true)//是否填充模式
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_po_success = view.findViewById(R.id.tv_po_success);
                        tv_po_success.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                successPop.dismiss();
                                finish();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {
                    }
                })
                .build();
    }

    @Override
    protected void onSuccess(int flag, String message) {

        // Flag 1 is the only request this screen sends. The digest saved below is 64 hex
        // characters for a password of any length.
        if (flag == 1) {
            dialog.hide();
            UserBean bean = DaoManager.getInstance().getUserBean();
            // only whether a pay password is set is read back, so its digest is kept, not the password
            bean.setPay_pwd(ByteString.encodeUtf8(password).sha256().hex());
            // Delete followed by insert replaces the stored user record with the updated bean.
            DaoManager.getInstance().deleteUser();
            DaoManager.getInstance().insertUser(bean);

            successPop.show(rlSetEntryPayPasswordParent);
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

        if (flag == 1) {
            // The screen stays open after an error, so the finish button can be pressed again.
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    private void securityCenter() {
        // Both flows send head and the stored user's seqid; a change sends type 5 with the new and
        // old passwords, a setup sends type 4 with the scode and the new password.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (isEdit) {
            map.put("type", "5");
            map.put("new_pay_pwd", password);
            map.put("pay_pwd", oldpassword);
        } else {
            map.put("type", "4");
            map.put("scode", scode);
            map.put("pay_pwd", password);
        }
        post("http://203.0.113.1/game_inter/user/securityCenter.do", 1, map);
        // The dialog is shown after post is called and is hidden by whichever of onSuccess or
        // onFailure handles flag 1.
        dialog.show();
    }

    @OnClick({R.id.rl_set_entry_pay_password_back, R.id.tv_set_entry_pay_password_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_set_entry_pay_password_back:
                finish();
                break;
            case R.id.tv_set_entry_pay_password_finish:
                // The button can be clicked whatever its background shows, so length and match are
                // checked again here: five digits gives the six-digit warning and a six-digit
                // mismatch gives a toast.
                if (TextUtils.isEmpty(petSetEntryPayPassword.getText().toString()) || petSetEntryPayPassword.getText().toString().length() != 6) {
                    Toaster.showWarning(mContext, "请输入6位密码");
                } else {
                    if (petSetEntryPayPassword.getText().toString().equals(password)) {
                        //两次密码一致，提交支付密码
                        securityCenter();
                    } else {
                        Toaster.showNormal(mContext, "两次输入的密码不一致");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case a request is still pending, then releases the
        // success popup.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != successPop) {
            if (successPop.isShowing()) {
                successPop.dismiss();
            }
            successPop.release();
            successPop = null;
        }
    }
}
