/*
 * Signs in with a phone number and SMS code. getCode asks the server to send a code and starts the
 * countdown on the send button. login posts the phone, the code and the push id, stores the
 * returned id and token, then fetches the base user info before leaving. A first-time user goes to
 * RecommendActivity, others to MainActivity with the share id and type this screen was opened
 * with. onDestroy cancels the three requests by tag and stops the countdown.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.utils.ImPushUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.event.RegSuccessEvent;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.listener.CodeCountDownListener;
import com.pelbelia.main.listener.CodeTextChangedListener;
import com.pelbelia.main.listener.PhoneTextChangedListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone number and SMS code (a new number is registered). Uses the phone-binding
 * layout. Afterwards a new user sees the recommended anchors, others the main screen, which then
 * opens the shared room or trend this login was started for.
 */
public class LoginActivity extends AbsActivity implements View.OnClickListener {

    private static final String SHARE_ID = "shareId";
    private static final String SHARE_TYPE = "shareType";

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private CodeCountDownListener mCountDownListener;
    private String mShareId;
    private int mShareType;

    /**
     * @param id        分享的直播间或动态 id，没有时为 null
     * @param shareType 1 直播间，2 动态，0 无
     */
    public static void forward(String id, int shareType) {
        // The application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from outside an activity.
        Context context = CommonAppContext.sInstance;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHARE_ID, id);
        intent.putExtra(SHARE_TYPE, shareType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void main() {
        mShareId = getIntent().getStringExtra(SHARE_ID);
        // Defaults to 0 when the extra is absent, which means nothing was shared.
        mShareType = getIntent().getIntExtra(SHARE_TYPE, 0);
        setStatusBar(findViewById(R.id.ll_title));
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        TextView tvLogin = (TextView) findViewById(R.id.tv_bind);
        // The phone-binding layout's button is relabelled and used as the login button; onClick
        // matches it by its R.id.tv_bind id.
        tvLogin.setText("登录");
        tvLogin.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEtPhone.addTextChangedListener(new PhoneTextChangedListener(mEtCode, tvLogin, mTvSendCode));
        mEtCode.addTextChangedListener(new CodeTextChangedListener(mEtPhone, tvLogin));
        mCountDownListener = new CodeCountDownListener(mTvSendCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            getCode();
        } else if (id == R.id.tv_bind) {
            login();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        // Only the length is checked: "1234567" (7 characters) is rejected, and any 8 or more
        // pass.
        if (phone.length() < 8) {
            ToastUtil.show(getString(R.string.please_input_phone_number));
            return;
        }
        MainHttpUtil.getMobileCode(phone, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // The button becomes unclickable only after the server accepts the request, so
                    // a failed send can be retried at once.
                    mTvSendCode.setClickable(false);
                    mCountDownListener.start();
                    ToastUtil.show(getString(R.string.the_code_is_send));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (phone.length() < 8) {
            ToastUtil.show(getString(R.string.please_input_phone_number));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.please_input_check_code));
            return;
        }
        // The push id is "" when the device has not yet registered with the push service.
        MainHttpUtil.loginByCode(phone, code, ImPushUtil.getInstance().getPushID(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs both code 0 and at least one info entry; otherwise only msg is
                // shown.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    // isreg 1 marks a newly registered number; isagent 1 is passed on as
                    // showInvite.
                    final boolean firstLogin = obj.getIntValue("isreg") == 1;
                    final boolean showInvite = obj.getIntValue("isagent") == 1;
                    // The id and token are stored first; getBaseInfo is called with no uid or
                    // token of its own after they are saved.
                    CommonAppConfig.getInstance().setLoginInfo(obj.getString("id"), obj.getString("token"), true);
                    MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
                        @Override
                        public void callback(UserBean bean) {
                            // The share id and type go only to MainActivity; RecommendActivity
                            // receives just showInvite.
                            if (firstLogin) {
                                RecommendActivity.forward(mContext, showInvite);
                            } else {
                                MainActivity.forward(LoginActivity.this, showInvite, mShareId, mShareType);
                            }
                            // The event is posted and the screen closes only inside the base info
                            // callback, whichever screen was opened.
                            EventBus.getDefault().post(new RegSuccessEvent());
                            finish();
                        }
                    });
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels by tag any request still pending, then stops the countdown if main created it.
        MainHttpUtil.cancel("getMobileCode");
        MainHttpUtil.cancel("loginByCode");
        MainHttpUtil.cancel("getBaseInfo");
        if (mCountDownListener != null) {
            mCountDownListener.cancel();
        }
        super.onDestroy();
    }
}
