/*
 * Shows another order-success screen that opens without any extras, sets its status bar and title,
 * and finishes when a click with the back button's id reaches onClick.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;

/**
 * 下单成功3
 */
public class GoodsOrderSure3Activity extends AbsActivity implements View.OnClickListener {

    /**
     * Takes no order id, unlike the other success screen, so this screen has no order to show
     * details for.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, GoodsOrderSure3Activity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure_3;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_order_sure_title));
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_back) {
            finish();
        }
    }
}
