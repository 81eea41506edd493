/*
 * Shows the security center menu. init labels the pay-password row and shows a masked phone
 * number, both read from the user held by DaoManager. Each row click opens the screen for that
 * setting. The pay-password and forgot rows can both lead to SecurityCheckActivity, told apart by
 * the isForget extra. init and the click handler send no requests, and both reply callbacks are
 * empty.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.StatusBarUtils;

public class SecurityCenterActivity extends BaseActivity {

    @BindView(R.id.rl_security_center_parent)
    RelativeLayout rlSecurityCenterParent;
    @BindView(R.id.rl_security_center_back)
    RelativeLayout rlSecurityCenterBack;
    @BindView(R.id.ll_security_center_edit_login_password)
    LinearLayout llSecurityCenterEditLoginPassword;
    @BindView(R.id.ll_security_center_edit_phone)
    LinearLayout llSecurityCenterEditPhone;
    @BindView(R.id.ll_security_center_edit_pay_password)
    LinearLayout llSecurityCenterEditPayPassword;
    @BindView(R.id.ll_security_center_edit_forget_pay_psw)
    LinearLayout llSecurityCenterEditForgetPayPsw;
    @BindView(R.id.tv_security_center_edit_pay_psw)
    TextView tvSecurityCenterEditPayPsw;
    @BindView(R.id.tv_security_center_edit_phone)
    TextView tvSecurityCenterEditPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_security_center;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        // An empty pay password gives the label 首次设置 (first-time setup); otherwise it reads 修改
        // (change). The label is set only here, while a click reads the password again.
        if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
            tvSecurityCenterEditPayPsw.setText("首次设置");
        }else {
            tvSecurityCenterEditPayPsw.setText("修改");
        }
        // The number keeps its first three characters and everything from index 7 on, with four
        // asterisks replacing indexes 3 to 6; 12345678901 becomes 123****8901. The phone needs at
        // least seven characters or substring throws. A null or empty phone leaves the text as
        // laid out.
        String phone = DaoManager.getInstance().getUserBean().getPhone();
        if (phone!=null&&!TextUtils.isEmpty(phone)){
            tvSecurityCenterEditPhone.setText(phone.substring(0,3)+"****"+phone.substring(7));
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick({R.id.rl_security_center_back, R.id.ll_security_center_edit_login_password, R.id.ll_security_center_edit_phone, R.id.ll_security_center_edit_pay_password, R.id.ll_security_center_edit_forget_pay_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_security_center_back: //返回
                finish();
                break;
            case R.id.ll_security_center_edit_login_password: //登录密码
                startActivity(new Intent(mContext, EditLoginPasswordActivity.class));
                break;
            case R.id.ll_security_center_edit_phone: //手机验证
                startActivity(new Intent(mContext, ReplacePhoneNumBindActivity.class));
                break;
            case R.id.ll_security_center_edit_pay_password: //支付密码
                // Checked again at click time: with an empty pay password the user goes to
                // SecurityCheckActivity with isForget false; otherwise SetOldPayPasswordActivity
                // opens.
                if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    Intent i = new Intent(mContext, SecurityCheckActivity.class);
                    i.putExtra("isForget", false);
                    startActivity(i);
                }else {
                    Intent i = new Intent(mContext, SetOldPayPasswordActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.ll_security_center_edit_forget_pay_psw: //忘记密码
                // The forgot row always goes through SecurityCheckActivity with isForget true,
                // whether or not a pay password is stored.
                Intent i = new Intent(mContext, SecurityCheckActivity.class);
                i.putExtra("isForget", true);
                startActivity(i);
                break;
            default:
                break;
        }
    }
}
