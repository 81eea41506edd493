/*
 * Resets an account password with an SMS code. Tapping the countdown view validates the phone
 * number and posts a code request with flag 1, and the countdown starts only when that request
 * succeeds. Tapping submit checks phone, code and password in that order, then posts the reset
 * with flag 2, and the screen closes on success. A loading dialog is shown after each post and
 * hidden in both onSuccess and onFailure. The permission-annotated methods at the end work with
 * ForgetPasswordActivityPermissionsDispatcher, which receives this activity's permission results.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.drasalin.game.utils.ToastUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.RegisterTimeCountTextView;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.rl_forget_back)
    RelativeLayout rlForgetBack;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.tctv_forget_count_down)
    RegisterTimeCountTextView tctvForgetCountDown;
    @BindView(R.id.et_forget_yan_code)
    EditText etForgetYanCode;
    @BindView(R.id.et_forget_password)
    EditText etForgetPassword;
    @BindView(R.id.iv_forget_watch_pwd)
    ImageView ivForgetWatchPwd;
    @BindView(R.id.rl_forget_watch_pwd)
    RelativeLayout rlForgetWatchPwd;
    @BindView(R.id.tv_foreget_put)
    TextView tvForegetPut;
    @BindView(R.id.rl_forget_parent)
    RelativeLayout rlForgetParent;
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // A stored phone of "0" counts as no phone, so the field is left empty; any other value is
        // prefilled. getPhone must not return null here.
        if (!DaoManager.getInstance().getUserBean().getPhone().equals("0")){
            etForgetPhone.setText(DaoManager.getInstance().getUserBean().getPhone());
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1){
            dialog.hide();
            Toaster.showSuccess(mContext,"验证码已发送");
            tctvForgetCountDown.start();
        }else if (flag == 2){
            dialog.hide();
            Toaster.showSuccess(mContext,"密码修改成功");
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // For both requests the server's error text is shown as-is, and the countdown stays
        // unstarted.
        if (flag == 1){
            dialog.hide();
            ToastUtil.showToast(mContext,error);
        }else if (flag == 2){
            dialog.hide();
            ToastUtil.showToast(mContext,error);
        }
    }

    /**
     * The phone is valid only if it is non-empty, exactly 11 characters long and accepted by
     * StringUtil.isMobileNO; otherwise a toast is shown and false is returned.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(etForgetPhone.getText().toString()) ||
                etForgetPhone.getText().toString().length() != 11 ||
                !StringUtil.isMobileNO(etForgetPhone.getText().toString())) {
            Toaster.showNormal(mContext,"手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Any code of at least 4 characters is accepted; there is no upper limit or digit check.
     */
    private boolean checkYanCode() {
        if (TextUtils.isEmpty(etForgetYanCode.getText().toString()) ||
                etForgetYanCode.getText().toString().length() < 4) {
            Toaster.showNormal(mContext,"验证码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * The rule comes entirely from StringUtil.isPassword; this method only adds the toast.
     */
    private boolean checkPassword() {
        if (!StringUtil.isPassword(etForgetPassword.getText().toString())){
            Toaster.showNormal(mContext,"请输入6-16位数字或字母的密码");
            return false;
        }
        return true;
    }

    /**
     * Tracks whether the password is currently shown in plain text; it starts hidden.
     */
    private boolean showPassword = false;
    /**
     * Swaps the eye icon and the transformation method, then puts the cursor back at the end of
     * the text, because changing the transformation moves the selection.
     */
    private void watchPwd() {
        if (!showPassword) {
            ivForgetWatchPwd.setImageResource(R.drawable.icon_register_watch_show);
            etForgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etForgetPassword.setSelection(etForgetPassword.getText().toString().length());
            showPassword = !showPassword;
        } else {
            ivForgetWatchPwd.setImageResource(R.drawable.icon_register_watch_pwd);
            etForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etForgetPassword.setSelection(etForgetPassword.getText().toString().length());
            showPassword = !showPassword;
        }
    }

    @OnClick({R.id.rl_forget_back, R.id.tctv_forget_count_down, R.id.rl_forget_watch_pwd, R.id.tv_foreget_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_forget_back:
                finish();
                break;
            case R.id.tctv_forget_count_down:
                if (checkPhone()) {
                    sendMsg(etForgetPhone.getText().toString());
                }
                break;
            case R.id.rl_forget_watch_pwd:
                watchPwd();
                break;
            case R.id.tv_foreget_put:
                // The && chain stops at the first failing check, so at most one validation toast
                // appears per tap.
                if (checkPhone()&&checkYanCode()&&checkPassword()){
                    securityCenter();
                }
                break;
        }
    }

    private void sendMsg(String phone){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("phone",phone);
        map.put("type", "1");
        post("http://203.0.113.10/game_inter/base/sendMsg.do",1,map);
        dialog.show();
    }

    /**
     * The phone, code and new password are read from the fields at submit time; type "2" here and
     * type "1" in sendMsg are the only differences in the type value between the two requests.
     */
    private void securityCenter(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("phone",etForgetPhone.getText().toString());
        map.put("scode",etForgetYanCode.getText().toString());
        map.put("type", "2");
        map.put("new_pwd",etForgetPassword.getText().toString());
        post("http://203.0.113.10/game_inter/user/securityCenter.do",2,map);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog.dismiss();
        }
    }

    /**
     * Runs once all three permissions are held; its body is empty, so a grant has no further
     * effect.
     */
    @NeedsPermission(value = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS})
    void onHasSMS() {
    }

    @OnShowRationale(value = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS})
    void onWhySms(final PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher match request code 8 and call onHasSMS when the
        // permissions are granted.
        ForgetPasswordActivityPermissionsDispatcher.onRequestPermissionsResult(ForgetPasswordActivity.this, requestCode, grantResults);
    }
}
