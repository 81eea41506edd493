/*
 * First step of identity verification: the user enters a name and an 18-character ID number, and
 * the confirm button is enabled only while both are valid. Two text watchers, one per field, run
 * the same check after each edit. A change in either field therefore updates the button's
 * clickable state and background. A tap on the enabled button passes both values to
 * CaIdentityAuthenticationNextActivity as extras and closes this page. The back view just closes
 * it.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.AddSpaceTextWatcher;

/**
 * 身份认证  第一页 输入基本信息
 */
public class CaIdentityAuthenticationActivity extends BaseActivity {

    @BindView(R.id.iv_identiry_ic)
    ImageView ivIdentiryIc;//背景 光图标
    @BindView(R.id.rl_ca_iden_auth_back)
    RelativeLayout rlCaIdenAuthBack;//左上角 返回按钮
    @BindView(R.id.rl_ca_iden_auth_parent)
    RelativeLayout rlCaIdenAuthParent;//背景
    @BindView(R.id.iv_ident_toast)
    TextView ivIdentToast;//说明标题 字
    @BindView(R.id.iv_ident_name)
    TextView ivIdentName;//姓名 标题
    @BindView(R.id.et_ca_iden_auth_name)
    EditText etCaIdenAuthName;//输入 姓名
    @BindView(R.id.iv_ident_id_card)
    TextView ivIdentIdCard;//身份证号 标题
    @BindView(R.id.et_ca_iden_auth_id_card)
    EditText etCaIdenAuthIdCard;//输入 身份证号
    @BindView(R.id.tv_ca_iden_auth_put)
    TextView tvCaIdenAuthPut;//确定 按钮

    @Override
    protected int getLayout() {
        return R.layout.activity_ca_identity_authentication;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);

        // The button starts disabled. View.setOnClickListener marks a view clickable, so this
        // state holds only if it is set after the click binding has attached its listener.
        tvCaIdenAuthPut.setClickable(false);
        tvCaIdenAuthPut.setBackgroundResource(R.drawable.bg_identity_bt_default);

        // The name watcher repeats the ID watcher's check because each watcher sees only its own
        // field's edits. Without it, filling in the name last would leave the button disabled.
        etCaIdenAuthName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: a name of "  ab " trims to length 2, and an ID of 18 characters shown with
            // spaces strips back to 18, so the button turns clickable. Deleting one character
            // leaves 17 and disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the trimmed name is non-empty and the ID-card
                // text holds exactly 18 characters besides the spaces AddSpaceTextWatcher puts in.
                if (etCaIdenAuthName.getText().toString().trim().length() > 0 &&
                        etCaIdenAuthIdCard.getText().toString().replace(" ", "").length() == 18) {
                    tvCaIdenAuthPut.setClickable(true);
                    tvCaIdenAuthPut.setBackgroundResource(R.drawable.bg_identity_bt_select);
                } else {
                    tvCaIdenAuthPut.setClickable(false);
                    tvCaIdenAuthPut.setBackgroundResource(R.drawable.bg_identity_bt_default);
                }
            }
        });
        // Subclassing AddSpaceTextWatcher keeps its formatting on this field while adding the
        // button check to the same callback.
        etCaIdenAuthIdCard.addTextChangedListener(new AddSpaceTextWatcher(etCaIdenAuthIdCard, 21) {
            @Override
            public void afterTextChanged(Editable s) {
                // The parent's formatting runs first, so the check reads the field after any
                // spaces have been inserted or removed.
                super.afterTextChanged(s);
                if (etCaIdenAuthName.getText().toString().trim().length() > 0 &&
                        etCaIdenAuthIdCard.getText().toString().replace(" ", "").length() == 18) {
                    tvCaIdenAuthPut.setClickable(true);
                    tvCaIdenAuthPut.setBackgroundResource(R.drawable.bg_identity_bt_select);
                } else {
                    tvCaIdenAuthPut.setClickable(false);
                    tvCaIdenAuthPut.setBackgroundResource(R.drawable.bg_identity_bt_default);
                }
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String json) {

    }

    @Override
    protected void onFailure(int flag, String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_ca_iden_auth_back, R.id.tv_ca_iden_auth_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ca_iden_auth_back:
                finish();
                break;
            // This case is reached only while the button is clickable, since a non-clickable view
            // does not deliver taps. The watchers allow that only for a non-empty name and an
            // 18-character ID.
            case R.id.tv_ca_iden_auth_put:
                //进入下一页
                Intent intent = new Intent(mContext, CaIdentityAuthenticationNextActivity.class);
                // The name is passed trimmed, the ID number without its spaces. finish() removes
                // this page, so pressing back on the next page does not return here.
                intent.putExtra("user_name", etCaIdenAuthName.getText().toString().trim());
                intent.putExtra("card_num", etCaIdenAuthIdCard.getText().toString().replace(" ", ""));
                startActivity(intent);
                finish();
                break;
        }
    }

}
