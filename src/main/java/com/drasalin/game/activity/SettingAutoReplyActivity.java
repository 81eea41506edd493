/*
 * Lets the signed-in user switch automatic replies on or off and edit the reply text, with a
 * character count shown out of 500. init loads the user's record through the login request (flag
 * 3) to set the switch, panel and text. Toggling posts the new state (flag 4), and its success
 * loads the record again. Submit posts the typed text (flag 2). The default button loads the
 * record as flag 1, then copies its default reply into the field and posts it. Every request shows
 * the shared LoadDialog, and onSuccess and onFailure, switching on the flag, hide it.
 */
package com.drasalin.game.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class SettingAutoReplyActivity extends BaseActivity {

    @BindView(R.id.iv_setting_auto_reply_ic)
    ImageView ivSettingAutoReplyIc;
    @BindView(R.id.tv_setting_auto_reply_title)
    TextView tvSettingAutoReplyTitle;
    @BindView(R.id.rl_vip_center_back)
    RelativeLayout rlVipCenterBack;
    @BindView(R.id.rl_setting_auto_reply_parent)
    RelativeLayout rlSettingAutoReplyParent;
    @BindView(R.id.et_auto_reply)
    EditText etAutoReply;
    @BindView(R.id.tv_auto_reply_size)
    TextView tvAutoReplySize;
    @BindView(R.id.tv_setting_auto_reply_default)
    TextView tvSettingAutoReplyDefault;
    @BindView(R.id.tv_setting_auto_reply_submit)
    TextView tvSettingAutoReplySubmit;
    @BindView(R.id.tb_setting_auto_reply_switch)
    ToggleButton tbSettingAutoReplySwitch;
    @BindView(R.id.ll_open_auto_reply)
    LinearLayout llOpenAutoReply;
    /**
     * Shown by every request and hidden by the matching response; dismissed and nulled in
     * onDestroy.
     */
    private LoadDialog dialog;
    /**
     * Both values are filled only by the flag-3 response; custom_reply_content refills the field
     * whenever the switch is turned on.
     */
    private String state, custom_reply_content;
    private MyTextWatcher textWatcher;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_auto_reply;
    }

    @Override
    protected void init() {
        textWatcher = new MyTextWatcher();
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        login();
        initEdit();
        // On posts "1", shows the panel and refills the field with the last loaded custom reply;
        // off posts "0" and hides the panel. Before the first flag-3 response arrives the cached
        // text is null, which leaves the field empty.
        tbSettingAutoReplySwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    openOffAutoReply("1");
                    llOpenAutoReply.setVisibility(View.VISIBLE);
                    etAutoReply.setText(custom_reply_content);
                } else {
                    openOffAutoReply("0");
                    llOpenAutoReply.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initEdit() {
        etAutoReply.addTextChangedListener(textWatcher);
    }

    /**
     * Same request as login but tagged 1, so its response takes the default-reply branch instead
     * of updating the switch.
     */
    private void pushToUserDefaultContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.11/game_inter/user/login.do", 1, map);
        dialog.show();


    }

    /**
     * Sends only the reply text for the current user; tagged 2, so success just shows a toast.
     */
    private void modifyUserInfo(String reply_contetn) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("custom_reply_content", reply_contetn);
        post("http://203.0.113.11/game_inter/user/modifyUserInfo.do", 2, map);
        dialog.show();
    }

    /**
     * 登录
     */
    private void login() {
        Map<String, Object> params = new HashMap<>();
        //添加公共参数
        params.put("head", AppVersionUtils.getMap(mContext));
        params.put("login_type", "0");
        params.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        params.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.11/game_inter/user/login.do", 3, params);
        dialog.show();
    }

    /**
     * Sends only the state, "1" or "0", tagged 4, so success reloads the record through login.
     */
    private void openOffAutoReply(String state) {
        Map<String, Object> params = new HashMap<>();
        //添加公共参数
        params.put("head", AppVersionUtils.getMap(mContext));
        params.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        params.put("custom_reply_state", state);
        post("http://203.0.113.11/game_inter/user/modifyUserInfo.do", 4, params);
        dialog.show();
    }

    @Override
    protected void onSuccess(int flag, String msg) {
        // Flag 1 acts only when the first user entry has a non-empty default reply: that text
        // replaces the field and is posted straight away, so one tap both shows and saves it.
        // Otherwise only the dialog is hidden.
        if (flag == 1) {
            dialog.hide();
            RootBean<UserBean> userBeanRootBean = RootBean.fromJson(msg, UserBean.class);
            if (userBeanRootBean != null && userBeanRootBean.getData() != null && userBeanRootBean.getData().size() > 0 && !TextUtils.isEmpty(userBeanRootBean.getData().get(0).getDefault_reply_content())) {
                etAutoReply.setText(userBeanRootBean.getData().get(0).getDefault_reply_content());
                modifyUserInfo(userBeanRootBean.getData().get(0).getDefault_reply_content());
            }

        } else if (flag == 2) {
            dialog.hide();
            Toaster.showSuccess(mContext, "设置成功！");

        } else if (flag == 3) {
            dialog.hide();
            RootBean<UserBean> userBeanRootBean = RootBean.fromJson(msg, UserBean.class);
            if (userBeanRootBean != null && userBeanRootBean.getData() != null && userBeanRootBean.getData().size() > 0) {
                // Only "0" counts as off; any other value, null included, takes the else branch.
                // There the switch is turned on only if saved content exists, so with no content
                // the switch and panel stay as they were.
                state = userBeanRootBean.getData().get(0).getCustom_reply_state();
                custom_reply_content = userBeanRootBean.getData().get(0).getCustom_reply_content();

                if (state!=null&&state.equals("0")) {
                    tbSettingAutoReplySwitch.setToggleOff();
                    llOpenAutoReply.setVisibility(View.GONE);
                } else {
                    if (etAutoReply != null && !TextUtils.isEmpty(custom_reply_content)) {
                        tbSettingAutoReplySwitch.setToggleOn();
                        llOpenAutoReply.setVisibility(View.VISIBLE);
                        etAutoReply.setText(custom_reply_content);
                    }
                }

            }

        } else if (flag == 4) {
            // Reloads the record so the cached state and content match what was just saved; login
            // shows the dialog again.
            dialog.hide();
            login();
            Toaster.showSuccess(mContext, "设置成功！");
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // All four flags fail the same way: hide the dialog and show the error text.
        if (flag == 1 || flag == 2||flag==3 || flag == 4) {
            dialog.hide();
            Toaster.showError(mContext, error);
        }
    }

    @OnClick({R.id.rl_vip_center_back, R.id.tv_setting_auto_reply_default, R.id.tv_setting_auto_reply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_vip_center_back:
                finish();
                break;

            case R.id.tv_setting_auto_reply_default:
                pushToUserDefaultContent();
                break;
            case R.id.tv_setting_auto_reply_submit:
                // Only TextUtils.isEmpty is checked, so text made only of spaces is still sent.
                if (etAutoReply != null && !TextUtils.isEmpty(etAutoReply.getText().toString())) {
                    modifyUserInfo(etAutoReply.getText().toString());
                } else {
                    Toaster.showError(mContext, "自动回复不能为空！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss rather than hide so the dialog window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (etAutoReply != null && textWatcher != null) {
            etAutoReply.removeTextChangedListener(textWatcher);
            etAutoReply = null;
            textWatcher = null;
        }
    }

    /**
     * Only afterTextChanged does work: it rewrites the counter after every edit and warns at 500
     * or more characters without blocking further input.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 37 characters give "37/500".
            tvAutoReplySize.setText(String.valueOf(s.length()) + "/500");
            if (s.length() >= 500) {
                Toaster.showError(mContext, "上限了，亲！");
            }
        }
    }
}
