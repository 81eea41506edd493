/*
 * Shows the order center: two rows that open the order list screen, each with a badge for unread
 * orders. Every onResume posts a count request with flag 1. onSuccess reads the first record of
 * the reply and passes each count to showCount, which sets the badge text and hides the badge at
 * zero. Clicking a row starts NewOrderAllActivity, with isReceiver set to false for the send row
 * and true for the receive row.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderNotReadCountBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单中心: the orders placed by the user (已下订单) and the orders the user received (已接收接单),
 * each with its count of unread orders.
 */
public class OrderCenterActivity extends BaseActivity {
    @BindView(R.id.rl_order_center_back)
    RelativeLayout rlOrderCenterBack;
    @BindView(R.id.rl_order_center_parent)
    RelativeLayout rlOrderCenterParent;
    @BindView(R.id.rl_order_center_send)
    RelativeLayout rlOrderCenterSend;
    @BindView(R.id.tv_order_center_send_count)
    TextView tvOrderCenterSendCount;
    @BindView(R.id.rl_order_center_receiver)
    RelativeLayout rlOrderCenterReceiver;
    @BindView(R.id.tv_order_center_receiver_count)
    TextView tvOrderCenterReceiverCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从订单列表回来时已读数会变
        getIsOrderCount();
    }

    private void getIsOrderCount() {
        // The request carries the app header from AppVersionUtils and the logged-in user's seqid,
        // read from the local database.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getIsOrderCount.do", 1, map);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<OrderNotReadCountBean> bean = RootBean.fromJson(message, OrderNotReadCountBean.class);
            // A null or empty reply leaves both badges as they were; only the first record is
            // read.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                showCount(tvOrderCenterSendCount, bean.getData().get(0).getSend_count());
                showCount(tvOrderCenterReceiverCount, bean.getData().get(0).getRes_count());
            }
        }
    }

    /**
     * A failed request also leaves the badges unchanged.
     */
    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * The badge shows only a count above zero.
     */
    private void showCount(TextView badge, int count) {
        // For example, a count of 3 sets the text to "3" and shows the badge. A count of 0 still
        // writes "0" but hides the badge, and so does any negative count.
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_order_center_back, R.id.rl_order_center_send, R.id.rl_order_center_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_center_back:
                finish();
                break;
            case R.id.rl_order_center_send:
                // Both rows open the same activity; only the isReceiver extra differs.
                Intent send = new Intent(mContext, NewOrderAllActivity.class);
                send.putExtra("isReceiver", false);
                startActivity(send);
                break;
            case R.id.rl_order_center_receiver:
                Intent receiver = new Intent(mContext, NewOrderAllActivity.class);
                receiver.putExtra("isReceiver", true);
                startActivity(receiver);
                break;
        }
    }
}
