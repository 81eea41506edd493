/*
 * Shows the details of an order that has been shipped, loads them from the server by order id, and
 * lets the user open logistics tracking or confirm receipt. main sets the title and calls
 * initMyView, which binds the views, wires the clicks and then calls setData. setData picks the
 * order id, and getOrderDetail fetches the order and fills the screen through setOrderInfo.
 * Confirming receipt goes through OrderSureGetTipsDialog, whose callback sends receiptOrder. When
 * that succeeds, the screen returns RESULT_OK and closes. The orderId field is shared by the
 * detail fetch, the logistics screen and the receipt request.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.OrderStateBean;
import com.pelbelia.ecommerce.dialog.OrderSureGetTipsDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.DateUtils;

/**
 * Implements the dialog's SureOrderListener, so the confirm dialog calls back into this activity.
 */
public class MyOrderSendedActivity extends AbsActivity implements View.OnClickListener, OrderSureGetTipsDialog.SureOrderListener {

    private RoundedImageView ivGoodsPic;
    private RecyclerView recycleGoodsList;
    private TextView tvShopName;
    private TextView tvGoodsName;
    private TextView tvGoodsGuide;
    private TextView tvGoodsNum;
    private TextView tvGoodsPrice;
    private TextView tvOrderPrice;  //宝贝金额
    private TextView tvYunFei;
    private TextView tvGoodsAllNum;
    private TextView tvGoodsAllPrice;   //实付款
    private TextView tvOrderNum;
    private TextView tvAliNum;
    private TextView tvCreateTime;
    private TextView tvPayTime;
    private TextView tvSendTime;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private TextView tvKuaidiGs;
    private TextView tvWuliuState;
    private TextView tvKuaidiTime;
    private TextView tvWuliu;
    private TextView tvSignSure;
    private RelativeLayout rlCreateTime;
    private RelativeLayout rlAlipayNum;
    private RelativeLayout rlPayTime;
    private RelativeLayout rlSendTime;
    private TextView tvPayWay;
    private RelativeLayout rlOpenWuliu;
    /**
     * Set once in setData and reused by the detail request, the logistics screen and the receipt
     * request; it is 0 when the "isMsg" path carries no "id" extra.
     */
    private int orderId;
    /**
     * Becomes true only after the server accepts the receipt; the back button reads it to decide
     * whether to return RESULT_OK.
     */
    private boolean isReceive = false;

    /**
     * 此页面必须传递一个orderinfo对象
     */
    public static void forward(Context context, OrderStateBean order) {
        // The intent sets no "isMsg" extra, so setData takes the branch that reads this serialized
        // order.
        Intent intent = new Intent();
        // The key "orderInfo" must match the key that setData reads.
        intent.putExtra("orderInfo", order).setClass(context, MyOrderSendedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_sended;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_order_detail_title));
        initMyView();
    }

    private void initMyView() {
        tvKuaidiGs = findViewById(R.id.tv_kuaidi_name);
        tvWuliuState = findViewById(R.id.tv_wuliu_state);
        tvKuaidiTime = findViewById(R.id.tv_wuliu_time);
        rlOpenWuliu = findViewById(R.id.rl_logistics);
        tvUserName = findViewById(R.id.tv_order_user_name);
        tvUserPhone = findViewById(R.id.tv_order_phone_num);
        tvUserAddress = findViewById(R.id.tv_order_address);
        tvShopName = findViewById(R.id.tv_order_shop_name);
        ivGoodsPic = findViewById(R.id.img_order_pic);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
        tvGoodsGuide = findViewById(R.id.tv_goods_guide);
        tvOrderPrice = findViewById(R.id.tv_order_money);
        tvYunFei = findViewById(R.id.tv_yunfei);
        tvGoodsAllNum = findViewById(R.id.tv_total_goods_num);
        tvGoodsAllPrice = findViewById(R.id.tv_total_price);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvAliNum = findViewById(R.id.tv_alipay_num);
        tvCreateTime = findViewById(R.id.tv_order_create_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvSendTime = findViewById(R.id.tv_order_send_time);
        tvWuliu = findViewById(R.id.tv_wuliu_zhuizong);
        tvSignSure = findViewById(R.id.tv_sign_sure);
        rlCreateTime = findViewById(R.id.rl_order_create_time);
        tvPayWay = findViewById(R.id.tv_pay_way);
        // These rows are forced visible because a shipped order has a creation time, payment time,
        // transaction number and shipping time to show.
        rlCreateTime.setVisibility(View.VISIBLE);
        rlAlipayNum = findViewById(R.id.rl_alipay_num);
        rlAlipayNum.setVisibility(View.VISIBLE);
        rlPayTime = findViewById(R.id.rl_pay_time);
        rlPayTime.setVisibility(View.VISIBLE);
        rlSendTime = findViewById(R.id.rl_send_time);
        rlSendTime.setVisibility(View.VISIBLE);
        tvWuliu.setOnClickListener(this);
        tvSignSure.setOnClickListener(this);
        rlOpenWuliu.setOnClickListener(this);
        // This must run after every view is bound, because the server response writes into these
        // fields.
        setData();
    }

    private void setData() {
        // There are two ways in: with "isMsg" true, the id comes from an int extra "id"; otherwise
        // an OrderStateBean must be present under "orderInfo".
        boolean isMsg = getIntent().getBooleanExtra("isMsg", false);
        if (isMsg) {
            orderId = getIntent().getIntExtra("id", 0);
        } else {
            OrderStateBean order = (OrderStateBean) getIntent().getSerializableExtra("orderInfo");
            orderId = order.getOrder_id();
        }
        getOrderDetail(orderId);
    }

    private void getOrderDetail(int orderId) {
        ShopHttpUtil.getOrderDetail(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body or a non-zero "code" is ignored, and the screen keeps its layout
                // defaults.
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONObject info = obj.getJSONObject("info");
                        JSONArray data = info.getJSONArray("data");
                        // An empty "data" array leaves the screen unfilled.
                        if (data.isEmpty()) {
                            return;
                        }
                        JSONObject orderObj;
                        // With one entry, that entry is used; with more, the second entry (index
                        // 1) is always taken, so a three-entry array uses index 1 and ignores the
                        // rest.
                        if (data.size() == 1) {
                            orderObj = data.getJSONObject(0);
                        } else {
                            orderObj = data.getJSONObject(1);
                        }
                        JSONObject orderInfoObj = orderObj.getJSONObject("orderinfo");
                        JSONObject orderCommonObj = orderObj.getJSONObject("ordercommon");
                        JSONObject orderGoodsObj = orderObj.getJSONObject("ordergoods");
                        setOrderInfo(orderInfoObj, orderGoodsObj, orderCommonObj);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the base class handles errors; nothing is shown on screen.
                super.onError(response);
            }
        });
    }

    /**
     * Writes the order, goods, receiver, payment and courier fields into the bound views. Prices
     * get a "¥" prefix, and the three times are formatted by DateUtils.timedate.
     */
    private void setOrderInfo(JSONObject orderInfoObj, JSONObject orderGoodsObj, JSONObject orderCommonObj) {
        tvShopName.setText(orderInfoObj.getString("store_name"));
        Glide.with(this).load(orderGoodsObj.getString("goods_image")).into(ivGoodsPic);
        tvGoodsName.setText(orderGoodsObj.getString("goods_name"));
        tvGoodsGuide.setText(orderGoodsObj.getString("goods_spec"));
        tvGoodsPrice.setText("¥" + orderGoodsObj.getString("goods_price"));
        // The count is shown after a "×" sign, so a goods_num of 2 reads "×2".
        tvGoodsNum.setText("×" + orderGoodsObj.getInteger("goods_num"));
        tvOrderPrice.setText("¥" + orderInfoObj.getString("goods_amount"));
        tvGoodsAllPrice.setText("¥" + orderInfoObj.getString("order_amount"));
        tvOrderNum.setText(orderInfoObj.getString("order_sn"));
        // The integer is turned into text before formatting, so a missing field passes the text
        // "null" to DateUtils.timedate.
        String createTime = orderInfoObj.getInteger("add_time") + "";
        tvCreateTime.setText(DateUtils.timedate(createTime));
        String payTime = orderInfoObj.getInteger("payment_time") + "";
        tvPayTime.setText(DateUtils.timedate(payTime));
        String sendTime = orderCommonObj.getInteger("shipping_time") + "";
        tvSendTime.setText(DateUtils.timedate(sendTime));
        tvYunFei.setText("¥" + orderInfoObj.getString("shipping_fee"));
        JSONObject expressObiect = orderCommonObj.getJSONObject("express");
        JSONObject receiverObject = orderCommonObj.getJSONObject("reciver_info");
        tvUserName.setText(receiverObject.getString("address_realname"));
        tvUserPhone.setText(receiverObject.getString("address_tel_phone"));
        // The area and the detailed address are joined with no separator.
        tvUserAddress.setText(receiverObject.getString("area_info") + receiverObject.getString("address_detail"));
        String payStyle = orderInfoObj.getString("payment_code");
        tvAliNum.setText(orderInfoObj.getString("pay_sn"));
        // Only the payment code "zfb" labels the row as an Alipay transaction number; any other
        // code labels it as WeChat. pay_sn is shown either way.
        if (payStyle.equals("zfb")) {
            tvPayWay.setText("支付宝交易号");
        } else {
            tvPayWay.setText("微信交易号");
        }
        // An empty express object only shows a toast, and the courier name, state and time keep
        // their layout values.
        if (expressObiect.isEmpty()) {
            ToastUtil.show("获取物流信息失败");
        } else {
            String state = expressObiect.getString("State");
            // An empty or missing courier name clears the text instead of leaving the layout
            // default.
            if (TextUtils.isEmpty(expressObiect.getString("ExpName"))) {
                tvKuaidiGs.setText("");
            } else {
                tvKuaidiGs.setText(expressObiect.getString("ExpName"));
            }
            // The State codes "0" to "6" map to picked up, in transit, out for delivery, signed
            // for, delivery failed, problem parcel and returned. Any other value leaves the state
            // text unchanged.
            switch (state) {
                case "0":
                    tvWuliuState.setText("快递收件");
                    break;
                case "1":
                    tvWuliuState.setText("在途中");
                    break;
                case "2":
                    tvWuliuState.setText("正在派件");
                    break;
                case "3":
                    tvWuliuState.setText("已签收");
                    break;
                case "4":
                    tvWuliuState.setText("派送失败");
                    break;
                case "5":
                    tvWuliuState.setText("疑难件");
                    break;
                case "6":
                    tvWuliuState.setText("退件签收");
                    break;
            }
            // The update-time view is hidden when the time is empty and shown again when it is
            // present.
            if (TextUtils.isEmpty(expressObiect.getString("UpdateTime"))) {
                tvKuaidiTime.setVisibility(View.GONE);
            } else {
                tvKuaidiTime.setVisibility(View.VISIBLE);
                tvKuaidiTime.setText(expressObiect.getString("UpdateTime"));
            }
        }
    }

    /**
     * Sends the receipt confirmation. Only a response with code 0 shows the server's "message",
     * marks the receipt and closes the screen with RESULT_OK; anything else is ignored.
     */
    private void receiptOrder(int orderId) {
        ShopHttpUtil.receiptOrder(orderId, new StringCallback() { //收货
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONObject info = obj.getJSONObject("info");
                        String msg = info.getString("message");
                        ToastUtil.show(msg);
                        // The flag is set before finishing, so any later back handling also
                        // reports RESULT_OK.
                        isReceive = true;
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The logistics text and the logistics row both open the same tracking screen, and the sign
     * button opens the confirm dialog first instead of sending the request directly.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // RESULT_OK is returned only after a confirmed receipt; otherwise the caller gets the
            // default result.
            if (isReceive) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (id == R.id.tv_wuliu_zhuizong) {
            //物流
            forward2Logistics();
        } else if (id == R.id.tv_sign_sure) {
            //签收订单
            showGetSureDialog();
        } else if (id == R.id.rl_logistics) {
            forward2Logistics();
        }
    }

    private void showGetSureDialog() {
        // The request is sent only when the user confirms in the dialog, through
        // onSureGetListener.
        OrderSureGetTipsDialog dialog = new OrderSureGetTipsDialog();
        dialog.setSureOrderListener(this);
        // This relies on mContext being an AbsActivity so that its support fragment manager can
        // host the dialog.
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "ordersureget");
    }

    private void forward2Logistics() {
        // The tracking screen gets the same order id under the key "orderId".
        Intent intent = new Intent(mContext, LogisticsActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onSureGetListener() {
        // Uses the orderId set in setData; a second confirmation sends a second request.
        receiptOrder(orderId);
    }
}
