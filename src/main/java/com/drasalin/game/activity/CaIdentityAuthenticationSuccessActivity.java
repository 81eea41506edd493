/*
 * Shows the result screen after verification, filling the name and the ID number, passed through
 * StringUtil.hideId, from the locally stored user, with a back button that finishes. It sends no
 * requests, so both network callbacks are empty.
 */
package com.drasalin.game.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;

/**
 * 实名认证
 */
public class CaIdentityAuthenticationSuccessActivity extends BaseActivity {
    @BindView(R.id.rl_ca_id_auth_success_back)
    RelativeLayout rlCaIdAuthSuccessBack;
    @BindView(R.id.rl_ca_id_auth_success_parent)
    RelativeLayout rlCaIdAuthSuccessParent;
    @BindView(R.id.tv_ca_id_auth_success_user)
    TextView tvCaIdAuthSuccessUser;
    @BindView(R.id.tv_ca_id_auth_success_idcard_num)
    TextView tvCaIdAuthSuccessIdcardNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_ca_identity_authentication_success;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        tvCaIdAuthSuccessUser.setText(DaoManager.getInstance().getUserBean().getSname());
        tvCaIdAuthSuccessIdcardNum.setText(StringUtil.hideId(DaoManager.getInstance().getUserBean().getCard_no()));
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_ca_id_auth_success_back)
    public void onViewClicked() {
        finish();
    }
}
