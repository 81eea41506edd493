/*
 * Runs the phone registration screen. Tapping the countdown view posts an SMS-code request with
 * flag 1, and tapping submit posts the registration with flag 2. Each request is sent only after
 * local checks pass, and a loading dialog shows while it runs. onSuccess and onFailure both hide
 * the dialog and then branch on that flag. A successful code request starts the countdown. A
 * successful registration stores the returned user, photos and password locally, saves the chat
 * login and reopens MainActivity.
 */
package com.drasalin.game.activity;

import android.content.Intent;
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
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.RegisterTimeCountTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册: phone, SMS code, password and an optional invite code. The new user is then logged
 * in as on the login screen, and the main screen is recreated for it.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rl_register_back)
    RelativeLayout rlRegisterBack;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.rl_register_parent)
    RelativeLayout rlRegisterParent;
    @BindView(R.id.et_register_photo)
    EditText etRegisterPhoto;
    @BindView(R.id.et_register_yan_code)
    EditText etRegisterYanCode;
    @BindView(R.id.tctv_register_count_down)
    RegisterTimeCountTextView tctvRegisterCountDown;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.rl_register_watch_pwd)
    RelativeLayout rlRegisterWatchPwd;
    @BindView(R.id.et_register_yao_code)
    EditText etRegisterYaoCode;
    @BindView(R.id.tv_register_xieyi)
    TextView tvRegisterXieyi;
    @BindView(R.id.tv_regsiter_put)
    TextView tvRegsiterPut;
    @BindView(R.id.iv_register_watch_pwd)
    ImageView ivRegisterWatchPwd;
    /**
     * Shown by sendMsg and register and hidden by either network callback; onDestroy dismisses it
     * if it is still showing.
     */
    private LoadDialog dialog;
    /**
     * False means the password is masked; watchPwd flips the value after each tap.
     */
    private boolean showPassword = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        dialog.hide();
        // Flag 1 is the SMS-code reply. The countdown's start is called only after the server
        // accepts the request, so a failed send never starts it.
        if (flag == 1) {
            Toaster.showSuccess(mContext, "验证码已发送");
            tctvRegisterCountDown.start();
        } else if (flag == 2) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            // An empty reply ends here quietly: the dialog is already hidden, but no toast or
            // navigation follows.
            if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                return;
            }
            UserBean user = bean.getData().get(0);
            //登录时用到的密码存在本地
            user.setPwd(etRegisterPassword.getText().toString());
            // The previously stored user and photos are deleted before the new ones are inserted.
            DaoManager.getInstance().deleteUser();
            DaoManager.getInstance().insertUser(user);
            DaoManager.getInstance().deletePhotos();
            DaoManager.getInstance().insertPhotos(user.getPhotos());
            //聊天服务用seqid登录
            PreferencesUtils.putSharePre(mContext, "username", user.getSeqid());
            // The stored password is the one typed in the field when the reply arrives, not a
            // value from the server.
            PreferencesUtils.putSharePre(mContext, "password", user.getPwd());
            Toaster.showSuccess(mContext, "注册成功");
            // 重建主界面: 各页按新用户显示, 并启动聊天服务
            Intent intent = new Intent(mContext, MainActivity.class);
            // With CLEAR_TOP, any activities above an existing MainActivity in the task are
            // removed. This screen is also finished so the back key cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Both requests share this path: the server's error text is shown as it is, and the
        // countdown is not started.
        dialog.hide();
        Toaster.showNormal(mContext, error);
    }

    private boolean checkPhone() {
        // Rejects empty input, any length other than 11, and anything StringUtil.isMobileNO
        // refuses. For example, a 10-digit entry fails on length before the pattern check runs.
        if (TextUtils.isEmpty(etRegisterPhoto.getText().toString()) ||
                etRegisterPhoto.getText().toString().length() != 11 ||
                !StringUtil.isMobileNO(etRegisterPhoto.getText().toString())) {
            Toaster.showNormal(mContext, "手机号格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkYanCode() {
        // Only a minimum length is checked: "123" fails and "1234" passes, while longer or
        // non-digit codes are not rejected here.
        if (TextUtils.isEmpty(etRegisterYanCode.getText().toString()) ||
                etRegisterYanCode.getText().toString().length() < 4) {
            Toaster.showNormal(mContext, "验证码格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        // Which formats pass is decided by StringUtil.isPassword; the toast only describes the
        // rule to the user.
        if (!StringUtil.isPassword(etRegisterPassword.getText().toString())) {
            Toaster.showNormal(mContext, "请输入6-16位数字或字母的密码");
            return false;
        }
        return true;
    }

    private void watchPwd() {
        // When the password is masked, switch to plain text with icon_register_watch_show;
        // otherwise mask the text again with icon_register_watch_pwd.
        if (!showPassword) {
            ivRegisterWatchPwd.setImageResource(R.drawable.icon_register_watch_show);
            etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivRegisterWatchPwd.setImageResource(R.drawable.icon_register_watch_pwd);
            etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method moves the cursor, so it is put back after the last
        // character.
        etRegisterPassword.setSelection(etRegisterPassword.getText().toString().length());
        showPassword = !showPassword;
    }

    @OnClick({R.id.rl_register_back, R.id.tctv_register_count_down, R.id.rl_register_watch_pwd, R.id.tv_register_xieyi, R.id.tv_regsiter_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_register_back:
                finish();
                break;
            case R.id.tctv_register_count_down:
                // The code is requested only for a well-formed number; the countdown itself starts
                // later, in onSuccess.
                if (checkPhone()) {
                    sendMsg(etRegisterPhoto.getText().toString());
                }
                break;
            case R.id.rl_register_watch_pwd:
                watchPwd();
                break;
            case R.id.tv_register_xieyi:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://203.0.113.10/game_inter/h5/userAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_regsiter_put:
                // The checks short-circuit in the order phone, code, password, so only the first
                // failing field's toast appears. For example, a bad phone and a bad password show
                // just the phone message.
                if (checkPhone() && checkYanCode() && checkPassword()) {
                    register();
                }
                break;
        }
    }

    /**
     * 发送注册验证码, type 2
     */
    private void sendMsg(String phone) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("phone", phone);
        map.put("type", "2");
        post("http://203.0.113.10/game_inter/base/sendMsg.do", 1, map);
        dialog.show();
    }

    private void register() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("phone", etRegisterPhoto.getText().toString());
        map.put("scode", etRegisterYanCode.getText().toString());
        map.put("pwd", etRegisterPassword.getText().toString());
        // Only the invite code is trimmed. Left blank, it is sent as an empty string, while phone,
        // code and password are sent as typed.
        map.put("invitecode", etRegisterYaoCode.getText().toString().trim());
        post("http://203.0.113.10/game_inter/user/register.do", 2, map);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would stay tied to its window, so
        // it is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
