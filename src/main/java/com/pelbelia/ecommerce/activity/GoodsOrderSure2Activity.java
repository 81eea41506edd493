/*
 * Shows an order-success screen for one order id, which is carried as an intent extra and read
 * back only when the details link is tapped. It registers with a shared activity stack manager.
 * Both the back button and the return-to-live-room button ask that manager to pop all stacked
 * activities before finishing this one.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.utils.ActivityStackManager;

/**
 * 下单成功2
 */
public class GoodsOrderSure2Activity extends AbsActivity implements View.OnClickListener {
    private static ActivityStackManager activityManager = ActivityStackManager.getInstance();

    public static void forward(Context context, int orderId) {
        Intent intent = new Intent(context, GoodsOrderSure2Activity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure_2;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_order_sure_title));
        // Registered so that the popAllActivity calls in onClick can close this screen along with
        // the other screens the manager holds.
        activityManager.pushActivity(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_enter_order_detail).setOnClickListener(this);
        findViewById(R.id.tv_back_live_room).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_back) {
            activityManager.popAllActivity();
            finish();
        } else if (vid == R.id.tv_enter_order_detail) {
            // Defaults to 0 when no orderId extra was supplied.
            int orderId = getIntent().getIntExtra("orderId", 0);
            MyOrderUnSendActivity.forward(GoodsOrderSure2Activity.this, orderId);
        } else if (vid == R.id.tv_back_live_room) {
            activityManager.popAllActivity();
            finish();
        }
    }
}
