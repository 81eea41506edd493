/*
 * Screen that introduces opening a shop; its apply button leads on to AuthenticationActivity, and
 * the back button closes it.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;

public class OpenLifeShopActivity extends AbsActivity implements View.OnClickListener {

    /**
     * 跳转到开店界面
     */
    public static void forward(Context context) {
        // No extras are passed, so the screen needs no state from the caller.
        context.startActivity(new Intent(context, OpenLifeShopActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_life_shop;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.open_tiele));
        initMyView();
    }

    /**
     * 初始化视图
     */
    private void initMyView() {
        findViewById(R.id.tv_apply_open).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // btn_back is not given a listener in this class, so this branch runs only if the base
        // activity routes that click here.
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.tv_apply_open) {
            // This screen stays on the back stack underneath the authentication screen.
            AuthenticationActivity.forward(mContext);
        }
    }

}
