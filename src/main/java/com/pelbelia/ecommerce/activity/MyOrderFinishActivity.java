/*
 * Shows the details of one finished shop order. The order id comes from the launching intent,
 * either a bare int when launched with "isMsg" or from a serialized OrderStateBean, and a detail
 * request then feeds setOrderInfo, which fills the goods, payment, time, receiver and express
 * rows. Taps open the logistics screen with the same orderId, or open a call dialog. Confirming
 * that dialog runs a CALL_PHONE permission check that ends in callPhone dialing servicePhone. A
 * delete-confirmation dialog's callback sends a delete request that, on success, returns RESULT_OK
 * and closes the screen.
 */
package com.pelbelia.ecommerce.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.pelbelia.ecommerce.dialog.CallPhoneNumDialog;
import com.pelbelia.ecommerce.dialog.OrderDeleteTipsDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.DateUtils;

/**
 * @description:订单详情
 */

public class MyOrderFinishActivity extends AbsActivity implements View.OnClickListener, CallPhoneNumDialog.ClickListener, OrderDeleteTipsDialog.DeleteOrderListener {
    private boolean isDelete = false;
    private TextView tvShopName;
    private RoundedImageView ivGoodsPic;
    private TextView tvGoodsName, tvGoodsPrice, tvGoodsNum, tvGoodsGuide, tvOrderPrice,
            tvPayWay, tvYunFei, tvGoodsAllNum, tvGoodsAllPrice, tvOrderNum,
            tvAliNum, tvCreateTime, tvPayTime, tvSendTime, tvDealTime, tvWatchWuliu,
            tvUserName, tvUserPhone, tvUserAddress;
    /**
     * Set once in setData from the intent, then reused by deleteOrder and passed to
     * LogisticsActivity by forward2Logistics.
     */
    private int orderId;
    /**
     * Filled from service_mobile in setOrderInfo, or set to a fixed number in onClick when still
     * empty; callPhone dials whatever it holds at that moment.
     */
    private String servicePhone;
    private TextView tvKuaidiGs, tvWuliuState, tvKuaidiTime;
    private ImageView ivOpenWuliu;
    private TextView tvConnect;
    private RelativeLayout rlCreateTime, rlAlipayNum, rlPayTime, rlSendTime, rlDealTime;
    private RecyclerView recycleGoodsList;
    /**
     * Request code that onRequestPermissionsResult matches to pick out the CALL_PHONE result from
     * other permission results.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;


    /**
     * Puts the bean under "orderInfo", the key setData reads when the "isMsg" extra is absent or
     * false.
     */
    public static void forward(Context context, OrderStateBean info) {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", info).setClass(context, MyOrderFinishActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_finished;
    }


    @Override
    public void main() {
        // The title bar is set up before initMyView, which ends by starting the detail request, so
        // every view the response writes into has already been looked up.
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_order_detail_title));
        initMyView();

    }

    private void initMyView() {
        //快递地址信息
        tvKuaidiGs = (TextView) findViewById(R.id.tv_kuaidi_name);
        tvWuliuState = (TextView) findViewById(R.id.tv_wuliu_state);
        tvKuaidiTime = (TextView) findViewById(R.id.tv_wuliu_time);
        ivOpenWuliu = (ImageView) findViewById(R.id.img_open_wuliu);

        //收货人信息
        tvUserName = (TextView) findViewById(R.id.tv_order_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_order_phone_num);
        tvUserAddress = (TextView) findViewById(R.id.tv_order_address);

        //商品信息
        tvShopName = (TextView) findViewById(R.id.tv_order_shop_name);
        ivGoodsPic = (RoundedImageView) findViewById(R.id.img_order_pic);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvGoodsGuide = (TextView) findViewById(R.id.tv_goods_guide);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_money);
        tvPayWay = (TextView) findViewById(R.id.tv_pay_way);
        tvYunFei = (TextView) findViewById(R.id.tv_yunfei);
        tvGoodsAllNum = (TextView) findViewById(R.id.tv_total_goods_num);
        tvGoodsAllPrice = (TextView) findViewById(R.id.tv_total_price);

        //订单信息
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvAliNum = (TextView) findViewById(R.id.tv_alipay_num);
        tvCreateTime = (TextView) findViewById(R.id.tv_order_create_time);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvSendTime = (TextView) findViewById(R.id.tv_order_send_time);
        tvDealTime = (TextView) findViewById(R.id.tv_order_deal_time);

        //点击事件
        tvWatchWuliu = (TextView) findViewById(R.id.tv_watch_wuliu);
        tvConnect = (TextView) findViewById(R.id.tv_connect_us);
        // All five order-info rows are made visible unconditionally, matching setOrderInfo, which
        // writes text into each of them.
        rlCreateTime = (RelativeLayout) findViewById(R.id.rl_order_create_time);
        rlCreateTime.setVisibility(View.VISIBLE);
        rlAlipayNum = (RelativeLayout) findViewById(R.id.rl_alipay_num);
        rlAlipayNum.setVisibility(View.VISIBLE);
        rlPayTime = (RelativeLayout) findViewById(R.id.rl_pay_time);
        rlPayTime.setVisibility(View.VISIBLE);
        rlSendTime = (RelativeLayout) findViewById(R.id.rl_send_time);
        rlSendTime.setVisibility(View.VISIBLE);
        rlDealTime = (RelativeLayout) findViewById(R.id.rl_deal_time);
        rlDealTime.setVisibility(View.VISIBLE);

        // The text link and the arrow icon both lead to forward2Logistics through onClick.
        tvWatchWuliu.setOnClickListener(this);
        tvConnect.setOnClickListener(this);
        ivOpenWuliu.setOnClickListener(this);


        setData();
    }

    private void setData() {
        // Launches flagged "isMsg" carry only an int under "id", which defaults to 0 when absent;
        // other launches carry the whole OrderStateBean.
        boolean isMsg = getIntent().getBooleanExtra("isMsg", false);
        if (isMsg) {
            orderId = getIntent().getIntExtra("id", 0);
        } else {
            OrderStateBean orderInfo = (OrderStateBean) getIntent().getSerializableExtra("orderInfo");
            orderId = orderInfo.getOrder_id();
        }
        getOrderDetail(orderId);
    }

    /**
     * The response is a JSON object whose "info.data" array holds order entries; each entry splits
     * into orderinfo, ordercommon and ordergoods objects, which are handed to setOrderInfo.
     */
    private void getOrderDetail(int orderId) {
        ShopHttpUtil.getOrderDetail(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body returns without touching the views, so the layout's default texts
                // stay on screen.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(result);
                int code = obj.getIntValue("code");
                // Only code 0 is processed; any other code leaves the screen as it is, with no
                // message.
                if (code == 0) {
                    JSONObject dateJson = obj.getJSONObject("info");
                    JSONArray dataArr = dateJson.getJSONArray("data");
                    JSONObject orderObj;
                    // A one-element array yields index 0; with two or more elements the second one
                    // (index 1) is used, e.g. a three-element array gives
                    // dataArr.getJSONObject(1).
                    if (dataArr.size() == 1) {
                        orderObj = dataArr.getJSONObject(0);
                    } else {
                        orderObj = dataArr.getJSONObject(1);
                    }
                    JSONObject orderInfoObj = orderObj.getJSONObject("orderinfo");
                    JSONObject orderCommonObj = orderObj.getJSONObject("ordercommon");
                    JSONObject orderGoodsObj = orderObj.getJSONObject("ordergoods");
                    setOrderInfo(orderInfoObj, orderGoodsObj, orderCommonObj);

                }
            }

            // Only the base callback runs, so a failed request shows nothing and leaves every row
            // at its layout default.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The three arguments come from the same array entry: orderInfoObj holds store, amounts,
     * serials, times and payment code; orderGoodsObj holds the single goods line; orderCommonObj
     * holds shipping time, receiver and express data.
     */
    private void setOrderInfo(JSONObject orderInfoObj, JSONObject orderGoodsObj, JSONObject orderCommonObj) {
        tvShopName.setText(orderInfoObj.getString("store_name"));
        Glide.with(MyOrderFinishActivity.this).load(orderGoodsObj.getString("goods_image")).into(ivGoodsPic);
        tvGoodsName.setText(orderGoodsObj.getString("goods_name"));
        tvGoodsGuide.setText(orderGoodsObj.getString("goods_spec"));
        // Prices are shown as the server's strings with a currency sign in front; no number
        // formatting or rounding is done here.
        tvGoodsPrice.setText("¥" + orderGoodsObj.getString("goods_price"));
        tvGoodsNum.setText("×" + orderGoodsObj.getInteger("goods_num"));
        tvOrderPrice.setText("¥" + orderInfoObj.getString("goods_amount"));
        tvGoodsAllPrice.setText("¥" + orderInfoObj.getString("order_amount"));
        tvOrderNum.setText(orderInfoObj.getString("order_sn"));
        // Each timestamp is read as an Integer, turned into a string and passed to
        // DateUtils.timedate; a missing field becomes the string "null" through concatenation
        // before formatting.
        String createTime = orderInfoObj.getInteger("add_time") + "";
        tvCreateTime.setText(DateUtils.timedate(createTime));
        tvAliNum.setText(orderInfoObj.getString("trade_no"));
        String payTime = orderInfoObj.getInteger("payment_time") + "";
        tvPayTime.setText(DateUtils.timedate(payTime));
        String sendTime = orderCommonObj.getInteger("shipping_time") + "";
        tvSendTime.setText(DateUtils.timedate(sendTime));
        tvYunFei.setText("¥" + orderInfoObj.getString("shipping_fee"));

        // "reciver_info" is the key as the response spells it; the receiver name, phone and
        // address all come from this object.
        JSONObject receiverObject = orderCommonObj.getJSONObject("reciver_info");
        tvUserName.setText(receiverObject.getString("address_realname"));
        // This replaces the trade_no text set above: the row is the pay serial (支付流水), so it
        // shows pay_sn, as on the other order detail screens.
        tvAliNum.setText(orderInfoObj.getString("pay_sn"));
        // Stored here so that the contact button and callPhone can use the store's service number
        // once the response has arrived.
        servicePhone = orderInfoObj.getString("service_mobile");
        tvUserPhone.setText(receiverObject.getString("address_tel_phone"));
        // Area and detail are joined with no separator, e.g. "AreaX" + "Street 1" shows as
        // "AreaXStreet 1".
        tvUserAddress.setText(receiverObject.getString("area_info") + receiverObject.getString("address_detail"));
        String finishTime = orderInfoObj.getInteger("finnshed_time") + "";
        tvDealTime.setText(DateUtils.timedate(finishTime));

        // Only the exact code "zfb" selects the Alipay label; every other value, including an
        // empty one, gets the WeChat label.
        if (orderInfoObj.getString("payment_code").equals("zfb")) {
            tvPayWay.setText("支付宝交易号");
        } else {
            tvPayWay.setText("微信交易号");
        }

        JSONObject expressObiect = orderCommonObj.getJSONObject("express");
        // With an empty express object a toast is shown and the courier name, state and time keep
        // their layout defaults.
        if (expressObiect.isEmpty()) {
            ToastUtil.show("获取物流信息失败");
        } else {
            // An empty ExpName clears the courier name instead of leaving the layout's placeholder
            // text.
            if (TextUtils.isEmpty(expressObiect.getString("ExpName"))) {
                tvKuaidiGs.setText("");
            } else {
                tvKuaidiGs.setText(expressObiect.getString("ExpName"));
            }
            // UpdateTime controls visibility as well as text, so an order without a tracking time
            // shows no time row.
            if (TextUtils.isEmpty(expressObiect.getString("UpdateTime"))) {
                tvKuaidiTime.setVisibility(View.GONE);
            } else {
                tvKuaidiTime.setVisibility(View.VISIBLE);
                tvKuaidiTime.setText(expressObiect.getString("UpdateTime"));
            }
            // State codes "0" to "6" map to fixed labels; any other value leaves the state text
            // unchanged.
            String state = expressObiect.getString("State");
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

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; btn_back closes the screen, and the logistics text and arrow
        // share one action.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }else if(id == R.id.tv_watch_wuliu){
            forward2Logistics();
        }else if(id == R.id.tv_connect_us){
            Bundle bundle = new Bundle();
            // The fallback number goes into servicePhone and the dialog arguments, and callPhone
            // builds its tel: URI from servicePhone.
            if(TextUtils.isEmpty(servicePhone)){
                servicePhone = "02000000000";
                bundle.putString("phoneNum",servicePhone);
            }else{
                bundle.putString("phoneNum",servicePhone);
            }

            // The dialog reads "phoneNum" from its arguments and reports confirmation through
            // onCallListener, which starts the permission check.
            CallPhoneNumDialog dialog = new CallPhoneNumDialog();
            dialog.setArguments(bundle);
            dialog.setOnCallListener(this);
            dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "call");
        }else if(id==R.id.img_open_wuliu){
            forward2Logistics();
        }
    }

    /**
     * The "orderdelete" dialog reports confirmation through onDeleteGetListener, which sends the
     * delete request.
     */
    private void showOrderDeleleListener() {
        OrderDeleteTipsDialog dialog = new OrderDeleteTipsDialog();
        dialog.setOrderDeleteListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "orderdelete");
    }

    @Override
    public void onDeleteGetListener() {
        deleteOrder();
    }

    /**
     * On code 0 the server's info.message is toasted, then RESULT_OK is set before finish so a
     * caller that started this screen for a result receives it; other codes and empty bodies keep
     * the screen open.
     */
    private void deleteOrder() {
        ShopHttpUtil.deleteOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(result);
                int code = obj.getIntValue("code");
                if (code == 0) {
                    JSONObject dataJson = obj.getJSONObject("info");
                    String msg = dataJson.getString("message");
                    ToastUtil.show(msg);
                    setResult(RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Passes the int orderId under "orderId"; the logistics screen does its own loading from that
     * id.
     */
    private void forward2Logistics(){
        Intent intent = new Intent(mContext,LogisticsActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
    }


    @Override
    public void onCallListener() {
        checkCallPhonePermission();
    }

    /**
     * On API 23 and above, a missing grant triggers a runtime request whose outcome arrives in
     * onRequestPermissionsResult; an existing grant dials at once.
     */
    private void checkCallPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判读是否为23以上的版本，6.0需要申请动态权限
            int callPhonePermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);

            } else {
                callPhone();
            }
        } else {
            // Below API 23, a missing grant either opens this app's system settings page with a
            // toast, when the rationale check returns true, or asks for the permission directly.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                        Manifest.permission.CALL_PHONE)) {
                    ToastUtil.show("请授权拨打电话");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions((Activity) mContext,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {
                callPhone();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result array ends the flow
        // without dialing or any message.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    //拨打电话
    private void callPhone() {
        // ACTION_CALL starts the call without the dialer's confirmation step, which is why every
        // path here runs only after CALL_PHONE has been checked or granted.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + servicePhone);
        callIntent.setData(data);
        startActivity(callIntent);
    }


}
