/*
 * Confirms the password from the previous step and registers it: the user re-enters a
 * four-character code, and when it equals the "password" extra, addPwd sends it to the server.
 * Only after that succeeds does updateState report state "0" with the same code; its success
 * caches the state, starts YoungService, opens YoungPatternStatusActivity and finishes this
 * screen. A non-zero result code at either call leaves the user here with no message.
 */
package com.drasalin.game.young.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.drasalin.game.young.R;
import com.drasalin.game.young.service.YoungService;
import com.drasalin.game.young.util.YoungHttpUtil;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.PreferenceUtil;
import com.pelbelia.common.utils.ToastUtil;

public class YoungPatternSetPasswordEntryActivity extends AbsActivity {

    private VerificationCodeEditText vet_young_pattern_set_password_entry;
    private ImageView iv_young_pattern_set_password_entry_next;
    private String password;
    /**
     * Code from the first step; null if the extra is missing, in which case no input can match.
     */
    private String oldPwd;

    @Override
    public void main() {
        super.main();
        oldPwd = getIntent().getStringExtra("password");
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.young_activity_pattern_set_password_entry;
    }

    private void initView() {
        iv_young_pattern_set_password_entry_next = (ImageView) findViewById(R.id.iv_young_pattern_set_password_entry_next);
        ImageView iv_young_pattern_set_password_entry_back = (ImageView) findViewById(R.id.iv_young_pattern_set_password_entry_back);
        iv_young_pattern_set_password_entry_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vet_young_pattern_set_password_entry = (VerificationCodeEditText) findViewById(R.id.vet_young_pattern_set_password_entry);
        vet_young_pattern_set_password_entry.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {
                // Holds the last completed input; the next arrow turns active only at four
                // characters, matching the check in the click handler.
                password = charSequence.toString();
                if (password.length() == 4) {
                    iv_young_pattern_set_password_entry_next.setImageResource(R.drawable.young_next_select);
                } else {
                    iv_young_pattern_set_password_entry_next.setImageResource(R.drawable.young_next_defaul);
                }
            }

        });
        setStatusBar(iv_young_pattern_set_password_entry_back);
        iv_young_pattern_set_password_entry_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of checks: empty input gets a prompt, a wrong length is ignored silently,
                // and only a four-character code is compared with oldPwd, e.g. "1234" against
                // "1243" shows the mismatch toast.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请先输入密码");
                    return;
                }
                if (password.length() == 4) {
                    if (password.equals(oldPwd)) {
                        addPwd(password);
                    } else {
                        ToastUtil.show("两次密码不一致");
                    }
                }
            }
        });
    }

    /**
     * Sends the new code to the server; the two dialog overrides supply a DialogUitl loading
     * dialog for the duration of the request.
     */
    private void addPwd(String pwd) {
        YoungHttpUtil.addPwd(pwd, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // On success the status screen is opened at once, before the state call;
                    // updateState's success opens it again and finishes this activity.
                    Intent intent = new Intent(YoungPatternSetPasswordEntryActivity.this, YoungPatternStatusActivity.class);
                    startActivity(intent);
                    updateState(pwd);
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public Dialog createLoadingDialog() {
                return DialogUitl.loadingDialog(YoungPatternSetPasswordEntryActivity.this);
            }
        });
    }

    /**
     * Called only from addPwd's success branch, so the state is sent only after the server has
     * accepted the password.
     */
    private void updateState(String pwd) {
        YoungHttpUtil.updateState(pwd, "0", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // The server now holds 0 (open): cache it, so the service counts, and start it.
                    PreferenceUtil.commitInt("young_state", 0);
                    startService(new Intent(YoungPatternSetPasswordEntryActivity.this, YoungService.class));
                    Intent intent = new Intent(YoungPatternSetPasswordEntryActivity.this, YoungPatternStatusActivity.class);
                    startActivity(intent);
                    // Finishing here leaves the status screen on top without this confirmation
                    // step beneath it.
                    finish();
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public Dialog createLoadingDialog() {
                return DialogUitl.loadingDialog(YoungPatternSetPasswordEntryActivity.this);
            }
        });
    }
}
