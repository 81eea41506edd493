/*
 * Shows the failure page after identity verification is rejected. If the user record from
 * DaoManager holds an audit opinion, that text is shown. The back view closes the page. The
 * re-verify button opens the first entry page and closes this one.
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

/**
 * 身份认证失败页面
 */
public class CaIdentityAuthenticationFailtActivity extends BaseActivity {

    @BindView(R.id.rl_ca_id_auth_fault_back)
    RelativeLayout rlCaIdAuthFaultBack;  //左上角 返回键
    @BindView(R.id.rl_ca_id_auth_fault_parent)
    RelativeLayout rlCaIdAuthFaultParent; //背景
    @BindView(R.id.ll_ca_ident_fault_reauth)
    LinearLayout llCaIdentFaultReauth;//重新认证 按钮
    @BindView(R.id.tv_ca_iden_fault_content)
    TextView tvCaIdenFaultContent;//失败提示

    @Override
    protected int getLayout() {
        return R.layout.activity_ca_identity_authentication_fault;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        // A null or empty opinion leaves the layout's own text in tvCaIdenFaultContent. The user
        // bean is fetched a second time for the text rather than reused.
        if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getAudit_opinion())) {
            tvCaIdenFaultContent.setText(DaoManager.getInstance().getUserBean().getAudit_opinion());
        }
    }

    @Override
    protected void onSuccess(int flag, String json) {

    }

    @Override
    protected void onFailure(int flag, String errorMsg) {

    }

    @OnClick({R.id.rl_ca_id_auth_fault_back, R.id.ll_ca_ident_fault_reauth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ca_id_auth_fault_back:
                finish();
                break;
            case R.id.ll_ca_ident_fault_reauth:
                // finish() removes the failure page, so backing out of the entry page does not
                // return here.
                Intent intent = new Intent(mContext, CaIdentityAuthenticationActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
