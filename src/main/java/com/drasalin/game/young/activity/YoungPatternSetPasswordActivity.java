/*
 * First step of setting a four-character password: the user types a code into a verification
 * field, and the next arrow lights up when the code has four characters. Tapping the arrow passes
 * the code as the "password" extra to YoungPatternSetPasswordEntryActivity for confirmation and
 * closes this screen.
 */
package com.drasalin.game.young.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.drasalin.game.young.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;

public class YoungPatternSetPasswordActivity extends AbsActivity {

    private VerificationCodeEditText vet_young_pattern_set_password;
    private ImageView iv_young_pattern_set_password_next;
    /**
     * Last completed input from the code field; it stays null until input is first completed,
     * which the next button treats as empty.
     */
    private String password;
    @Override
    public void main() {
        super.main();
        initView();
    }
    @Override
    public int getLayoutId() {
        return R.layout.young_activity_pattern_set_password;
    }
    private void initView() {
        // Back simply closes the screen; nothing has been saved at this step.
        iv_young_pattern_set_password_next = (ImageView) findViewById(R.id.iv_young_pattern_set_password_next);
        ImageView iv_young_pattern_set_password_back = (ImageView) findViewById(R.id.iv_young_pattern_set_password_back);
        iv_young_pattern_set_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vet_young_pattern_set_password = (VerificationCodeEditText) findViewById(R.id.vet_young_pattern_set_password);
        vet_young_pattern_set_password.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {
                password = charSequence.toString();
                // The image only signals readiness; the next button checks the length again
                // itself.
                if (password.length()==4){
                    iv_young_pattern_set_password_next.setImageResource(R.drawable.young_next_select);
                }else {
                    iv_young_pattern_set_password_next.setImageResource(R.drawable.young_next_defaul);
                }
            }

        });
        setStatusBar(iv_young_pattern_set_password_back);
        iv_young_pattern_set_password_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null or empty input gets a prompt; a non-empty code that isn't exactly four
                // characters is ignored without feedback.
                if (TextUtils.isEmpty(password))
                {
                    ToastUtil.show("请先输入密码");
                    return;
                }
                if (password.length()==4){
                    Intent intent = new Intent(YoungPatternSetPasswordActivity.this,YoungPatternSetPasswordEntryActivity.class);
                    intent.putExtra("password",password);
                    startActivity(intent);
                    // Finishing here means that going back from the confirmation screen skips this
                    // step.
                    finish();
                }
            }
        });
    }
}
