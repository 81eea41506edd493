/*
 * Shows the details of one order and lets the user phone customer service about it. forward()
 * starts the activity with an order id; main() binds the views, and setData() picks the id from
 * the launching intent and asks ShopHttpUtil for the order. The JSON reply is unpacked into three
 * sub-objects that setOrderInfo() writes into the views, and it also stores the service phone
 * number in servicePhone. Tapping the contact text opens CallPhoneNumDialog with that number; the
 * dialog's callback runs the CALL_PHONE permission check, and callPhone() is reached either
 * straight away or from the permission result.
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
import com.pelbelia.ecommerce.dialog.CallPhoneNumDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.DateUtils;

public class MyOrderUnSendActivity extends AbsActivity implements View.OnClickListener, CallPhoneNumDialog.ClickListener {
    //没有客服电话时使用的默认号码
    private static final String DEFAULT_SERVICE_PHONE = "02000000000";

    //拨打电话
    private String servicePhone;
    /**
     * The same code is passed to requestPermissions() and checked in onRequestPermissionsResult(),
     * so the two must stay equal.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;//申请拨打电话的请求码

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private TextView tvShopName;
    private RoundedImageView ivGoodsPic;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsNum;
    private TextView tvGoodsGuide;
    private TextView tvOrderPrice;
    private TextView tvYunFei;
    private TextView tvGoodsAllNum;
    private TextView tvGoodsAllPrice;
    private TextView tvOrderNum;
    private TextView tvAlipayNum;
    private TextView tvCreateTime;
    private TextView tvPayTime;
    private TextView tvConnectUs;
    private RelativeLayout rlCreateTime;
    private RelativeLayout rlAlipayNum;
    private RelativeLayout rlPayTime;
    private RelativeLayout rlSendTime;
    private RelativeLayout rlDealTime;
    private TextView tvPayWay;

    private RecyclerView recycleGoodsList;

    /**
     * Kept in a field, but only setData() and getOrderDetail() use it.
     */
    private int orderId;


    /**
     * Only the "orderId" extra is set here, so an activity started this way takes the non-message
     * branch in setData().
     */
    public static void forward(Context context, int orderId) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId).setClass(context, MyOrderUnSendActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_un_send;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_order_detail_title));
        // initMyView() binds the views and then starts the network load, so every view exists
        // before a response can write to it.
        initMyView();
    }

    /**
     * 初始化视图
     */
    private void initMyView() {
        tvUserName = (TextView) findViewById(R.id.tv_order_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_order_phone_num);
        tvUserAddress = (TextView) findViewById(R.id.tv_order_address);
        tvShopName = (TextView) findViewById(R.id.tv_order_shop_name);
        ivGoodsPic = (RoundedImageView) findViewById(R.id.img_order_pic);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvGoodsGuide = (TextView) findViewById(R.id.tv_goods_guide);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_money);
        tvYunFei = (TextView) findViewById(R.id.tv_yunfei);
        tvGoodsAllNum = (TextView) findViewById(R.id.tv_total_goods_num);
        tvGoodsAllPrice = (TextView) findViewById(R.id.tv_total_price);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvAlipayNum = (TextView) findViewById(R.id.tv_alipay_num);
        tvCreateTime = (TextView) findViewById(R.id.tv_order_create_time);

        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);


        tvConnectUs = (TextView) findViewById(R.id.tv_connect_us);

        tvPayWay = (TextView) findViewById(R.id.tv_pay_way);
        rlCreateTime = (RelativeLayout) findViewById(R.id.rl_order_create_time);
        // These rows are forced visible whatever the layout's default is, because this screen
        // always fills the creation time, transaction number and payment time.
        rlCreateTime.setVisibility(View.VISIBLE);
        rlAlipayNum = (RelativeLayout) findViewById(R.id.rl_alipay_num);
        rlAlipayNum.setVisibility(View.VISIBLE);
        rlPayTime = (RelativeLayout) findViewById(R.id.rl_pay_time);
        rlPayTime.setVisibility(View.VISIBLE);

        tvConnectUs.setOnClickListener(this);
        // Runs last, after every view and the click listener are set up, because the response
        // callback writes straight into these fields.
        setData();
    }

    private void setData() {
        //这里得到orderId
        boolean isMsg = getIntent().getBooleanExtra("isMsg", false);
        if (isMsg) {
            orderId = getIntent().getIntExtra("id", 0);
        } else {
            orderId = getIntent().getIntExtra("orderId", 0);
        }
        getOrderDetail(orderId);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     */
    private void getOrderDetail(int orderId) {
        ShopHttpUtil.getOrderDetail(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body or a "code" other than 0 is ignored, and the views keep their
                // layout defaults.
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONObject info = obj.getJSONObject("info");
                        JSONArray data = info.getJSONArray("data");
                        //只有一条数据时取index0,否则取index1
                        JSONObject orderObj;
                        // The order is taken from index 0 when the array has one entry and from
                        // index 1 otherwise. For example, with three entries the second one is
                        // shown.
                        if (data.size() == 1) {
                            orderObj = data.getJSONObject(0);
                        } else {
                            orderObj = data.getJSONObject(1);
                        }

                        JSONObject orderInfoObj = orderObj.getJSONObject("orderinfo");
                        JSONObject orderCommonObj = orderObj.getJSONObject("ordercommon");
                        JSONObject orderGoodsObj = orderObj.getJSONObject("ordergoods");

                        // The "orderinfo", "ordergoods" and "ordercommon" objects go in as
                        // separate parameters, in a different order from how they are read above.
                        setOrderInfo(orderInfoObj, orderGoodsObj, orderCommonObj);
                    }
                }

            }

            // No message is shown on failure; the screen simply stays unfilled.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });


    }

    /**
     * 显示订单信息
     */
    private void setOrderInfo(JSONObject orderInfoObj, JSONObject orderGoodsObj, JSONObject orderCommonObj) {

        // Only a single goods entry is shown, read from the "ordergoods" object.
        tvShopName.setText(orderInfoObj.getString("store_name"));
        Glide.with(this).load(orderGoodsObj.getString("goods_image")).into(ivGoodsPic);
        tvGoodsName.setText(orderGoodsObj.getString("goods_name"));
        tvGoodsGuide.setText(orderGoodsObj.getString("goods_spec"));
        tvGoodsPrice.setText("¥" + orderGoodsObj.getString("goods_price"));
        tvGoodsNum.setText("×" + orderGoodsObj.getInteger("goods_num"));
        //订单总额
        tvOrderPrice.setText("¥" + orderInfoObj.getString("goods_amount"));
        //实付款
        tvGoodsAllPrice.setText("¥" + orderInfoObj.getString("order_amount"));
        tvOrderNum.setText(orderInfoObj.getString("order_sn"));
        // The epoch values are read as integers and turned into strings, because
        // DateUtils.timedate() takes a string argument.
        String addTime = "" + orderInfoObj.getInteger("add_time");
        tvCreateTime.setText(DateUtils.timedate(addTime));
        String payTime = "" + orderInfoObj.getInteger("payment_time");
        tvPayTime.setText(DateUtils.timedate(payTime));
        //运费
        tvYunFei.setText("¥" + orderInfoObj.getString("shipping_fee"));
        // This is stored rather than displayed; the contact dialog and the call both read it
        // later.
        servicePhone = orderInfoObj.getString("service_mobile");


        JSONObject receiverObject = orderCommonObj.getJSONObject("reciver_info");
        tvUserName.setText(receiverObject.getString("address_realname"));
        tvUserPhone.setText(receiverObject.getString("address_tel_phone"));
        // The region text and the detail address are joined with no separator.
        tvUserAddress.setText(receiverObject.getString("area_info") + receiverObject.getString("address_detail"));
        //支付方式及交易号
        String payStyle = orderInfoObj.getString("payment_code");
        tvAlipayNum.setText(orderInfoObj.getString("pay_sn"));
        // Only the code "zfb" selects the Alipay label; any other payment code is labelled as a
        // WeChat transaction number.
        if (payStyle.equals("zfb")) {
            tvPayWay.setText("支付宝交易号");
        } else {
            tvPayWay.setText("微信交易号");
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_connect_us) {
            // The number reaches the dialog through its arguments bundle under "phoneNum", using
            // the default when servicePhone is still empty.
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(servicePhone)) {
                bundle.putString("phoneNum", DEFAULT_SERVICE_PHONE);
            } else {
                bundle.putString("phoneNum", servicePhone);
            }
            CallPhoneNumDialog dialog = new CallPhoneNumDialog();
            dialog.setArguments(bundle);
            dialog.setOnCallListener(this);
            // mContext is cast to AbsActivity to get the support fragment manager, and "call" is
            // the fragment tag.
            dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "call");
        }
    }


    /**
     * The dialog invokes this when the user confirms, and the permission check then decides
     * whether to call now or wait.
     */
    @Override
    public void onCallListener() {
        //在Android6.0及以上进行动态权限申请
        checkCallPhonePermission();
    }

    /**
     * 检查用户权限
     */
    private void checkCallPhonePermission() {
        // On 6.0 and later, a missing permission is requested and the call continues only from
        // onRequestPermissionsResult(). When the permission is already granted, the call is placed
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断有没有拨打电话的权限.
            int callPhonePermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //若有权限没有被允许
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                callPhone();
            }
        } else {
            //Android6.0以下版本
            // 判断权限是否被允许
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 判断是否可以弹出权限申请对话框
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                        Manifest.permission.CALL_PHONE)) {
                    // When a rationale should be shown, no request is made. The user is sent to
                    // this app's details page in system settings, and no call is placed.
                    ToastUtil.show("请授权拨打电话");
                    // 进入系统设置页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } else {
                    // 申请权限
                    ActivityCompat.requestPermissions(
                            (Activity) mContext,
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
        // Only the first result is checked, since exactly one permission (CALL_PHONE) is requested
        // under this code.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL dials directly rather than opening the dialer, which is why CALL_PHONE must
        // be granted first.
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        // The fallback is resolved again here. For example, an empty servicePhone gives "tel:"
        // followed by DEFAULT_SERVICE_PHONE.
        String phone = TextUtils.isEmpty(servicePhone) ? DEFAULT_SERVICE_PHONE : servicePhone;
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }


}
