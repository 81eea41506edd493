/*
 * Loads one order's details from the server by id and fills the detail screen. The order's cancel
 * time goes into the deal-time row, relabelled "关闭时间", and the screen also lets the user delete
 * the order. main binds the views, then setData works out the order id from the launch intent and
 * calls getOrderDetail. That call splits the response into orderinfo, ordergoods and ordercommon
 * objects for setOrderInfo. deleteOrder reuses the same orderId field, and on success returns
 * RESULT_OK and closes the screen.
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
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.DateUtils;

public class MyOrderClosedActivity extends AbsActivity implements View.OnClickListener {

    private TextView tvDelOrder;//删除订单
    private TextView tvUserName; //用户名
    private TextView tvUserPhone; //用户电话
    private TextView tvUserAddress; //用户地址
    private TextView tvShopName; //店铺名称
    private RoundedImageView ivGoodsPic; //商品图片
    private TextView tvGoodsName; //商品名称
    private TextView tvGoodsPrice; //商品单价
    private TextView tvGoodsNum; //商品数量
    private TextView tvGoodsGuide; //商品规格
    private TextView tvOrderPrice; //商品金额
    private TextView tvGoodsAllNum; //共几件
    private TextView tvGoodsAllPrice; //合计金额

    private TextView tvOrderNum; //订单编号
    private RelativeLayout rlCreateTime; //订单创建时间 Layout
    private TextView tvCreateTime;
    private RelativeLayout rlPayTime;  //订单付款时间
    private RelativeLayout rlSendTime; //订单发货时间
    private RelativeLayout rlDealTime; //成交时间

    private RecyclerView recycleGoodsList; //商品
    private RelativeLayout rlAlipayNum; // 支付宝账号 Layout
    private RelativeLayout rlCloseTime;
    private TextView tvYunFei; //运费
    private TextView tvCloseTimeStr;
    private TextView tvCloseTime;

    /**
     * Set in setData and read again by deleteOrder, so the delete targets the order whose details
     * were loaded.
     */
    private int orderId;

    /**
     * Only puts the "orderInfo" extra, so launches through here take the non-message branch of
     * setData.
     */
    public static void forward(Context context, OrderStateBean orderInfo) {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", orderInfo).setClass(context, MyOrderClosedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_closed;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_order_detail_title));
        initMyView();
    }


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
        tvYunFei = (TextView) findViewById(R.id.tv_yunfei); //运费
        tvGoodsAllNum = (TextView) findViewById(R.id.tv_total_goods_num);
        tvGoodsAllPrice = (TextView) findViewById(R.id.tv_total_price);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);

        // The deal-time row is reused for the close time: the row is made visible, its label text
        // is replaced, and tvCloseTime is that row's value view.
        rlCloseTime = (RelativeLayout) findViewById(R.id.rl_deal_time);
        rlCloseTime.setVisibility(View.VISIBLE);
        tvCloseTimeStr = (TextView) findViewById(R.id.tv_time_str);//关闭时间str
        tvCloseTimeStr.setText("关闭时间");
        tvCloseTime = (TextView) findViewById(R.id.tv_order_deal_time);

        // The create-time row is made visible because setOrderInfo always writes the creation time
        // into it.
        rlCreateTime = (RelativeLayout) findViewById(R.id.rl_order_create_time);
        rlCreateTime.setVisibility(View.VISIBLE);
        tvCreateTime = (TextView) findViewById(R.id.tv_order_create_time);

        // The view with id tv_close_order is routed to deleteOrder through onClick.
        tvDelOrder = (TextView) findViewById(R.id.tv_close_order);
        tvDelOrder.setOnClickListener(this);
        setData();
    }

    private void setData() {
        //设置返回订单数据
        boolean isMsg = getIntent().getBooleanExtra("isMsg", false);
        if(isMsg){
            orderId = getIntent().getIntExtra("id",0);
        }else {
            OrderStateBean orderInfo = (OrderStateBean) getIntent().getSerializableExtra("orderInfo");
            orderId = orderInfo.getOrder_id();
        }
        getOrderDetail(orderId);
    }

    private void getOrderDetail(int id) {
        ShopHttpUtil.getOrderDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        JSONArray dataArray = obj.getJSONObject("info").getJSONArray("data");
                        JSONObject info = null;
                        // With exactly one element the first is used; with any other size the
                        // element at index 1 is used. So for a two-element array, the element at
                        // index 0 is ignored.
                        if (dataArray.size() == 1) {
                            info = dataArray.getJSONObject(0);
                        } else {
                            info = dataArray.getJSONObject(1);
                        }
                        // All three objects are taken from the chosen element and passed on
                        // without null checks, so each key must be present for setOrderInfo to
                        // fill the views.
                        JSONObject orderObj = info.getJSONObject("orderinfo");
                        JSONObject orderCommonObj = info.getJSONObject("ordercommon");
                        JSONObject orderGoodsObj = info.getJSONObject("ordergoods");
                        setOrderInfo(orderObj, orderGoodsObj, orderCommonObj);
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures only reach the superclass handler, so no message is shown and the views
                // keep their layout defaults.
                super.onError(response);
            }
        });
    }

    private void setOrderInfo(JSONObject orderObj, JSONObject orderGoodsObj, JSONObject orderCommonObj) {
        tvShopName.setText(orderObj.getString("store_name"));
        Glide.with(this).load(orderGoodsObj.getString("goods_image")).into(ivGoodsPic);
        tvGoodsName.setText(orderGoodsObj.getString("goods_name"));
        tvGoodsGuide.setText(orderGoodsObj.getString("goods_spec"));
        // Prices are shown as the server's strings with a ¥ prefix added, with no reformatting.
        tvGoodsPrice.setText("¥" + orderGoodsObj.getString("goods_price"));
        tvGoodsNum.setText("×" + orderGoodsObj.getInteger("goods_num"));
        tvOrderPrice.setText("¥" + orderObj.getString("goods_amount"));
        tvGoodsAllPrice.setText("¥" + orderObj.getString("order_amount"));
        tvOrderNum.setText(orderObj.getString("order_sn"));
        tvYunFei.setText("¥"+orderObj.getString("shipping_fee"));

        // add_time is turned into a String by concatenation because DateUtils.timedate takes a
        // string. For example, 12345 becomes "12345" before formatting.
        String time = "" + orderObj.getInteger("add_time");
        tvCreateTime.setText(DateUtils.timedate(time));

        // The receiver details are nested under ordercommon, in the key spelled "reciver_info".
        JSONObject receiverObjct = orderCommonObj.getJSONObject("reciver_info");
        tvUserName.setText(receiverObjct.getString("address_realname"));
        tvUserPhone.setText(receiverObjct.getString("address_tel_phone"));
        // Area and detail are joined directly, with no separator between them.
        tvUserAddress.setText(receiverObjct.getString("area_info") + receiverObjct.getString("address_detail"));

        // cancel_time goes through the same conversion as add_time and is shown in the reused
        // deal-time row.
        String closeTime = "" + orderObj.getInteger("cancel_time");
        tvCloseTime.setText(DateUtils.timedate(closeTime));
    }

    private void deleteOrder() {
        ShopHttpUtil.deleteOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    // Only a zero code closes the screen: the server's info.message is shown as a
                    // toast and RESULT_OK is set for the caller. An empty body or a non-zero code
                    // leaves the screen open with no feedback.
                    if (obj.getIntValue("code") == 0) {
                        String msg = obj.getJSONObject("info").getString("message");
                        ToastUtil.show(msg);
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


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishes without setting a result, so the caller receives the default cancelled result.
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_close_order) {
            deleteOrder();
        }
    }
}
