/*
 * Hosts one text field for the detailed address and keeps the activity result in step with it.
 * Each text change stores the current text as "detailAddress" with RESULT_OK, so whenever the
 * screen closes the caller receives the latest text. If nothing is ever typed, no result is set.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;

public class DetailAddressInputActivity extends AbsActivity {
    private EditText etInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_input;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_add_address));
        initMyView();
    }

    private void initMyView() {
        etInput = findViewById(R.id.et_address_detail);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str=editable.toString();
                back(str);
            }
        });
    }

    /**
     * Runs on every edit, so the last call before finish wins; an edit that clears the field
     * returns an empty string.
     */
    private void back(String s){
        Intent intent = new Intent();
        intent.putExtra("detailAddress", s);
        setResult(RESULT_OK, intent);
    }

}
