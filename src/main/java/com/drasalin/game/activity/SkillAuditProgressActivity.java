/*
 * Shows a fixed screen: init only tints the status bar red, and the BaseActivity success and
 * failure callbacks are empty, so no result is handled. Tapping the back bar closes the activity.
 */
package com.drasalin.game.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;

/**
 * 技能审核中: shown for a skill whose application is still being audited (status 0).
 */
public class SkillAuditProgressActivity extends BaseActivity {

    @BindView(R.id.rl_skill_audit_progress_back)
    RelativeLayout rlSkillAuditProgressBack;
    @BindView(R.id.tv_skill_audit_progress_title)
    TextView tvSkillAuditProgressTitle;
    @BindView(R.id.rl_skill_audit_progress_parent)
    RelativeLayout rlSkillAuditProgressParent;

    @Override
    protected int getLayout() {
        return R.layout.activity_skill_audit_progress;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @OnClick(R.id.rl_skill_audit_progress_back)
    public void onViewClicked() {
        finish();
    }
}
