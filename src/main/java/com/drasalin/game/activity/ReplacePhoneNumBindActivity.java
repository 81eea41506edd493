/*
 * Lets a logged-in user move their account to a new phone number. Tapping the countdown view
 * checks the new number's length and asks the server whether it is already registered (request
 * flag 4). A success answer to that sends an SMS code (flag 1), and a success answer to that
 * starts the countdown. Tapping the bind button checks the inputs and submits password, new number
 * and code (flag 2); on success the locally stored user gets the new number and the screen closes.
 * The integer flags passed to post() are what onSuccess and onFailure switch on, so the two sides
 * must stay in step.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.drasalin.game.bean.UserBean;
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
 * The permission annotations pair with ReplacePhoneNumBindActivityPermissionsDispatcher, which is
 * what calls onHasSms and onWhySms.
 */
@RuntimePermissions
public class ReplacePhoneNumBindActivity extends BaseActivity {
    @BindView(R.id.rl_replace_phone_num_back)
    RelativeLayout rlReplacePhoneNumBack;
    @BindView(R.id.rl_replace_phone_num_parent)
    RelativeLayout rlReplacePhoneNumParent;
    /**
     * Shows the current number in masked form; init() fills it from the stored user.
     */
    @BindView(R.id.et_replace_phone_num_phone)
    TextView etReplacePhoneNumPhone;
    @BindView(R.id.et_replace_phone_num_new_phone)
    EditText etReplacePhoneNumNewPhone;
    @BindView(R.id.et_replace_phone_num_paswrod)
    EditText etReplacePhoneNumPaswrod;
    @BindView(R.id.et_replace_phone_num_yan)
    EditText etReplacePhoneNumYan;
    @BindView(R.id.tctv_replace_phone_num)
    TimeCountTextView tctvReplacePhoneNum;
    @BindView(R.id.tv_replace_phone_num_bind)
    TextView tvReplacePhoneNumBind;

    /**
     * One progress dialog is shared by the send-code and submit requests. It is shown right after
     * each post() and hidden in the matching success or failure branch.
     */
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_phone_num_bind;
    }

    @Override
    protected void init() {
        // The dialog is built here, before any click can start a request that uses it.
        dialog = new LoadDialog(mContext);
        StatusBarUtils.red(this);
        // Reads the stored user, so a user must already be saved in DaoManager when this screen
        // opens.
        etReplacePhoneNumPhone.setText(StringUtil.changePhoneHide(DaoManager.getInstance().getUserBean().getPhone()));
        // Returning false from onCreateActionMode stops the selection menu from opening. Together
        // with the long-click block below, this keeps text from being pasted into the code field.
        etReplacePhoneNumYan.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        //设置不能粘贴
        etReplacePhoneNumYan.setLongClickable(false);
    }

    @Override
    protected void onSuccess(int flag, String data) {
        // Flag 1 is the send-code reply. The countdown starts only here, so the timer runs only
        // once the server has accepted the request.
        if (flag == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext, "验证码已发送");
            tctvReplacePhoneNum.start();
        } else if (flag == 2) {
            dialog.hide();
            // the screens that log in again silently read the phone from the stored user
            UserBean bean = DaoManager.getInstance().getUserBean();
            bean.setPhone(etReplacePhoneNumNewPhone.getText().toString());
            DaoManager.getInstance().updateUserBean(bean);
            Toaster.showSuccess(mContext, "更换成功");
            finish();
        } else if (flag == 4) {
            // Flag 4 is the registration check. Any reply routed to onSuccess goes straight on to
            // sending the code to the number now in the field, and the reply data is not read.
            sendMsg(etReplacePhoneNumNewPhone.getText().toString());
        }
    }

    @Override
    protected void onFailure(int flag, String msg) {
        // Flags 1 and 2 hide the dialog their request showed; flag 4 never shows it, so that
        // branch only shows the server message.
        if (flag == 1) {
            dialog.hide();
            Toaster.showNormal(mContext, msg);
        } else if (flag == 2) {
            dialog.hide();
            Toaster.showNormal(mContext, msg);
        } else if (flag == 4) {
            Toaster.showNormal(mContext, msg);
        }
    }

    /**
     * Posts with flag 1 and shows the dialog after post() returns; the flag-1 branch of onSuccess
     * or onFailure hides it again.
     */
    private void sendMsg(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("type", "3");
        map.put("phone", phone);
        post("http://203.0.113.11/game_inter/base/sendMsg.do", 1, map);
        dialog.show();
    }

    /**
     * The user id comes from the stored user's seqid. Flag 2 sends the reply to the branch that
     * saves the number and finishes, or to the toast.
     */
    private void securityCenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("type", "3");
        map.put("pwd", etReplacePhoneNumPaswrod.getText().toString());
        map.put("new_phone", etReplacePhoneNumNewPhone.getText().toString());
        map.put("scode", etReplacePhoneNumYan.getText().toString());
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/user/securityCenter.do", 2, map);
        dialog.show();
    }

    /**
     * No dialog is shown for this check; the follow-up sendMsg shows one.
     */
    private void checkPhotoHasRegisted(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("phone", phone);
        post("http://203.0.113.11/game_inter/user/checkUserPhone.do", 4, map);
    }

    @OnClick({R.id.rl_replace_phone_num_back, R.id.tctv_replace_phone_num, R.id.tv_replace_phone_num_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_replace_phone_num_back:
                finish();
                break;
            case R.id.tctv_replace_phone_num:
                // Only the length is tested: a 10-character entry is rejected with a toast, and an
                // 11-character one goes on.
                if (TextUtils.isEmpty(etReplacePhoneNumNewPhone.getText().toString()) ||
                        etReplacePhoneNumNewPhone.getText().toString().length() != 11) {
                    Toaster.showNormal(mContext, "请输入11位数字的手机号码");
                    break;
                }
                // Reaching this point means the text is 11 characters, so the registration check
                // runs whenever the length test above passed.
                if (!TextUtils.isEmpty(etReplacePhoneNumNewPhone.getText().toString()) &&
                        etReplacePhoneNumNewPhone.getText().toString().length() == 11) {
                    checkPhotoHasRegisted(etReplacePhoneNumNewPhone.getText().toString());
                }
                break;
            case R.id.tv_replace_phone_num_bind:
                // Checks run in the order new number, password, code. The first failure shows its
                // toast and stops, so at most one message appears per tap.
                if (TextUtils.isEmpty(etReplacePhoneNumNewPhone.getText().toString()) ||
                        etReplacePhoneNumNewPhone.getText().toString().length() != 11) {
                    Toaster.showNormal(mContext, "请先输入11位数字的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(etReplacePhoneNumPaswrod.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入原登录密码");
                    break;
                }
                // The code must have at least 4 characters: "123" is rejected, while "1234" goes
                // on to securityCenter().
                if (TextUtils.isEmpty(etReplacePhoneNumYan.getText().toString()) ||
                        etReplacePhoneNumYan.getText().toString().length() < 4) {
                    Toaster.showNormal(mContext, "请先输入验证码");
                    break;
                }
                securityCenter();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped so its window is not left attached after the
        // activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Runs once all three permissions are held; its body is empty, so granting them changes
     * nothing on this screen.
     */
    @NeedsPermission({Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS})
    void onHasSms() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that a request made through the dispatcher can call onHasSms
        // when every permission was granted.
        ReplacePhoneNumBindActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS})
    void onWhySms(PermissionRequest request) {
        request.proceed();
    }
}
