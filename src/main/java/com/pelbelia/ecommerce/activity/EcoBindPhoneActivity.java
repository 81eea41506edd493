/*
 * Shows the phone-binding screen by setting its layout, calling setStatusBar on the root view and
 * setting the title; it adds no click or data handling of its own.
 */
package com.pelbelia.ecommerce.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;

// 手机号绑定
public class EcoBindPhoneActivity extends AbsActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_eco_bind_phone;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_bind_phone_title));
    }
}
