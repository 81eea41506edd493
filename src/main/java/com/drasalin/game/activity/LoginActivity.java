/*
 * Logs in with phone and password. onViewClicked routes the back, login, register and forget
 * buttons, and login checks the inputs and posts them with flag 1 while a LoadDialog shows. The
 * BaseActivity callbacks onSuccess and onFailure close the dialog. On success the returned user
 * and photos replace the stored ones, the chat credentials are saved, and MainActivity is opened
 * at the tab this screen was started with.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号密码登录. The user and photos are stored, the chat service logs in with the user's seqid,
 * then the main screen opens at the tab given in "position".
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rl_login_back)
    RelativeLayout rlLoginBack;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login_put)
    TextView tvLoginPut;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    /**
     * Created in init, so it exists before any click can reach login.
     */
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
    }

    @OnClick({R.id.rl_login_back, R.id.tv_login_put, R.id.tv_login_register, R.id.tv_login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_back:
                finish();
                break;
            case R.id.tv_login_put:
                login();
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
        }
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces in a password are sent as typed.
        String phone = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toaster.showNormal(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toaster.showNormal(mContext, "请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", phone);
        map.put("pwd", pwd);
        // Flag 1 is the only request this screen posts, so onSuccess and onFailure do not check
        // the flag.
        post("http://203.0.113.10/game_inter/user/login.do", 1, map);
        dialog.show();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        dialog.hide();
        RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
        // An unparsable reply or an empty data list ends here without a message; the dialog is
        // already hidden.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        UserBean user = bean.getData().get(0);
        // The old user and photo rows are deleted before the new ones are inserted, so an earlier
        // account's data is not kept next to this one's.
        DaoManager.getInstance().deleteUser();
        DaoManager.getInstance().insertUser(user);
        DaoManager.getInstance().deletePhotos();
        DaoManager.getInstance().insertPhotos(user.getPhotos());
        //聊天服务用seqid登录
        PreferencesUtils.putSharePre(mContext, "username", user.getSeqid());
        PreferencesUtils.putSharePre(mContext, "password", user.getPwd());
        // 重建主界面: 各页按登录用户显示, 并启动聊天服务
        Intent intent = new Intent(mContext, MainActivity.class);
        // position defaults to 0, the Home tab, when the caller gave none;
        // MainActivity.handleIntent reads it back.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        // CLEAR_TOP removes the activities above an existing MainActivity, so the back stack ends
        // at the main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen finishes too, so Back from the main screen does not return to the login
        // form.
        finish();
    }

    @Override
    protected void onFailure(int flag, String error) {
        dialog.hide();
        Toaster.showNormal(mContext, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not leak when the activity is destroyed while
        // it still shows.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
