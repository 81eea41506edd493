/*
 * Shows the shipment tracking for one order. The order id is read from the starting intent and a
 * single request is made. The response fills in the waybill number, carrier name, status label and
 * a list of tracking steps, and only the first entry of info.data is used. A non-zero code or
 * missing data shows a toast and placeholder texts, while an empty response body changes nothing.
 */
package com.pelbelia.ecommerce.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.LogisticsListAdapter;
import com.pelbelia.ecommerce.bean.LogisticsBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

import java.util.List;

/**
 * 物流查看界面
 */
public class LogisticsActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Holds the tracking steps parsed from the Traces array.
     */
    private LogisticsListAdapter mAdapter = new LogisticsListAdapter();

    private TextView tvLogisticsNum;
    private TextView tvLogisticsName;
    private TextView tvLogiscsState;
    private RecyclerView recyclerLogisticsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_logistics_title));
        initMyView();
    }

    /**
     * 初始化界面
     */
    private void initMyView() {
        // orderId defaults to 0 when the intent has no such extra, and that 0 is still sent to the
        // server.
        int orderId = getIntent().getIntExtra("orderId", 0);

        tvLogisticsNum = findViewById(R.id.tv_logistics_order_num);
        tvLogisticsName = findViewById(R.id.tv_logistics_state);
        tvLogiscsState = findViewById(R.id.tv_logistics_state_state);
        recyclerLogisticsInfo = findViewById(R.id.recycle_logistics_info);
        recyclerLogisticsInfo.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerLogisticsInfo.setAdapter(mAdapter);

        getOrderExpress(orderId);
    }

    /**
     * 获取物流信息
     */
    private void getOrderExpress(int orderId) {
        ShopHttpUtil.getOrderExpress(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String info = response.body();
                // An empty body is ignored without any message.
                if (!TextUtils.isEmpty(info)) {
                    JSONObject obj = JSON.parseObject(info);
                    if (obj.getIntValue("code") == 0) {
                        // Only the first element of info.data is read; if data holds two
                        // shipments, only the first is shown.
                        if (obj.getJSONObject("info").getJSONArray("data").size() > 0) {
                            JSONObject jsonObject = obj.getJSONObject("info").getJSONArray("data").getJSONObject(0);
                            // An empty first object shows a toast and leaves the header texts as
                            // they are in the layout.
                            if (jsonObject.isEmpty()) {
                                ToastUtil.show("暂无物流信息");
                            } else {
                                tvLogisticsNum.setText("运单号：" + jsonObject.getString("LogisticCode"));
                                tvLogisticsName.setText(jsonObject.getString("ExpName"));

                                // State arrives as a string code from 0 to 6, and each code maps
                                // to a bracketed status label; any other value leaves the label
                                // unchanged.
                                switch (jsonObject.getString("State")) {
                                    case "0":
                                        tvLogiscsState.setText("（快递收件）");
                                        break;
                                    case "1":
                                        tvLogiscsState.setText("（在途中）");
                                        break;
                                    case "2":
                                        tvLogiscsState.setText("（正在派件）");
                                        break;
                                    case "3":
                                        tvLogiscsState.setText("（已签收）");
                                        break;
                                    case "4":
                                        tvLogiscsState.setText("（派送失败）");
                                        break;
                                    case "5":
                                        tvLogiscsState.setText("（疑难件）");
                                        break;
                                    case "6":
                                        tvLogiscsState.setText("（退件签收）");
                                        break;
                                }

                                // Traces is turned back into JSON text and parsed into
                                // LogisticsBean objects, which replace the adapter's items.
                                String tracesJSon = jsonObject.getJSONArray("Traces").toJSONString();
                                List<LogisticsBean> orderList = JSON.parseArray(tracesJSon, LogisticsBean.class);
                                mAdapter.setNewData(orderList);
                            }

                        } else {
                            // Missing shipment data and a non-zero code are handled the same way:
                            // a failure toast, an empty waybill number and a no-information
                            // message.
                            ToastUtil.show("获取物流信息失败");
                            tvLogisticsNum.setText("运单号： ");
                            tvLogisticsName.setText("暂无物流信息");
                        }
                    } else {
                        ToastUtil.show("获取物流信息失败");
                        tvLogisticsNum.setText("运单号： ");
                        tvLogisticsName.setText("暂无物流信息");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error only a toast is shown, and the labels keep their layout
                // values.
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Closes the screen when the clicked view has the btn_back id; other ids are ignored.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }
}
