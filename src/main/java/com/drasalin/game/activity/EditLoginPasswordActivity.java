/*
 * Lets the signed-in user change the login password. The finish button runs four checks in order
 * (old password not empty, new and confirm passwords in valid format, both equal) and stops at the
 * first failure with a toast. Only then does securityCenter send the request and show a loading
 * dialog. On a type 1 success the new password is stored on the local user record and the screen
 * closes; on failure the dialog is dismissed and the server message is shown. A text watcher
 * switches the finish button's background once all three fields hold at least six characters.
 */
package com.drasalin.game.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import java.util.HashMap;
import java.util.Map;

public class EditLoginPasswordActivity extends BaseActivity {


    @BindView(R.id.rl_edit_login_password_back)
    RelativeLayout rlEditLoginPasswordBack;
    @BindView(R.id.et_edit_old_pwd)
    EditText etEditOldPwd;
    @BindView(R.id.et_edit_new_pwd)
    EditText etEditNewPwd;
    @BindView(R.id.et_edit_entry_pwd)
    EditText etEditEntryPwd;
    @BindView(R.id.iv_edit_watch_pwd)
    ImageView ivEditWatchPwd;
    @BindView(R.id.rl_edit_watch_pwd)
    RelativeLayout rlEditWatchPwd;
    @BindView(R.id.tv_edit_login_password_finish)
    TextView tvEditLoginPasswordFinish;
    @BindView(R.id.rl_edit_login_password_parent)
    RelativeLayout rlEditLoginPasswordParent;
    /**
     * Loading dialog shown while the change request is in flight; it is dismissed in onSuccess,
     * onFailure or onDestroy.
     */
    private LoadDialog dialog;
    /**
     * Whether the confirm field currently shows plain text; toggled by watchPwd.
     */
    private boolean showPassword = false;
    private TextWatcher myWather;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_login_password;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);
        StatusBarUtils.red(this);
        // The watcher is attached to the confirm field alone, so the button background is
        // re-evaluated when that field changes.
        myWather = new myWather();
        etEditEntryPwd.addTextChangedListener(myWather);
    }

    @Override
    protected void onSuccess(int type, String data) {
        if (type == 1) {
            dialog.dismiss();
            // the screens that log in again silently read the password from the stored user
            UserBean bean = DaoManager.getInstance().getUserBean();
            // The new password is read from the field when the reply arrives, so the stored value
            // is whatever the field holds at that moment.
            bean.setPwd(etEditNewPwd.getText().toString());
            DaoManager.getInstance().updateUserBean(bean);
            Toaster.showSuccess(mContext, "修改成功");
            finish();
        }
    }

    @Override
    protected void onFailure(int type, String msg) {
        if (type == 1) {
            dialog.dismiss();
            Toaster.showError(mContext, msg);
        }
    }

    /**
     * Each check shows its own toast and returns false on failure; they are chained with && so
     * only the first failing message appears.
     */
    private boolean checkNewPassword() {
        boolean flag = true;
        if (!StringUtil.isPassword(etEditNewPwd.getText().toString())) {
            Toaster.showNormal(mContext, "新密码格式不正确");
            flag = false;
        }
        return flag;
    }

    private boolean checkEntryPassword() {
        boolean flag = true;
        if (!StringUtil.isPassword(etEditEntryPwd.getText().toString())) {
            Toaster.showNormal(mContext, "确认密码格式不正确");
            flag = false;
        }
        return flag;
    }


    private boolean checkPasswordIsOld() {
        boolean flag = true;
        if (TextUtils.isEmpty(etEditOldPwd.getText().toString())) {
            Toaster.showNormal(mContext, "原密码不能为空");
            flag = false;
        }
        return flag;
    }

    /**
     * The comparison is exact and case-sensitive, and it runs only after both fields have passed
     * the format checks.
     */
    private boolean checkIsSame() {
        boolean flag = true;
        if (!etEditNewPwd.getText().toString().equals(etEditEntryPwd.getText().toString())) {
            Toaster.showNormal(mContext, "两次密码不一致");
            flag = false;
        }
        return flag;
    }

    /**
     * Sends the user id with the old and new passwords; request code 1 passed to post is the code
     * that onSuccess and onFailure match on.
     */
    private void securityCenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("type", "1");
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("pwd", etEditOldPwd.getText().toString());
        map.put("new_pwd", etEditNewPwd.getText().toString());
        post("http://203.0.113.1/game_inter/user/securityCenter.do", 1, map);
        dialog.show();
    }


    @OnClick({R.id.rl_edit_login_password_back, R.id.rl_edit_watch_pwd, R.id.tv_edit_login_password_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_login_password_back:
                finish();
                break;
            case R.id.rl_edit_watch_pwd:
                watchPwd();
                break;
            case R.id.tv_edit_login_password_finish:
                // The && chain stops at the first false; for example, an empty old password shows
                // only its toast and sends no request.
                if (checkPasswordIsOld() && checkNewPassword() && checkEntryPassword() && checkIsSame()) {
                    securityCenter();
                }
                break;
        }
    }

    /**
     * Toggles only the confirm field between plain and masked text; setSelection keeps the cursor
     * at the end after the transformation changes.
     */
    private void watchPwd() {
        if (!showPassword) {
            ivEditWatchPwd.setImageResource(R.drawable.icon_register_watch_show);
            etEditEntryPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etEditEntryPwd.setSelection(etEditEntryPwd.getText().toString().length());
            showPassword = !showPassword;
        } else {
            ivEditWatchPwd.setImageResource(R.drawable.icon_register_watch_pwd);
            etEditEntryPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etEditEntryPwd.setSelection(etEditEntryPwd.getText().toString().length());
            showPassword = !showPassword;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before dropping the reference keeps its window from staying
        // attached to the finished activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (myWather != null) {
            myWather = null;
        }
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
            // All three fields must be non-empty and at least six characters long; for example,
            // lengths 6, 8 and 8 give the active background and 5, 8 and 8 the default one. This
            // only changes the look, and the click checks run regardless.
            if (!TextUtils.isEmpty(etEditOldPwd.getText().toString()) && etEditOldPwd.getText().toString().length() >= 6 &&
                    !TextUtils.isEmpty(etEditNewPwd.getText().toString()) && etEditNewPwd.getText().toString().length() >= 6 &&
                    !TextUtils.isEmpty(etEditEntryPwd.getText().toString()) && etEditEntryPwd.getText().toString().length() >= 6) {
                tvEditLoginPasswordFinish.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_put));
            } else {
                tvEditLoginPasswordFinish.setBackground(mContext.getResources().getDrawable(R.drawable.bg_quick_atlist_put_default));
            }
        }
    }

}
