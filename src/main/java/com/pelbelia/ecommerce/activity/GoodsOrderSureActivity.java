/*
 * Shows an order confirmation screen for one goods item whose details arrive as intent extras. It
 * computes a displayed total from unit price, quantity and freight, and loads the user's default
 * shipping address from the server. Submitting creates the order on the server, stores the
 * returned order id, and opens a PayWayDialog. The dialog calls back onOrderSureListener, which
 * fetches WeChat or Alipay parameters for that order id and hands them to PayManager. Payment
 * results come back through EventBus, as a BaseResp or as a status string, and lead to a success
 * screen or to the unpaid-order screen. A local "close_page" broadcast and request code 3 let
 * later screens close this one.
 */
package com.pelbelia.ecommerce.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.MyAddressBean;
import com.pelbelia.ecommerce.bean.PayAliBean;
import com.pelbelia.ecommerce.dialog.PayWayDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.ActivityStackManager;
import com.pelbelia.ecommerce.utils.BroadCastReceiverUtils;
import com.pelbelia.ecommerce.utils.PayManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for its own views and as PayWayDialog.ClickListener, so the dialog
 * reports the chosen payment type back to this activity.
 */
public class GoodsOrderSureActivity extends AbsActivity implements View.OnClickListener, PayWayDialog.ClickListener {

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private RelativeLayout rlAddress;
    private RelativeLayout rlUserInfo;
    private TextView tvAddAddress;
    private TextView tvShopName;
    private RatioRoundImageView imgGoodsPic;
    private TextView tvGoodsName;
    private TextView tvGoodsGuide;
    private TextView tvGoodsPrice;
    private TextView tvGoodsNum;
    private TextView tvYunFei;
    private TextView tvJianMoney;
    private TextView tvTotalGoodsNum;
    private TextView tvTotalGoodsPrice;
    private TextView tvFinalGoodsNum;
    private TextView tvFinalGoodsPrice;
    private TextView tvPutOrder;
    /**
     * Id of the chosen shipping address. It stays 0 until the default address loads or one is
     * picked, and createOrder refuses to submit while it is 0.
     */
    private int addressId;
    private EditText etBuyerSay;
    private String mLiveUid;
    /**
     * Set from the create-order response. The pay dialog, both payment-info requests, the success
     * screen and the unpaid screen all read it, so the order must be created before any of them
     * run.
     */
    private int orderId;
    private int goodsId;
    private int goodsSpecId;
    /**
     * Parsed from the same "num" extra as buyNum; this is the quantity sent with createOrder.
     */
    private int goodsNum;
    private int buyNum;
    /**
     * Filled in wxPay from the server's payment info, then passed to PayManager.payWX together
     * with the request.
     */
    private String appid;
    private PayManager payManager;
    private RefreshReceiver mReceiver;
    /**
     * Static, so every instance shares it; onOrderSureListener pushes this activity onto it before
     * payment starts.
     */
    private static ActivityStackManager activityManager = ActivityStackManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_order_sure_title));
        // Used by payWx only; aliPay creates its own PayManager for each payment string.
        payManager = new PayManager(this);

        // Needed so onPayResponse and onAliPayResponse receive posted results; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //注册广播
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("close_page");
        mReceiver = new RefreshReceiver();
        // From Android 13 (TIRAMISU), a receiver for non-system broadcasts must declare whether it
        // is exported; RECEIVER_NOT_EXPORTED limits it to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, iFilter);
        }

        initMyView();

    }

    private void initMyView() {
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        // Bound to R.id.rl_address, which onClick matches to open the address picker; rlAddress is
        // the separate layout that is shown once an address is known.
        rlUserInfo = (RelativeLayout) findViewById(R.id.rl_address);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone_num);
        tvUserAddress = (TextView) findViewById(R.id.tv_user_address);
        tvShopName = (TextView) findViewById(R.id.tv_order_sure_shop_name);
        imgGoodsPic = (RatioRoundImageView) findViewById(R.id.img_order_pic);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsGuide = (TextView) findViewById(R.id.tv_goods_guide);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num_priview);
        tvJianMoney = (TextView) findViewById(R.id.tv_lijian_money);
        tvYunFei = (TextView) findViewById(R.id.tv_yunfei);
        tvTotalGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvTotalGoodsPrice = (TextView) findViewById(R.id.tv_total_price);
        tvFinalGoodsNum = (TextView) findViewById(R.id.tv_goods_final_num);
        tvFinalGoodsPrice = (TextView) findViewById(R.id.tv_final_total_price);
        tvPutOrder = (TextView) findViewById(R.id.tv_put_order);
        tvAddAddress = (TextView) findViewById(R.id.tv_add_address);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address_lay);
        etBuyerSay = (EditText)findViewById(R.id.et_buyer_say);
        rlUserInfo.setOnClickListener(this);
        tvShopName.setOnClickListener(this);
        imgGoodsPic.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        findViewById(R.id.rl_lijian_price).setOnClickListener(this);
        tvPutOrder.setOnClickListener(this);

        String shopName = getIntent().getStringExtra("shopName");
        String goods_freight = getIntent().getStringExtra("goods_freight");
        String price = getIntent().getStringExtra("price");
        String num = getIntent().getStringExtra("num");
        String name = getIntent().getStringExtra("name");
        String spec = getIntent().getStringExtra("spec");
        String image = getIntent().getStringExtra("image");
        // Kept as a string here; createOrder parses it as an int when the order is submitted.
        mLiveUid = getIntent().getStringExtra("liver_id");
        goodsSpecId = getIntent().getIntExtra("goodsSpecId", 0);
        // The default is goodsId's current value, which is 0 on a fresh instance.
        goodsId = getIntent().getIntExtra("goodsId", goodsId);
        // "num" must be a decimal integer string; a null or non-numeric value throws
        // NumberFormatException here.
        buyNum = Integer.valueOf(num);

        tvShopName.setText(shopName);
        goodsNum = Integer.valueOf(num);
        String yunfei;
        // goods_freight must be non-null. "0" shows the free-shipping text and adds 0 to the
        // total; any other value is shown with a yuan sign and must parse as a float below.
        if (goods_freight.equals("0")) {
            tvYunFei.setText("免运费");
            yunfei = "0";
        } else {
            tvYunFei.setText("¥" + goods_freight);
            yunfei = goods_freight;
        }
        tvGoodsName.setText(name);
        tvGoodsPrice.setText(price);
        tvGoodsNum.setText("×" + num);

        // Removes the currency symbol so the price can be parsed, e.g. "¥12.50" becomes "12.50".
        String pirceStr = price.replace("¥", "");

        // Example: price 12.50, num 2 and freight 5 give 12.5*100*2/100 + 5 = 30.0, shown as
        // "¥30.0". The arithmetic is float, so some prices display extra decimal digits.
        float totalPrice = (Float.parseFloat(pirceStr) * 100 * Float.parseFloat(num) / 100) + Float.parseFloat(yunfei);
        tvTotalGoodsNum.setText("共" + num + "件");
        tvFinalGoodsNum.setText("共" + num + "件");
        tvTotalGoodsPrice.setText("¥" + totalPrice);
        tvFinalGoodsPrice.setText("¥" + totalPrice);
        tvGoodsGuide.setText(spec);

        Glide.with(mContext).load(image).into(imgGoodsPic);

        // Asynchronous; the address views update only when the response arrives.
        getDefaultAddressInfo();

    }


    /**
     * Asks the server for the user's addresses and uses only the first entry of info.data. With
     * code 0 and a non-empty list, it shows the address block and stores its id. With code 0 and
     * an empty list, nothing changes. A nonzero code shows the add-address prompt. An empty body
     * or a network error leaves the screen as it is.
     */
    private void getDefaultAddressInfo() {
        ShopHttpUtil.getDefaultAddressInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONArray array = obj.getJSONObject("info").getJSONArray("data");
                        if (array.size() > 0) {
                            rlAddress.setVisibility(View.VISIBLE);
                            tvAddAddress.setVisibility(View.GONE);
                            JSONObject object = array.getJSONObject(0);
                            tvUserName.setText(object.getString("address_realname"));
                            tvUserPhone.setText(object.getString("address_mob_phone"));
                            tvUserAddress.setText(object.getString("area_info") + object.getString("address_detail"));
                            // getInteger returns a boxed Integer, which is unboxed into the int
                            // field.
                            addressId = object.getInteger("id");
                        }
                    } else {
                        rlAddress.setVisibility(View.GONE);
                        tvAddAddress.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.rl_address) {
            //跳转到地址
            Intent intent = new Intent(this, MyAddressActivity.class);
            intent.putExtra("isBack", true);
            // Request code 2 is matched in onActivityResult to apply the address the user picked.
            startActivityForResult(intent, 2);
        } else if (id == R.id.tv_put_order) {
            //点击提交订单 弹出选择支付方式的框
            createOrder();
        } else if (id == R.id.tv_add_address) {
            Intent intent = new Intent(this, MyAddressActivity.class);
            intent.putExtra("isBack", true);
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Passes the displayed final price string, including its currency sign, and the current
     * orderId to the dialog. It registers this activity as the listener, so the selection returns
     * to onOrderSureListener.
     */
    private void showPayDialog() {
        PayWayDialog dialog = new PayWayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("price", tvFinalGoodsPrice.getText().toString());
        bundle.putInt("id", orderId);
        bundle.putString("isList", "no");
        bundle.putString("isDetail", "detail");
        dialog.setArguments(bundle);
        dialog.setOrderSureListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "choosePayWay");
    }


    private void createOrder() {
        // 0 means no address has been loaded or chosen yet.
        if (addressId == 0) {
            ToastUtil.show("请先选择地址");
        } else {
            // liver_id must be numeric, or this throws before any request is sent.
            int liverId = Integer.valueOf(mLiveUid);
            String ordermessage = etBuyerSay.getText().toString();
            ShopHttpUtil.createOrder(goodsId, liverId, goodsSpecId, goodsNum, addressId, ordermessage, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject obj = JSON.parseObject(result);
                        if (obj.getIntValue("code") == 0) {
                            JSONObject orderObj = obj.getJSONObject("info");
                            // Stored before showPayDialog because the dialog's arguments read
                            // orderId.
                            orderId = orderObj.getInteger("orderid");
                            showPayDialog();
                            // After a successful order, a "refresh_storage" broadcast lets any
                            // receiver for that action reload stock data.
                            Intent intent = new Intent();
                            intent.setAction("refresh_storage");
                            sendBroadcast(intent);
                        } else {
                            // Only code 10027 produces a message; other nonzero codes end
                            // silently.
                            if (obj.getInteger("code") == 10027) {
                                ToastUtil.show("商品库存不足");
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtil.show("提交失败");
                }
            });
        }
    }

    /**
     * Copies the server's payment fields into a WeChat PayReq and sets extData to a fixed marker
     * before handing it to PayManager.
     */
    private void payWx(JSONObject object) {


        PayReq request = new PayReq();
        request.appId = object.getString("appid");
        request.extData = "SUCCESS";
        request.partnerId = object.getString("partnerid");
        request.prepayId = object.getString("prepayid");
        request.nonceStr = object.getString("noncestr");
        request.timeStamp = object.getString("timestamp");
        request.packageValue = object.getString("package");
        request.sign = object.getString("sign");

        // appid was set in wxPay just before this method is called.
        payManager.payWX(appid, request);
    }


    @Override
    public void onOrderSureListener(int payType) {
        // Registered before either payment path starts, whatever payType is.
        activityManager.pushActivity(this);

        // PAY_WX selects WeChat and PAY_ALI selects Alipay. Any other value does nothing.
        if (payType == PayWayDialog.PAY_WX) {
            wxPay();
        } else if (payType == PayWayDialog.PAY_ALI) {
            aliPay();
        }
    }

    /**
     * Requests WeChat payment parameters for orderId and uses the first element of info.data.
     * Empty bodies, nonzero codes and errors produce no message.
     */
    private void wxPay() {
        ShopHttpUtil.getWechatInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONArray array = obj.getJSONObject("info").getJSONArray("data");
                        JSONObject orderObj = array.getJSONObject(0);
                        appid = orderObj.getString("appid");
                        payWx(orderObj);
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
     * Parses info into PayAliBean with Gson and passes each string in its data list to a new
     * PayManager.payAli call. A nonzero code or an empty body does nothing.
     */
    private void aliPay() {
        ShopHttpUtil.getAlipayInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        String infoJson = obj.getJSONObject("info").toJSONString();
                        PayAliBean bean = new Gson().fromJson(infoJson, PayAliBean.class);
                        if (bean != null) {
                            List<String> data = bean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                PayManager pManager = new PayManager(GoodsOrderSureActivity.this);
                                Log.e("zlg", "AliPay============" + data.get(i));
                                pManager.payAli(data.get(i));
                            }
                        }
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
     * Request code 2 returns from the address picker; request code 3 returns from the unpaid-order
     * screen and closes this screen with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                //地址选择界面
                if (intent != null) {
                    // The "address" extra is expected to be a MyAddressBean; its id replaces
                    // addressId for the next order.
                    MyAddressBean bean = (MyAddressBean) intent.getSerializableExtra("address");
                    rlAddress.setVisibility(View.VISIBLE);
                    tvAddAddress.setVisibility(View.GONE);

                    addressId = bean.getId();
                    tvUserName.setText(bean.getAddress_realname());
                    tvUserPhone.setText(bean.getAddress_mob_phone());
                    tvUserAddress.setText(bean.getArea_info() + bean.getAddress_detail());
                } else {
                    // A successful result without data falls back to reloading the default
                    // address.
                    getDefaultAddressInfo();
                }
            } else if (requestCode == 3) {
                // Passes success on to whoever started this screen.
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResponse(BaseResp resp) {
        // Runs on the main thread for every BaseResp posted on the default EventBus while this
        // activity is registered.
        L.e("resp---微信支付回调---->" + resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // On success it opens the next screen for this order; this screen is not finished
            // here.
            GoodsOrderSure2Activity.forward(mContext, orderId);
            ToastUtil.show("支付成功");
        } else if (BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) { // 用户点击取消按钮
            ToastUtil.show("支付取消");
            // Cancel and ERR_COMM both lead to the unpaid screen; any other error code is only
            // logged.
            intent2UnPay();
        } else if (BaseResp.ErrCode.ERR_COMM == resp.errCode) { // 其他错误
            ToastUtil.show("支付失败");
            intent2UnPay();
        }
    }

    /**
     * 支付失败，取消 --》跳转到待支付
     */
    private void intent2UnPay() {
        // Opens the unpaid-order screen for orderId, then finishes this screen so back navigation
        // does not return to the confirmation.
        Intent intent = new Intent(mContext, MyOrderUnPayActivity.class)
                .putExtra("state", "待付款")
                .putExtra("isMsg", true)
                .putExtra("isList", "no")
                .putExtra("id", orderId);
        startActivityForResult(intent, 3);
        finish();
    }

    //支付宝支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResponse(String resultStatus) {
        // Receives any String posted on the default EventBus. Only the four status values below
        // are acted on; anything else is only logged.
        L.e("resultStatus---支付宝支付回调---->" + resultStatus);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
            GoodsOrderSure2Activity.forward(mContext, orderId);
            ToastUtil.show("支付成功");
        } else if (TextUtils.equals(resultStatus, "6001")) { // 取消
            ToastUtil.show("支付取消");
            intent2UnPay();
        } else if (TextUtils.equals(resultStatus, "10000")) { // 其他错误
            ToastUtil.show("支付失败");
            intent2UnPay();
        } else if (TextUtils.equals(resultStatus, "8000")) { // 等待确认
            // The pending status only shows a toast and keeps the user on this screen.
            ToastUtil.show("等待确认");
        }
    }

    /**
     * Handles "payresult" broadcasts keyed by "payment" (1 or 2) and "successorfail" (1 to 4).
     * Only a successful result for payment 1 broadcasts "refresh_order" and finishes this screen.
     */
    private class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("payresult")) {
                int payWay = intent.getIntExtra("payment", 0);
                switch (payWay) {
                    case 1:
                        int status = intent.getIntExtra("successorfail", 0);
                        switch (status) {
                            case 1:
                                Log.e("liyunte", "支付成功");
                                BroadCastReceiverUtils.sendBroadCastReceiver(mContext, "refresh_order");
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 2:
                                Log.e("liyunte", "支付取消");
                                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(context, "等待确认", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;
                    case 2:
                        int status2 = intent.getIntExtra("successorfail", 0);
                        switch (status2) {
                            case 1:
                                ToastUtil.show("支付成功");
                                break;
                            case 2:
                                ToastUtil.show("支付取消");
                                break;
                            case 3:
                                ToastUtil.show("支付失败");
                                break;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and the receiver, undoing both registrations made in main.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    /**
     * A "close_page" broadcast finishes this screen with RESULT_OK, so its caller sees success.
     * Broadcasts with no action are ignored.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("close_page")) {
                setResult(RESULT_OK, null, null);
                finish();
            }
        }
    }

}
