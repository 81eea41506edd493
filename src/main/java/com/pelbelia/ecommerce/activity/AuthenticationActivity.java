/*
 * Lets the user pick personal or enterprise verification and confirm it before moving on. Tapping
 * one of the two panels records the choice in chooseState and swaps the selected background
 * between them. The authentication button shows the confirmation dialog that matches chooseState,
 * with this activity as its listener. The dialog's confirm callback then opens
 * PersonalUserAuthenActivity or EnterpriseUserAuthenActivity.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.dialog.EnterpriseUserSureDialog;
import com.pelbelia.ecommerce.dialog.PersonalUserSureDialog;

//选择个人认证或企业认证
public class AuthenticationActivity extends AbsActivity implements View.OnClickListener, EnterpriseUserSureDialog.ActionListener, PersonalUserSureDialog.ActionListener {
    private LinearLayout llPersonalUser, llEnterprise;
    /**
     * Starts at personal, so the button opens the personal dialog even before any panel is tapped.
     */
    private int chooseState = 0;//0个人认证，1企业认证

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_authentication_title));
        initMyView();
    }

    private void initMyView() {
        findViewById(R.id.tv_authentication).setOnClickListener(this);
        llPersonalUser = findViewById(R.id.ll_personal_user);
        llEnterprise = findViewById(R.id.ll_enterprise_user);
        llEnterprise.setOnClickListener(this);
        llPersonalUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.tv_authentication) {
            // Any value other than 0 opens the enterprise dialog. mContext is cast to AbsActivity
            // to reach its fragment manager.
            if (chooseState == 0) {
                PersonalUserSureDialog dialog = new PersonalUserSureDialog();
                dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "personalSure");
                dialog.setActionListener(this);
            } else {
                EnterpriseUserSureDialog dialog = new EnterpriseUserSureDialog();
                dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "enterpriseSure");
                dialog.setActionListener(this);
            }
        } else if (i == R.id.ll_personal_user) {
            //个人认证
            chooseState = 0;
            // Only the backgrounds mark the choice; the two calls must stay mirrored so that
            // exactly one panel looks selected.
            llPersonalUser.setBackgroundResource(R.mipmap.bg_selected);
            llEnterprise.setBackgroundResource(R.mipmap.bg_unselected);
        } else if (i == R.id.ll_enterprise_user) {
            //企业认证
            chooseState = 1;
            llPersonalUser.setBackgroundResource(R.mipmap.bg_unselected);
            llEnterprise.setBackgroundResource(R.mipmap.bg_selected);
        }
    }

    //企业认证确认
    @Override
    public void onEnterSureClick(View view) {
        // Called through EnterpriseUserSureDialog.ActionListener once the user confirms the
        // enterprise choice.
        EnterpriseUserAuthenActivity.forward(mContext);
    }

    //个人认证确认
    @Override
    public void onPersonalSureClick(View view) {
        // Called through PersonalUserSureDialog.ActionListener once the user confirms the personal
        // choice.
        PersonalUserAuthenActivity.forward(mContext);
    }
}
