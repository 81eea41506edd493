/*
 * Asks the user to confirm the account's phone with an SMS code before a pay password is set. init
 * reads whether the screen was opened for a forgotten password, shows a matching prompt and the
 * stored phone in masked form, and blocks copy and paste in the code field. Tapping the countdown
 * view posts a send-code request with request code 1. onSuccess or onFailure then closes the
 * loading dialog, and on success the countdown starts. Tapping the bind button checks the entered
 * code, passes it to SetPayPasswordActivity and closes this screen.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.TimeCountTextView;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for the permissions library, whose dispatcher class routes calls to the
 * annotated onHasSms and onWhySms methods below.
 */
@RuntimePermissions
public class SecurityCheckActivity extends BaseActivity {

    @BindView(R.id.rl_security_check_back)
    RelativeLayout rlSecurityCheckBack;
    @BindView(R.id.rl_security_check_parent)
    RelativeLayout rlSecurityCheckParent;
    @BindView(R.id.et_security_check_phone)
    TextView etSecurityCheckPhone;
    @BindView(R.id.et_security_check_yan)
    EditText etSecurityCheckYan;
    @BindView(R.id.tctv_security_check)
    TimeCountTextView tctvSecurityCheck;
    @BindView(R.id.tv_security_check_bind)
    TextView tvSecurityCheckBind;
    @BindView(R.id.tv_security_check_toast)
    TextView tvSecurityCheckToast;

    /**
     * Kept as a field so onDestroy can release it. It only restyles the bind button as the code
     * text changes.
     */
    private TextWatcher myWather;
    private LoadDialog dialog;
    /**
     * Set once in init from the launching intent's extra. It defaults to false, which means
     * first-time setup.
     */
    private boolean isForget;

    @Override
    protected int getLayout() {
        return R.layout.activity_security_check;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(SecurityCheckActivity.this);
        dialog = new LoadDialog(mContext);
        myWather = new myWather();
        etSecurityCheckYan.addTextChangedListener(myWather);

        isForget = getIntent().getBooleanExtra("isForget", false);
        if (!isForget) {
            tvSecurityCheckToast.setText("首次设置支付密码，需要手机验证");
        } else {
            tvSecurityCheckToast.setText("忘记支付密码，需要手机验证");
        }
        // The phone comes from the stored user record, not from input, and sendMsg later sends to
        // the same stored number.
        etSecurityCheckPhone.setText(StringUtil.changePhoneHide( DaoManager.getInstance().getUserBean().getPhone()));

        //禁止长按之后的复制 粘贴 功能
        etSecurityCheckYan.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false from onCreateActionMode cancels the selection action mode, so no
            // copy or paste menu appears.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        //禁止编辑框监听长按事件
        etSecurityCheckYan.setLongClickable(false);
    }

    @Override
    protected void onSuccess(int requestCode, String result) {
        // Request code 1 is the code that sendMsg passes to post, and responses with any other
        // code are ignored here.
        if (requestCode == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext, "验证码已发送");
            // The countdown is started only on a confirmed send. On failure it is not started.
            tctvSecurityCheck.start();
        }
    }

    @Override
    protected void onFailure(int requestCode, String error) {
        if (requestCode == 1) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    private void sendMsg(String phone) {
        // The body puts the map from AppVersionUtils.getMap under head, next to the message type
        // and the phone.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("type", "4");
        map.put("phone", phone);
        post("http://203.0.113.11/game_inter/base/sendMsg.do", 1, map);
        // The loading dialog is shown once the request is queued and hidden in onSuccess or
        // onFailure for request code 1.
        dialog.show();
    }

    @OnClick({R.id.rl_security_check_back, R.id.tctv_security_check, R.id.tv_security_check_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_security_check_back:
                finish();
                break;
            case R.id.tctv_security_check:
                // With no stored phone the tap does nothing: no request is sent and no message is
                // shown.
                if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPhone())) {
                    sendMsg(DaoManager.getInstance().getUserBean().getPhone());
                }
                break;
            case R.id.tv_security_check_bind:
                if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPhone())) {
                    Toaster.showNormal(mContext, "请先输入您的11位手机号码");
                } else {
                    // The code must have at least four characters. For example, "123" shows the
                    // prompt to enter the code, while "1234" or "12345" is passed on as scode.
                    if (!TextUtils.isEmpty(etSecurityCheckYan.getText().toString()) && etSecurityCheckYan.getText().toString().length() >= 4) {
                        // Both modes open SetPayPasswordActivity with the same extras: scode set
                        // to the entered code and isEdit set to false.
                        if (isForget) {
                            Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
                            intent.putExtra("scode", etSecurityCheckYan.getText().toString());
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
                            intent.putExtra("scode", etSecurityCheckYan.getText().toString());
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                        }
                        // Calling finish removes this screen, so pressing back on the password
                        // screen does not return to the code entry.
                        finish();
                    } else {
                        Toaster.showNormal(mContext, "请先输入您收到的验证码");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (myWather != null) {
            myWather = null;
        }
    }

    @NeedsPermission({
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS})
    void onHasSms() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is called first. The result is then passed to the dispatcher, which calls onHasSms
        // only when every permission was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        SecurityCheckActivityPermissionsDispatcher.onRequestPermissionsResult(SecurityCheckActivity.this, requestCode, grantResults);
    }

    @OnShowRationale({
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS})
    void onWhySms(final PermissionRequest request) {
        // Goes straight on to the system permission request without showing the user any
        // explanation.
        request.proceed();
    }

    class myWather implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a code of exactly four characters gets the active bind-button background. Both
            // "123" and "12345" show the default one.
            if (!TextUtils.isEmpty(etSecurityCheckYan.getText().toString()) && etSecurityCheckYan.getText().toString().length() == 4) {
                tvSecurityCheckBind.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_put));
            } else {
                tvSecurityCheckBind.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_atlist_put_default));
            }
        }
    }
}
