/*
 * Screen for the unbind step of changing a phone number. It only colours the status bar when it
 * starts and closes when the back area is tapped. Its network callbacks are empty, so no request
 * result changes the screen.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.view.TimeCountTextView;

public class ReplacePhoneNumUnBindActivity extends BaseActivity {
    @BindView(R.id.rl_replace_phone_num_unbind_back)
    RelativeLayout rlReplacePhoneNumUnbindBack;
    @BindView(R.id.rl_replace_phone_num_unbind_parent)
    RelativeLayout rlReplacePhoneNumUnbindParent;
    @BindView(R.id.et_replace_phone_num_unbind_phone)
    EditText etReplacePhoneNumUnbindPhone;
    @BindView(R.id.et_replace_phone_num_unbind_yan)
    EditText etReplacePhoneNumUnbindYan;
    @BindView(R.id.tctv_replace_phone_num_unbind)
    TimeCountTextView tctvReplacePhoneNumUnbind;
    @BindView(R.id.tv_replace_phone_num_unbind_bind)
    TextView tvReplacePhoneNumUnbindBind;

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_phone_num_unbind;
    }

    @Override
    protected void init() {
        // Sets a fixed status-bar colour without translucency, using the jaeger StatusBarUtil
        // library rather than the app's own StatusBarUtils.
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
    }

    @Override
    protected void onSuccess(int flag, String data) {

    }

    @Override
    protected void onFailure(int flag, String msg) {

    }

    /**
     * The countdown and bind views are listed as click sources, but the switch has no case for
     * them, so tapping them does nothing.
     */
    @OnClick({R.id.rl_replace_phone_num_unbind_back, R.id.tctv_replace_phone_num_unbind,
            R.id.tv_replace_phone_num_unbind_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_replace_phone_num_unbind_back:
                finish();
                break;
        }
    }
}
