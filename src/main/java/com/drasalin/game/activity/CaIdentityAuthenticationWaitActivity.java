/*
 * Shows a static authentication-wait screen: init only tints the status bar, both network
 * callbacks are empty, and the back button closes it.
 */
package com.drasalin.game.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;

/***
 * 卡密身份认证等待界面
 */
public class CaIdentityAuthenticationWaitActivity extends BaseActivity {

    @BindView(R.id.rl_ca_id_auth_wait_back)
    RelativeLayout rlCaIdAuthWaitBack;
    @BindView(R.id.rl_ca_id_auth_wait_parent)
    RelativeLayout rlCaIdAuthWaitParent;

    @Override
    protected int getLayout() {
        return R.layout.activity_ca_identity_authentication_wait;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(CaIdentityAuthenticationWaitActivity.this);
    }

    @Override
    protected void onSuccess(int flag, String msg) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_ca_id_auth_wait_back)
    public void onViewClicked() {
        // Back only closes this screen; no result is set for the caller.
        finish();
    }
}
