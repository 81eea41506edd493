/*
 * Shows the reason a skill application was rejected and lets the user go back or re-edit it. init
 * reads the application's identifiers and the audit opinion from the launching Intent. The re-edit
 * click passes those same values on to PublishActivity with "online" set to false, then closes
 * this page. The network callbacks do nothing here.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.CenterTextView;

/**
 * 技能申请被拒绝后的信息页
 *
 *
 */
public class SkillAuditFailActivity extends BaseActivity {



    @BindView(R.id.rl_skill_audit_fail_back)
    RelativeLayout rlSkillAuditFailBack;
    @BindView(R.id.tv_skill_audit_fail_title)
    TextView tvSkillAuditFailTitle;
    @BindView(R.id.rl_skill_audit_fail_parent)
    RelativeLayout rlSkillAuditFailParent;
    @BindView(R.id.tv_skill_audit_fail_reEdit)
    TextView tvSkillAuditFailReEdit;
    private boolean isCa;
    private int pub_id;
    private int tech_id;
    private int status;
    private String audit_opinion;
    @BindView(R.id.ctv_skill_audit_fail)
    CenterTextView ctv_skill_audit_fail;

    @Override
    protected int getLayout() {
        return R.layout.activity_skill_audit_fail;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);

        //显示详细信息
        isCa = getIntent().getBooleanExtra("isYK", false);
        // Missing extras fall back to 0, so pub_id, tech_id and status are 0 when the caller omits
        // them; isCa is read from the "isYK" key and tech_id from "teach_id".
        pub_id = getIntent().getIntExtra("pub_id", 0);
        tech_id = getIntent().getIntExtra("teach_id", 0);
        status = getIntent().getIntExtra("status", 0);
        audit_opinion = getIntent().getStringExtra("audit_opinion");
        // A null or empty opinion leaves the layout's own text in the view.
        if (!TextUtils.isEmpty(audit_opinion)) {
            ctv_skill_audit_fail.setText(audit_opinion);
        }
    }

    @Override
    protected void onSuccess(int flag, String json) {

    }

    @Override
    protected void onFailure(int code, String message) {

    }


    @OnClick({R.id.rl_skill_audit_fail_back, R.id.tv_skill_audit_fail_reEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_skill_audit_fail_back:
                finish();
                break;
            //重新编辑
            case R.id.tv_skill_audit_fail_reEdit:
                // Forwards the values read in init under the same keys, so PublishActivity
                // receives them unchanged.
                Intent i = new Intent(mContext, PublishActivity.class);
                i.putExtra("isYK", isCa);
                i.putExtra("online", false);
                i.putExtra("pub_id", pub_id);
                i.putExtra("teach_id", tech_id);
                i.putExtra("status", status);
                startActivity(i);
                // Calling finish() after startActivity removes this page from the back stack, so
                // going back from the editor skips it.
                finish();
                break;
        }
    }
}
