/*
 * Shows one unpaid shop order, lets the user cancel it, pay for it through WeChat Pay or Alipay,
 * or pick another delivery address. On start, setData reads the order id, either from an "id"
 * extra when opened from a notification or from a serialized OrderStateBean. getOrderDetail then
 * fetches the order and setOrderInfo fills the views. Payment goes through PayWayDialog, whose
 * choice comes back to onOrderSureListener; wxPay or aliPay fetch signed parameters from the
 * server and hand them to PayManager. Results arrive later as EventBus events in onPayResponse and
 * onAliPayResponse. The isPay, isCancel and isList fields carry state between these steps and
 * decide the result code and where the screen goes after payment.
 */
package com.pelbelia.ecommerce.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.MyAddressBean;
import com.pelbelia.ecommerce.bean.OrderStateBean;
import com.pelbelia.ecommerce.bean.PayAliBean;
import com.pelbelia.ecommerce.dialog.OrderCancelTipsDialog;
import com.pelbelia.ecommerce.dialog.PayWayDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.ActivityStackManager;
import com.pelbelia.ecommerce.utils.DateUtils;
import com.pelbelia.ecommerce.utils.PayManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待付款的订单详情页
 */
public class MyOrderUnPayActivity extends AbsActivity implements View.OnClickListener, PayWayDialog.ClickListener, OrderCancelTipsDialog.CancleListener {
    /**
     * All views are bound in initMyView. The displayed text of tvGoodsAllPrice, including its
     * leading "¥", is what the pay button passes to PayWayDialog as the price.
     */
    private TextView tvUserName, tvUserPhone, tvUserAddress, tvShopName, tvGoodsName, tvGoodsGuide, tvGoodsPrice,
            tvGoodsNum, tvOrderPrice, tvYunFei, tvGoodsAllNum, tvGoodsAllPrice, tvOrderNum, tvCreateTime, tvCancelOrder, tvPayNow;
    private RelativeLayout rlPayTime, rlSendTime, rlDealTime, rlAlipayNum, rlCreateTime;
    private RecyclerView recycleGoodsList;
    private RoundedImageView ivGoodsPic;
    /**
     * Loading dialog created in initMyView. It is shown only just before leaving after a WeChat
     * payment succeeds, and onDestroy dismisses it.
     */
    private Dialog dialog;
    /**
     * Static, so every instance of this screen uses the same stack manager; showPayDialog pushes
     * this activity onto it each time the pay dialog opens.
     */
    private static ActivityStackManager activityManager = ActivityStackManager.getInstance();
    /**
     * Each flag becomes true after a successful payment or cancellation; the back button returns
     * RESULT_OK when either one is set.
     */
    private boolean isPay=false,isCancel=false;
    private boolean isDetail=false;
    private PayManager payManager;
    /**
     * appid is filled from the WeChat prepay response before payWx uses it. isList comes from the
     * "isList" extra: "list" leads to MyOrderUnSendActivity after payment, while any other value,
     * including null, leads to GoodsOrderSure2Activity.
     */
    private String appid,isList;
    /**
     * Server order id used by the detail, cancel and both payment requests; it is 0 when a
     * notification intent carries no "id".
     */
    private int orderId;
/**
 * Puts the bean under "orderInfo" and sets no "isMsg" extra, so setData takes the bean path.
 */
public static void forward(Context context, OrderStateBean bean){
    Intent intent=new Intent();
    intent.putExtra("orderInfo",bean).setClass(context,MyOrderUnPayActivity.class);
    context.startActivity(intent);
}
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_un_pay;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_order_detail_title));
       initMyView();
        // Registration lets the payment result events reach the two @Subscribe methods; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        payManager=new PayManager(this);
    }

    private void initMyView() {
        dialog = DialogUitl.loadingDialog(mContext);
        tvUserName=findViewById(R.id.tv_order_user_name);
        tvUserPhone=findViewById(R.id.tv_order_phone_num);
        tvUserAddress=findViewById(R.id.tv_order_address);
        tvShopName=findViewById(R.id.tv_order_shop_name);
        ivGoodsPic=findViewById(R.id.img_order_pic);
        tvGoodsName=findViewById(R.id.tv_goods_name);
        tvGoodsPrice=findViewById(R.id.tv_goods_price);
        tvGoodsNum=findViewById(R.id.tv_goods_num);
        tvGoodsGuide=findViewById(R.id.tv_goods_guide);
        tvOrderPrice=findViewById(R.id.tv_order_money);
        tvYunFei=findViewById(R.id.tv_yunfei);
        tvGoodsAllNum=findViewById(R.id.tv_total_goods_num);
        tvGoodsAllPrice=findViewById(R.id.tv_total_price);
        tvOrderNum=findViewById(R.id.tv_order_num);
        tvCreateTime=findViewById(R.id.tv_order_create_time);
        tvCancelOrder=findViewById(R.id.tv_cancel_order);
        tvPayNow=findViewById(R.id.tv_order_pay_now);
        rlCreateTime=findViewById(R.id.rl_order_create_time);
        rlCreateTime.setVisibility(View.VISIBLE);
        findViewById(R.id.img_right).setVisibility(View.VISIBLE);

        tvCancelOrder.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
        // Runs last so that every view is bound before the network callback writes to it.
        setData();

    }

    private void setData() {
        // A true "isMsg" means the screen was opened from a message notification, which passes
        // only the plain int id.
        boolean isMsg = getIntent().getBooleanExtra("isMsg", false);
        isList=getIntent().getStringExtra("isList");
        if (isMsg) {
            //获取消息通知的参数
            orderId=getIntent().getIntExtra("id",0);
        } else {
            //获取传过来的订单信息中的订单id

            OrderStateBean bean= (OrderStateBean) getIntent().getSerializableExtra("orderInfo");
            // This path needs the "orderInfo" extra; without it bean is null and getOrder_id
            // throws.
            orderId=bean.getOrder_id();
        }



        getOrderDetail(orderId);
    }

    /**
     * @param orderId
     *获取订单详情
     */
    private void getOrderDetail(int orderId) {
        // Expects {"code":0,"info":{"data":[...]}}, where each entry holds orderinfo, ordergoods
        // and ordercommon. An empty body or a non-zero code leaves the views blank and shows no
        // message.
        ShopHttpUtil.getOrderDetail(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result=response.body();
                if (!TextUtils.isEmpty(result)){
                    JSONObject jsonObject= JSON.parseObject(result);
                    int code=jsonObject.getIntValue("code");
                    if (code==0){
                        JSONObject info=jsonObject.getJSONObject("info");
                        JSONArray jsonArray=info.getJSONArray("data");
                        JSONObject object=null;
                        // A one-element array uses index 0, and any other size uses index 1; for
                        // example, with two entries the second is shown.
                        if (jsonArray.size()==1){
                             object=jsonArray.getJSONObject(0);
                        }else {
                            object=jsonArray.getJSONObject(1);
                        }
                        JSONObject order_info=object.getJSONObject("orderinfo");
                        JSONObject goods_info=object.getJSONObject("ordergoods");
                        JSONObject shouH_info=object.getJSONObject("ordercommon");
                        setOrderInfo(order_info,goods_info,shouH_info);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After a failed load both buttons are disabled, so an order whose details never
                // arrived can't be paid or cancelled from here.
                ToastUtil.show("加载失败，请重试");
                tvPayNow.setEnabled(false);
                tvCancelOrder.setEnabled(false);
            }
        });
    }

    /**
     * @param objectInfo
     * @param objectGoods
     * @param object
     * 设置详情页数据
     */
    private void setOrderInfo(JSONObject objectInfo, JSONObject objectGoods, JSONObject object) {
        tvShopName.setText(objectInfo.getString("store_name"));
        Glide.with(this).load(objectGoods.getString("goods_image")).into(ivGoodsPic);
        tvGoodsName.setText(objectGoods.getString("goods_name"));
        tvGoodsGuide.setText(objectGoods.getString("goods_spec"));
        tvGoodsPrice.setText("¥"+objectGoods.getString("goods_price"));
        // For example, goods_num 2 shows "×2"; a missing field prints "×null" because getInteger
        // returns null.
        tvGoodsNum.setText("×"+objectGoods.getInteger("goods_num"));
        tvOrderPrice.setText("¥"+objectInfo.getString("goods_amount"));
        tvGoodsAllPrice.setText("¥"+objectInfo.getString("order_amount"));
        tvOrderNum.setText(objectInfo.getString("order_sn"));
        tvYunFei.setText("¥"+objectInfo.getString("shipping_fee"));
        // add_time is read as an Integer and turned into a string because DateUtils.timedate takes
        // a String.
        String timeStr=""+objectInfo.getInteger("add_time");

        tvCreateTime.setText(DateUtils.timedate(timeStr));
        // Receiver data sits inside ordercommon under "reciver_info".
        JSONObject shouhuo_object=object.getJSONObject("reciver_info");
        tvUserName.setText(shouhuo_object.getString("address_realname"));
        tvUserPhone.setText(shouhuo_object.getString("address_tel_phone"));
       // Region and street detail are joined with no separator.
       tvUserAddress.setText(shouhuo_object.getString("area_info")+shouhuo_object.getString("address_detail"));
    }

    @Override
    public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_back) {
            // RESULT_OK is set only after a payment or cancellation, so the caller can tell
            // whether the order changed.
            if (isPay||isCancel){
                setResult(RESULT_OK);
            }
            finish();
    } else if (id == R.id.tv_cancel_order) {
            showOrderCancleDialog();
    } else if (id == R.id.tv_order_pay_now) {
            showPayDialog(tvGoodsAllPrice.getText().toString());
    } else if (id == R.id.rl_address) {
            Intent intent=new Intent(mContext,MyAddressActivity.class);
            intent.putExtra("isBack",true);
            // Request code 5 is the one onActivityResult checks for the address picked in
            // MyAddressActivity.
            startActivityForResult(intent,5);
    }
    }

    private void showOrderCancleDialog() {
        OrderCancelTipsDialog dialog = new OrderCancelTipsDialog();
        dialog.setIsCancleListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "ordercancle");
    }

    @Override
    public void onSureListener() {
        // Called by OrderCancelTipsDialog only after the user confirms, so no cancel request is
        // sent on a single tap.
        cancelOrder();

    }

    private void showPayDialog(String price) {
        // Pushed before the dialog opens, once for every tap on the pay button.
        activityManager.pushActivity(this);
        PayWayDialog dialog = new PayWayDialog();
        Bundle bundle=new Bundle();
        bundle.putString("price",price);
        bundle.putString("isDetail","isDetail");//判断是从那里进入支付选择的弹窗，作为支付成功跳转判断依据
        bundle.putString("isList",isList);//判断是从列表还是详情进入的
        dialog.setArguments(bundle);
        dialog.setOrderSureListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "choosePayWay");

    }

    /**
     * 订单取消
     */
    private void cancelOrder() {
        // On code 0 it shows the server message, marks the order cancelled, returns RESULT_OK and
        // closes. A non-zero code shows a retry toast, and a network error gets only the default
        // handling.
        ShopHttpUtil.cancelOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result=response.body();
                if (!TextUtils.isEmpty(result)){
                    JSONObject jsonObject= JSON.parseObject(result);
                    int code=jsonObject.getIntValue("code");
                    if (code==0){
                        JSONObject info=jsonObject.getJSONObject("info");
                        String msg=info.getString("message");
                        ToastUtil.show(msg);
                        isCancel=true;
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.show("取消失败，请重试");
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==5){
            // Requires a non-null data Intent with a MyAddressBean under "address"; only the three
            // receiver views are updated.
            MyAddressBean addInfo= (MyAddressBean) data.getSerializableExtra("address");
            tvUserName.setText(addInfo.getAddress_realname());
            tvUserPhone.setText(addInfo.getAddress_mob_phone());
            tvUserAddress.setText(addInfo.getAddress_detail());
        }

    }

    @Override
    public void onOrderSureListener(int type) {
        // PAY_WX selects WeChat Pay and PAY_ALI Alipay; any other value does nothing.
        if (type == PayWayDialog.PAY_WX) {
            wxPay();
        } else if (type == PayWayDialog.PAY_ALI) {
            aliPay();
        }
    }

    private void wxPay() {
        // Reads info.data[0], which carries appid, partnerid, prepayid, noncestr, timestamp,
        // package and sign. appid is stored in the field before payWx runs.
        ShopHttpUtil.getWechatInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result=response.body();
                if (!TextUtils.isEmpty(result)){
                    JSONObject jsonObject= JSON.parseObject(result);
                    int code=jsonObject.getIntValue("code");
                    if (code==0){
                        JSONObject info=jsonObject.getJSONObject("info");
                        JSONArray jsonArray=info.getJSONArray("data");
                        JSONObject dataObject=jsonArray.getJSONObject(0);
                        appid=dataObject.getString("appid");
                        payWx(dataObject);

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void payWx(JSONObject data) {
        isDetail=true;
        PayReq req = new PayReq();
        //应用在微信开放平台上的唯一标识符appId
        req.appId = data.getString("appid");
        // onPayResponse checks this exact tag with equals("detail") before it navigates.
        req.extData="detail";//判断来源支付界面
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.nonceStr = data.getString("noncestr");//随机串用于校验签名
        req.timeStamp = data.getString("timestamp");
        req.packageValue = data.getString("package");
        req.sign = data.getString("sign");
        // The outcome does not come back here; it arrives later as a BaseResp event in
        // onPayResponse.
        payManager.payWX(appid,req);
    }

    private void aliPay() {
        ShopHttpUtil.getAlipayInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result=response.body();
                if (!TextUtils.isEmpty(result)){
                    JSONObject jsonObject= JSON.parseObject(result);
                    int code=jsonObject.getIntValue("code");
                    if (code==0){
                        JSONObject info=jsonObject.getJSONObject("info");
                       String dataStr=info.toJSONString();
                        // info is serialized again and parsed with Gson into PayAliBean. Each
                        // string in its data list goes to payAli on a fresh PayManager, one call
                        // per string.
                        PayAliBean bean=new Gson().fromJson(dataStr, PayAliBean.class);
                        if (bean!=null){
                            List<String> dataList= bean.getData();
                            for (int i = 0; i <dataList.size() ; i++) {
                                PayManager  payManager=new PayManager(MyOrderUnPayActivity.this);
                                Log.e("zlg","AliPay============"+dataList.get(i));
                                payManager.payAli(dataList.get(i));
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

    @Subscribe(threadMode = ThreadMode.MAIN)
//微信支付异步回调主线程  禁止在回调方法中执行耗时操作
    public void onPayResponse(BaseResp baseResp) {
        L.e("resp---微信支付回调---->" + baseResp.errCode);
        // The cast requires every BaseResp posted on the bus to be a PayResp.
        PayResp payResp = ((PayResp) baseResp);
        if (payResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only payments tagged "detail" by payWx navigate: to MyOrderUnSendActivity when
            // isList is "list", otherwise to GoodsOrderSure2Activity. Both branches return
            // RESULT_OK and finish.
            if (payResp.extData.equals("detail")){
                isPay=true;
                if ("list".equals(isList)){
                    MyOrderUnSendActivity.forward(mContext,orderId);
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // The loading dialog is shown while the next screen starts; onDestroy
                    // dismisses it.
                    dialog.show();
                    GoodsOrderSure2Activity.forward(mContext, orderId);
                    setResult(RESULT_OK);
                    finish();
                }


                //支付成功
            }
                // Shown for every ERR_OK, whatever the extData tag.
                ToastUtil.show("支付成功");
            //支付成功
        } else if (BaseResp.ErrCode.ERR_USER_CANCEL == payResp.errCode) {
            //支付取消
            setResult(10030);
            // Cancellation sets result code 10030 rather than RESULT_OK, so the caller can tell it
            // apart from success.
            ToastUtil.show("支付取消");
        }
        else if (BaseResp.ErrCode.ERR_COMM == payResp.errCode) {
            // Any other errCode shows nothing.
            ToastUtil.show("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
//支付宝支付异步回调主线程  禁止在回调方法中执行耗时操作
    public void onAliPayResponse(String resultStatus) {
        L.e("resultStatus---支付宝支付回调---->" + resultStatus);
        // Alipay results arrive as plain String events, so every String posted on the default bus
        // reaches this method. "9000" takes the success path and uses the same isList choice as
        // the WeChat path.
        if ("9000".equals(resultStatus)) {
            isPay=true;
            if ("list".equals(isList)){
                MyOrderUnSendActivity.forward(mContext,orderId);
                finish();
            }else {
                GoodsOrderSure2Activity.forward(mContext,orderId);
                finish();
            }
            ToastUtil.show("支付成功");
            //支付成功
           setResult(RESULT_OK);
            finish();
        } else if ("6001".equals(resultStatus)) {
            // Uses the same cancel result code, 10030, as the WeChat path.
            setResult(10030);
            ToastUtil.show("支付取消");
            //支付取消
        }
        else if ("10000".equals(resultStatus)) {
            // "10000" shows a failure toast and "8000" a waiting-for-confirmation toast; any other
            // status is ignored.
            ToastUtil.show("支付失败");
        }else if ("8000".equals(resultStatus)) {
            ToastUtil.show("等待确认");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops payment events from reaching a destroyed activity, and dismissing
        // the loading dialog keeps it from outliving the window.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
