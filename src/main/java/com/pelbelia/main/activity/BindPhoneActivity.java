/*
 * Lets a user who signed in with a third-party account bind a phone number, then completes that
 * login. Tapping the send button runs canSendCode and then getMobileCode, and a successful reply
 * starts the countdown on the send button. Tapping bind runs canBind, then checkMobileCode, then
 * onCheckCodeSuccess, then loginByThirdAndBindPhone, then onLoginSuccess, then getBaseUserInfo.
 * Its callback opens the next screen, posts RegSuccessEvent and finishes. Shared state links these
 * steps: phone holds the number a code was requested for and canBind reads it, and the two login
 * flags are set before the base-info request and read in its callback.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;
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

public class BindPhoneActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Passed to every PatchProxy check in this class. When a patch is installed for a method, the
     * check hands the call to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra keys written by forward and read back by getIntentData, so both sides must use these
     * same constants.
     */
    public static final String OPENID = "openid";
    public static final String NICKNAME = "nicename";
    public static final String AVATAR = "avatar";
    public static final String TYPE = "type";
    private EditText et_phone, et_code;
    private TextView tv_bind, tv_send_code;
    private ImageView ivBack;
    private String openid;
    private String nicename;
    private String avatar;
    private String type;
    private CodeCountDownListener countDownListener;
    private PhoneTextChangedListener phoneTextChangedListener;
    private CodeTextChangedListener codeTextChangedListener;
    /**
     * Number the last code request was made for, and null until one passes canSendCode. Once it is
     * set, canBind rejects any other number typed in the field.
     */
    private String phone;
    /**
     * Both flags are written in onLoginSuccess before getBaseUserInfo is called, and are only read
     * in that request's callback.
     */
    private boolean mFirstLogin;  //用来判断是否是首次登录
    private boolean mShowInvite;//是否显示邀请码界面

    /**
     * Packs the third-party account data into extras and starts this screen; a null argument is
     * read back as null by getIntentData.
     */
    public static void forward(Context context, String openid, String nicename, String avatar, String type) {
        // If a patch handles this call, it runs instead and the method returns at once; every
        // later method opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, openid, nicename, avatar, type}, null, changeQuickRedirect, true, 4151, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, openid, nicename, avatar, type}, null, changeQuickRedirect, true, 4151, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(OPENID, openid);
        intent.putExtra(NICKNAME, nicename);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void main(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4152, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4152, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        setStatusBar(findViewById(R.id.ll_title));
        // Order matters here: initView must fill the view fields before initListener and
        // initCountDown use them.
        getIntentData();
        initView();
        initListener();
        initCountDown();
    }

    private void getIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4153, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4153, new Class[0], Void.TYPE);
            return;
        }
        // These values are kept unchanged and are sent as-is in loginByThirdAndBindPhone.
        openid = getIntent().getStringExtra(OPENID);
        nicename = getIntent().getStringExtra(NICKNAME);
        avatar = getIntent().getStringExtra(AVATAR);
        type = getIntent().getStringExtra(TYPE);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4154, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4154, new Class[0], Void.TYPE);
            return;
        }
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4155, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4155, new Class[0], Void.TYPE);
            return;
        }
        // Needs et_phone, et_code and tv_bind from initView, because the watchers are built from
        // them.
        initTextWatcher();
        tv_bind.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4156, new Class[0], Void.TYPE);
        } else {
            // Bound to the send-code button, but it is started only in onGetCodeSuccess after the
            // server accepts the request.
            countDownListener = new CodeCountDownListener(tv_send_code);
        }
    }

    private void initTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4157, new Class[0], Void.TYPE);
            return;
        }
        // The phone watcher gets the code field and both buttons, and the code watcher gets the
        // phone field and the bind button.
        phoneTextChangedListener = new PhoneTextChangedListener(et_code, tv_bind, tv_send_code);
        codeTextChangedListener = new CodeTextChangedListener(et_phone, tv_bind);
        et_phone.addTextChangedListener(phoneTextChangedListener);
        et_code.addTextChangedListener(codeTextChangedListener);
    }

    /**
     * Returns true only when the phone has at least 8 characters, the code at least 4, and the
     * phone still matches any number a code was requested for. Otherwise it shows one toast for
     * the first failed check. For example, phone 13800138000 with code 12 is not empty and not
     * short, so the code checks decide and the result is the wrong-code toast.
     */
    private boolean canBind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4158, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4158, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if ((et_phone.getText().length() >= 8) && (et_code.getText().length() >= 4)) {
            // When no code has been requested, phone is empty and this comparison is skipped, so
            // binding can go ahead without a send.
            if (!TextUtils.isEmpty(phone) && !phone.equals(et_phone.getText().toString())) {
                ToastUtil.show(getString(R.string.the_two_phone_number_is_not_same));
            } else {
                return true;
            }
        } else if (TextUtils.isEmpty(et_phone.getText())) {
            ToastUtil.show(getString(R.string.please_input_phone_number));
        } else if (et_phone.getText().length() < 8) {
            ToastUtil.show(getString(R.string.the_phone_number_is_wrong));
        } else if (TextUtils.isEmpty(et_code.getText())) {
            ToastUtil.show(getString(R.string.please_input_check_code));
        } else if (et_code.getText().length() < 4) {
            ToastUtil.show(getString(R.string.the_check_code_is_wrong));
        }
        return false;
    }

    /**
     * Only the phone length is checked, with the same 8-character minimum used by canBind.
     */
    private boolean canSendCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4159, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4159, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (TextUtils.isEmpty(et_phone.getText())) {
            ToastUtil.show(getString(R.string.please_input_phone_number));
        } else if (et_phone.getText().length() < 8) {
            ToastUtil.show(getString(R.string.the_phone_number_is_wrong));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Success needs code 0 and at least one info entry. Code 0 with an empty info array falls to
     * the toast of msg.
     */
    private void onLoginSuccess(int code, String msg, String[] info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4160, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4160, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
            return;
        }
        if (code == 0 && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            // A missing isreg or isagent key is read as 0 by getIntValue, so both flags become
            // false.
            mFirstLogin = obj.getIntValue("isreg") == 1;
            mShowInvite = obj.getIntValue("isagent") == 1;
            // Login info is stored before the base-info request is made, and the last argument
            // passed is true.
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            getBaseUserInfo();
            //友盟统计
            MobclickAgent.onProfileSignIn(type, uid);
        } else {
            ToastUtil.show(msg);
        }
    }


    /**
     * 获取用户基本信息
     */
    private void getBaseUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4161, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4161, new Class[0], Void.TYPE);
            return;
        }
        // Navigation happens only inside this callback, so the screen stays open until base info
        // arrives.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {

            @Override
            public void callback(UserBean bean) {
                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 4171, new Class[]{UserBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 4171, new Class[]{UserBean.class}, Void.TYPE);
                    return;
                }
                // A first login opens RecommendActivity and any other login opens MainActivity.
                // Both get the invite flag.
                if (mFirstLogin) {
                    RecommendActivity.forward(mContext, mShowInvite);
                } else {
                    MainActivity.forward(mContext, mShowInvite);
                }
                // Notifies subscribers of the registration before this screen closes.
                EventBus.getDefault().post(new RegSuccessEvent());
                finish();
            }
        });
    }


    private void checkMobileCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4162, new Class[0], Void.TYPE);
            return;
        }
        // Sends the current field text; canBind has already checked that it matches the number the
        // code was requested for.
        MainHttpUtil.checkMobileCode(et_phone.getText().toString(), et_code.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4172, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4172, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
                    return;
                }
                onCheckCodeSuccess(code, msg, info);
            }
        });
    }

    private void loginByThirdAndBindPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4163, new Class[0], Void.TYPE);
            return;
        }
        // The current push ID is sent along with the third-party data and the phone from the
        // field.
        String pushId = ImPushUtil.getInstance().getPushID();
        MainHttpUtil.loginByThirdAndBindPhone(openid, nicename, avatar, type, et_phone.getText().toString(), pushId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4173, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4173, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
                    return;
                }
                onLoginSuccess(code, msg, info);
            }
        });
    }


    private void getMobileCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4164, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4164, new Class[0], Void.TYPE);
            return;
        }
        // Recorded before the request is sent, so it is set even if the request later fails.
        phone = et_phone.getText().toString();
        MainHttpUtil.getMobileCode(et_phone.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4174, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4174, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
                    return;
                }
                onGetCodeSuccess(code, msg, info);
            }
        });
    }


    private void onGetCodeSuccess(int code, String msg, String[] info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4165, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4165, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
            return;
        }
        // On code 0 the send button shows "59s" and stops taking clicks, then the countdown
        // listener is started; any other code only shows msg.
        if (code == 0) {
            tv_send_code.setBackgroundResource(R.drawable.bg_send_check_code_default);
            tv_send_code.setTextColor(CommonAppContext.sInstance.getResources().getColor(R.color.textColor2));
            tv_send_code.setText("59s");
            tv_send_code.setClickable(false);
            countDownListener.start();
            ToastUtil.show(getString(R.string.the_code_is_send));
        } else {
            ToastUtil.show(msg);
        }
    }


    private void onCheckCodeSuccess(int code, String msg, String[] info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4166, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4166, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
            return;
        }
        // Only a verified code leads on to the third-party login; otherwise the server message is
        // shown and nothing else happens.
        if (code == 0) {
            loginByThirdAndBindPhone();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4167, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 4167, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Each button runs its validator first, and the network call is made only when that
        // returns true.
        if (v.getId() == R.id.tv_bind) {
            if (canBind()) {
                checkMobileCode();
            }
        } else if (v.getId() == R.id.tv_send_code) {
            if (canSendCode()) {
                getMobileCode();
            }
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void cancelHttp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4168, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4168, new Class[0], Void.TYPE);
            return;
        }
        // Cancels by name each request this screen starts, so their callbacks do not run after
        // destroy.
        MainHttpUtil.cancel("checkMobileCode");
        MainHttpUtil.cancel("loginByThirdAndBindPhone");
        MainHttpUtil.cancel("getMobileCode");
        MainHttpUtil.cancel("getBaseInfo");
    }

    private void removeListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4169, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4169, new Class[0], Void.TYPE);
            return;
        }
        // Every step is guarded by a null check, so a second call does nothing.
        if (countDownListener != null) {
            countDownListener.cancel();
            countDownListener = null;
        }
        if (phoneTextChangedListener != null && et_phone != null) {
            // The watcher is detached before the field and the listener are dropped, so the
            // EditText no longer holds it.
            et_phone.removeTextChangedListener(phoneTextChangedListener);
            phoneTextChangedListener = null;
            et_phone = null;
        }
        if (codeTextChangedListener != null && et_code != null) {
            et_code.removeTextChangedListener(codeTextChangedListener);
            codeTextChangedListener = null;
            et_code = null;
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4170, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4170, new Class[0], Void.TYPE);
        } else {
            // cancelHttp runs before removeListener, so the four named requests are cancelled
            // before the fields they read are nulled. super.onDestroy runs last.
            cancelHttp();
            removeListener();
            super.onDestroy();
        }
    }
}
