/*
 * Shows the user's shop orders under four status tabs (all, awaiting payment, awaiting shipment,
 * awaiting receipt) and lets them act on each order. A tab label arrives in the intent;
 * setSelectByType turns it into a server status key and calls refresh, and getOrderList fetches
 * ten orders per page into MyOrderListAdapter, with the pull gestures driving refresh and
 * load-more. Adapter button callbacks store the tapped order's id in orderId and open a
 * confirmation or payment dialog; that dialog's listener later reads orderId, calls ShopHttpUtil,
 * and reloads a tab from page 1. Payment results come back as EventBus events, so the activity
 * registers in main and unregisters in onDestroy.
 */
package com.pelbelia.ecommerce.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.OrderHttpCallback;
import com.pelbelia.common.http.OrderJsonBean;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.activity.GoodsOrderSure2Activity;
import com.pelbelia.ecommerce.activity.LogisticsActivity;
import com.pelbelia.ecommerce.activity.MyOrderClosedActivity;
import com.pelbelia.ecommerce.activity.MyOrderFinishActivity;
import com.pelbelia.ecommerce.activity.MyOrderSendedActivity;
import com.pelbelia.ecommerce.activity.MyOrderUnPayActivity;
import com.pelbelia.ecommerce.activity.MyOrderUnSendActivity;
import com.pelbelia.ecommerce.adapter.MyOrderListAdapter;
import com.pelbelia.ecommerce.bean.OrderStateBean;
import com.pelbelia.ecommerce.bean.PayAliBean;
import com.pelbelia.ecommerce.dialog.CallPhoneNumDialog;
import com.pelbelia.ecommerce.dialog.OrderCancelTipsDialog;
import com.pelbelia.ecommerce.dialog.OrderDeleteTipsDialog;
import com.pelbelia.ecommerce.dialog.OrderSureGetTipsDialog;
import com.pelbelia.ecommerce.dialog.PayWayDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.ActivityStackManager;
import com.pelbelia.ecommerce.utils.PayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain  订单列表Activity
 * */
public class MyOrderList2Activity extends AbsActivity implements View.OnClickListener, MyOrderListAdapter.OnMyClickListener,CallPhoneNumDialog.ClickListener, PayWayDialog.ClickListener, OrderCancelTipsDialog.CancleListener, OrderDeleteTipsDialog.DeleteOrderListener, OrderSureGetTipsDialog.SureOrderListener {

    /**
     * Static, so every instance of this activity shares one stack manager; showPayDialog pushes
     * the activity onto it just before the pay dialog opens.
     */
    private static ActivityStackManager activityManager = ActivityStackManager.getInstance();

    private RelativeLayout rlAll, rlUnPay, rlUnSend, rlUnGet,rlNoOrder;
    private TextView tvAll, tvUnPay, tvUnSend, tvUnGet;
    private View viewOne, viewTwo, viewThree, viewFour;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycle;
    /**
     * Starts as a tab label, one of the Chinese strings switched on in setSelectByType. That
     * method replaces it with the server key, so after the first selection it holds a key such as
     * "nonpayment" rather than a label.
     */
    private String mState = "全部";//all:全部·nonpayment:待付款·paid:待发货·shipped:待收货
    /**
     * Read from the "isList" extra. The value "no" makes a successful payment, or an OK result
     * from the unpaid-order screen, leave this list. Any other value switches to the
     * awaiting-shipment tab instead.
     */
    private String enterType = "list";//点击信息类型，列表或者选购订单

    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Decides whether the next response replaces the adapter's data (REFRESH) or is appended to it
     * (LOAD). onSuccess, onError and finishLoading all branch on it.
     */
    private int state = REFRESH;
    /**
     * The 1-based page number sent to the server. After each successful response it is overwritten
     * with the server's current_page.
     */
    private int cursor;
    /**
     * The server's last_page. load() stops advancing the cursor once it reaches this value.
     */
    private int pageEnd;
    private MyOrderListAdapter mAdapter;
    /**
     * Holds only the most recently received page; the adapter keeps the accumulated rows.
     */
    private List<OrderStateBean> orderList = new ArrayList<>();

    /**
     * Request code for the CALL_PHONE runtime permission, matched again in
     * onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;

    /**
     * state is a tab label such as "全部" or "待付款". A null or empty label starts no load. An
     * unrecognised label still triggers a refresh, with the label itself sent as the status.
     */
    public static void forward(Context context, String state,String isList) {
        Intent intent = new Intent(context, MyOrderList2Activity.class);
        intent.putExtra("state", state);
        intent.putExtra("isList", isList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_my_order_title));
        // This instance is the one payWx uses; aliPay builds its own PayManager for each payment
        // string.
        payManager = new PayManager(MyOrderList2Activity.this);

        initMyview();
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initMyview() {
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlUnPay = (RelativeLayout) findViewById(R.id.rl_un_pay);
        rlUnSend = (RelativeLayout) findViewById(R.id.rl_un_send);
        rlUnGet = (RelativeLayout) findViewById(R.id.rl_un_get);

        rlAll.setOnClickListener(this);
        rlUnPay.setOnClickListener(this);
        rlUnSend.setOnClickListener(this);
        rlUnGet.setOnClickListener(this);

        tvAll = (TextView) findViewById(R.id.tv_all);
        tvUnPay = (TextView) findViewById(R.id.tv_un_pay);
        tvUnSend = (TextView) findViewById(R.id.tv_un_send);
        tvUnGet = (TextView) findViewById(R.id.tv_un_get);

        viewOne = findViewById(R.id.view_1);
        viewTwo = findViewById(R.id.view_2);
        viewThree = findViewById(R.id.view_3);
        viewFour = findViewById(R.id.view_4);

        rlNoOrder = (RelativeLayout)findViewById(R.id.rl_no_order);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        mRecycle = (RecyclerView) findViewById(R.id.recycle_list);

        // The request issued by setSelectByType below touches mAdapter only in its response
        // callback. initAdapter therefore has to run before a response is handled, so keep these
        // calls in this order when moving them.
        mState = getIntent().getStringExtra("state");
        enterType = getIntent().getStringExtra("isList");

        setSelectByType(mState);

        initRefresh();
        initAdapter();
    }

    private void initAdapter() {
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyOrderListAdapter();
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    private void initRefresh() {
        // Pulling down reloads from page 1; pulling up requests the next page.
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
   }

    private void refresh() {
        // Every refresh restarts at page 1 in REFRESH mode, so its response replaces whatever the
        // adapter held.
        state = REFRESH;
        cursor = 1;
        getOrderList();
    }

    private void load() {
        // With cursor 2 and pageEnd 3, page 3 is requested. Once cursor has reached pageEnd it is
        // clamped there and the load-more indicator is closed at once.
        if (cursor < pageEnd) {
            cursor++;
        } else {
            cursor = pageEnd;
            mSmartRefresh.finishLoadMore();
        }
        // LOAD mode tells onSuccess to append the page instead of replacing the list.
        state = LOAD;
        getOrderList();
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_all) {
            setSelectByType("全部");
        } else if (id == R.id.rl_un_pay) {
            setSelectByType("待付款");
        } else if (id == R.id.rl_un_send) {
            setSelectByType("待发货");
        } else if (id == R.id.rl_un_get) {
            setSelectByType("待收货");
        } else if (id == R.id.btn_back) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Highlights the chosen tab, records its server key in mState and reloads from page 1.
     * Reselecting the tab that is already shown still reloads it.
     */
    private void setSelectByType(String type) {
        // An empty or null label returns before refresh, so no request is made and the tabs stay
        // as they are.
        if (TextUtils.isEmpty(type)) return;
        switch (type) {

            // The selected tab's text gets e_textColor and the other three get text_color1. Only
            // the selected tab's underline view stays visible.
            case "全部":tvAll.setTextColor(getResources().getColor(R.color.e_textColor));
                        tvUnPay.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnSend.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnGet.setTextColor(getResources().getColor(R.color.text_color1));

                        viewOne.setVisibility(View.VISIBLE);
                        viewTwo.setVisibility(View.GONE);
                        viewThree.setVisibility(View.GONE);
                        viewFour.setVisibility(View.GONE);
                        mState = "all";
                        break;
            case "待付款":tvAll.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnPay.setTextColor(getResources().getColor(R.color.e_textColor));
                        tvUnSend.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnGet.setTextColor(getResources().getColor(R.color.text_color1));

                        viewOne.setVisibility(View.GONE);
                        viewTwo.setVisibility(View.VISIBLE);
                        viewThree.setVisibility(View.GONE);
                        viewFour.setVisibility(View.GONE);
                        mState = "nonpayment";
                        break;
            case "待发货":tvAll.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnPay.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnSend.setTextColor(getResources().getColor(R.color.e_textColor));
                        tvUnGet.setTextColor(getResources().getColor(R.color.text_color1));

                        viewOne.setVisibility(View.GONE);
                        viewTwo.setVisibility(View.GONE);
                        viewThree.setVisibility(View.VISIBLE);
                        viewFour.setVisibility(View.GONE);
                        mState = "paid";
                        break;
            case "待收货":tvAll.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnPay.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnSend.setTextColor(getResources().getColor(R.color.text_color1));
                        tvUnGet.setTextColor(getResources().getColor(R.color.e_textColor));

                        viewOne.setVisibility(View.GONE);
                        viewTwo.setVisibility(View.GONE);
                        viewThree.setVisibility(View.GONE);
                        viewFour.setVisibility(View.VISIBLE);
                        mState = "shipped";
                        break;
            // An unrecognised label changes no view and leaves mState as it was, but the refresh
            // below still runs.
            default:break;
        }

        refresh();
    }

    /***
     * 获取订单列表
     */
    private void getOrderList() {
        // The page size is fixed at "10", and cursor and mState supply the page number and the
        // status key.
        ShopHttpUtil.getOrderListData(cursor + "", "10", mState, new OrderHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] infos) {
                // A null infos or an empty object is only logged; the list and the views stay as
                // they were, and the indicator is stopped.
                if (infos == null) {
                    Log.d("Guo","MyOrderList2Activity===========");
                    finishLoading();
                }else {
                    // A non-zero code or an empty infos array goes to finishLoading. In LOAD mode
                    // that steps the cursor back so the same page can be retried.
                    if (code == 0 && infos.length > 0) {
                        // Only infos[0] is read; it is expected to hold data, current_page and
                        // last_page.
                        JSONObject obj = JSON.parseObject(infos[0]);
                        if(obj.isEmpty()){
                            Log.d("Guo","MyOrderList2Activity  obj===========");
                            finishLoading();
                        }else {
                            // Whether the list or the empty view is shown depends on this page
                            // alone, in both modes.
                            if(obj.getJSONArray("data").size()>0){
                                mRecycle.setVisibility(View.VISIBLE);
                                rlNoOrder.setVisibility(View.GONE);
                            }else {
                                mRecycle.setVisibility(View.GONE);
                                rlNoOrder.setVisibility(View.VISIBLE);
                            }
                            String array = obj.getJSONArray("data").toJSONString();
                            // Taking the server's page numbers keeps the next load() in step with
                            // what was actually returned.
                            cursor = obj.getIntValue("current_page");
                            pageEnd = obj.getIntValue("last_page");
                            orderList = JSON.parseArray(array, OrderStateBean.class);

                            // REFRESH replaces the adapter's rows with this page; LOAD appends to
                            // them.
                            if (state == REFRESH) {
                                mAdapter.setNewData(orderList, mContext);
                                mSmartRefresh.finishRefresh();
                            } else if (state == LOAD) {
                                // If pageEnd is 1, nothing is appended and the footer reports no
                                // more data. With cursor 2 of 3 the page is appended and further
                                // loads stay possible. With cursor 3 of 3 the page is appended and
                                // the footer reports no more data.
                                if(pageEnd==1){
                                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                                }else {
                                    if (cursor < pageEnd) {
                                        mAdapter.addData(orderList, mContext);
                                        mSmartRefresh.finishLoadMore();
                                    } else if (cursor == pageEnd) {
                                        mAdapter.addData(orderList, mContext);
                                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                    } else {
                        finishLoading();
                    }
                }
            }

            @Override
            public void onError(Response<OrderJsonBean> response) {
                super.onError(response);
                ToastUtil.show("网络异常，请稍后重试");
                Log.d("Guo",response.toString());

                // A failed refresh shows the empty view; a failed load-more keeps the orders
                // already shown. The indicator that is finished matches the mode of the request.
                if (state == REFRESH) {
                    mRecycle.setVisibility(View.GONE);
                    rlNoOrder.setVisibility(View.VISIBLE);
                }
                finishLoading();
            }
        });
    }

    /**
     * Closes whichever indicator matches the mode of the failed or empty request. In LOAD mode it
     * also undoes load()'s increment, so cursor 3 becomes 2, and it never goes below 1.
     */
    private void finishLoading() {
        if (state == REFRESH) {
            mSmartRefresh.finishRefresh();
        } else {
            if (cursor > 1) cursor--;
            mSmartRefresh.finishLoadMore();
        }
    }

    /**
     * Shared by the pay, cancel, delete and confirm-receipt flows. It is set when a button is
     * tapped and read later by the dialog callback, so each action applies to the order tapped
     * last.
     */
    private int orderId;
    /**
     * Kept in a field because dialing can happen later, after the permission result, in callPhone.
     */
    private String servicePhone;
    private int orderPosition,payPosition;
    @Override
    public void onOrderClick(int position, OrderStateBean orderInfo) {
        // This local shadows the refresh/load state field for the rest of the method.
        int state = orderInfo.getOrder_state();
        orderPosition = position;
        // Status 0 opens the closed-order screen (request 100), 10 the unpaid screen (request 10),
        // 30 the shipped screen (request 30) and 40 the finished screen (request 40).
        // onActivityResult matches these request codes. Any other status does nothing.
        switch (state) {
            case 0:
                Intent closedIntent = new Intent(mContext, MyOrderClosedActivity.class);
                closedIntent.putExtra("orderInfo", orderInfo);
                startActivityForResult(closedIntent, 100);
                break;
            case 10:
                Intent unPayIntent = new Intent(mContext, MyOrderUnPayActivity.class);
                // The unpaid screen also receives enterType, so it knows how this list was
                // entered.
                unPayIntent.putExtra("orderInfo", orderInfo).putExtra("isList",enterType);
                startActivityForResult(unPayIntent, 10);
                break;
            case 20:
                // Started without a result, so returning from this screen does not reload the
                // list.
                MyOrderUnSendActivity.forward(mContext, orderInfo.getOrder_id());
                break;
            case 30:
                Intent sendedIntent = new Intent(mContext, MyOrderSendedActivity.class);
                sendedIntent.putExtra("orderInfo", orderInfo);
                startActivityForResult(sendedIntent, 30);
                break;
            case 40:
                Intent finishIntent = new Intent(mContext, MyOrderFinishActivity.class);
                finishIntent.putExtra("orderInfo", orderInfo);
                startActivityForResult(finishIntent, 40);
                break;
            default:break;
        }

    }
    @Override
    public void onOrderPayClick(List<OrderStateBean> orderList, int position) {
        payPosition = position;
        showPayDialog(orderList.get(position).getOrder_amount(),position);
        // orderId is assigned right after the dialog is shown, before the user can pick a payment
        // method in it.
        orderId = orderList.get(position).getOrder_id();
    }
    private void showPayDialog(String price,int position) {
        activityManager.pushActivity(this);
        PayWayDialog dialog = new PayWayDialog();
        Bundle bundle = new Bundle();
        // The price is shown with a yen sign prefix; position and two fixed marker strings go
        // along as dialog arguments.
        bundle.putString("price","¥"+price);
        bundle.putInt("position",position);
        bundle.putString("isDetail","isDetail");
        bundle.putString("isList","isList");
        dialog.setArguments(bundle);
        dialog.setOrderSureListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "choosePayWay");
    }
    @Override
    public void onOrderCancelClick(List<OrderStateBean> orderList, int position) {
        orderId = orderList.get(position).getOrder_id();
        showOrderCancleDialog();
    }
    private void showOrderCancleDialog() {
        OrderCancelTipsDialog dialog = new OrderCancelTipsDialog();
        dialog.setIsCancleListener(this);
        dialog.show((((AbsActivity) mContext).getSupportFragmentManager()),"ordercancle");
    }
    /**
     * Runs when the cancel dialog is confirmed. On success it shows the server's message and
     * switches to the all tab from page 1; a null or empty infos array, or a non-zero code, shows
     * the generic failure toast.
     */
    @Override
    public void onSureListener() {
        ShopHttpUtil.cancelOrderStata(orderId, new OrderHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] infos) {
                if (code == 0 && infos != null && infos.length > 0) {
                    JSONObject obj = JSON.parseObject(infos[0]);
                    String message =obj.getString("message");
                    ToastUtil.show(message);
                    state=REFRESH;
                    setSelectByType("全部");
                }else {
                    ToastUtil.show("操作失败");
                }
            }
        });

    }

    @Override
    public void onOrderDeleteClick(List<OrderStateBean> orderList, int position) {
        orderId = orderList.get(position).getOrder_id();
        showOrderDeleleListener();
    }
    private void showOrderDeleleListener(){
        OrderDeleteTipsDialog dialog = new OrderDeleteTipsDialog();
        dialog.setOrderDeleteListener(this);
        dialog.show(((AbsActivity)mContext).getSupportFragmentManager(),"orderdelete");
    }
    @Override
    public void onDeleteGetListener() {
        // The raw body is parsed here. An empty body returns silently; code 0 shows info.message
        // and reloads the all tab, and any other code shows the failure toast.
        ShopHttpUtil.deleteOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) return;
                JSONObject obj = JSON.parseObject(result);
                if (obj.getIntValue("code") == 0) {
                    JSONObject info = obj.getJSONObject("info");
                    String message = info.getString("message");
                    ToastUtil.show(message);
                    setSelectByType("全部");
                } else {
                    ToastUtil.show("操作失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onConncetClick(List<OrderStateBean> orderlist, int position) {
        // servicePhone is stored in the field as well as the bundle, because callPhone dials from
        // the field later.
        Bundle bundle = new Bundle();
        servicePhone = orderlist.get(position).getService_mobile();
        if(TextUtils.isEmpty(servicePhone)){
            // The dialog shows this fixed number when the order has no service_mobile, and
            // callPhone dials it through servicePhone.
            servicePhone = "02500000000";
            bundle.putString("phoneNum", servicePhone);
        }else {
            bundle.putString("phoneNum", servicePhone);
        }

        CallPhoneNumDialog dialog = new CallPhoneNumDialog();
        dialog.setArguments(bundle);
        dialog.setOnCallListener(this);
        dialog.show(((AbsActivity)mContext).getSupportFragmentManager(), "call");
    }
    @Override
    public void onSureGetClick(List<OrderStateBean> orderlist, int position) {
        orderId = orderlist.get(position).getOrder_id();
        showGetSureDialog();
    }
    private void showGetSureDialog() {
        OrderSureGetTipsDialog dialog = new OrderSureGetTipsDialog();
        dialog.setSureOrderListener(this);
        dialog.show((((AbsActivity) mContext).getSupportFragmentManager()),"ordersureget");
    }
    @Override
    public void onSureGetListener() {
        // On code 0 this reloads the all tab without a toast; other codes show the failure toast,
        // and an empty body does nothing.
        ShopHttpUtil.receiptOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) return;
                JSONObject obj = JSON.parseObject(result);
                if (obj.getIntValue("code") == 0) {
                    JSONObject info = obj.getJSONObject("info");
                    String message = info.getString("message");
                    setSelectByType("全部");
                } else {
                    ToastUtil.show("操作失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show("网络异常，请稍后重试");
            }
        });

    }

    @Override
    public void onWuLiuClick(List<OrderStateBean> orderlist, int position) {
        Intent intent = new Intent(mContext, LogisticsActivity.class);
        // The logistics screen gets only the order id and is started without expecting a result.
        intent.putExtra("orderId", orderlist.get(position).getOrder_id());
        startActivity(intent);
    }

    @Override
    public void onCallListener() {
        // Dialing always goes through the permission check; it never calls callPhone directly.
        checkCallPhonePermission();
    }



    /**
     * PAY_WX starts WeChat Pay and PAY_ALI starts Alipay; any other value does nothing.
     */
    @Override
    public void onOrderSureListener(int payType) {
        // Both payment paths read orderId, which onOrderPayClick set for the order whose pay
        // button was tapped.
        if(payType==PayWayDialog.PAY_WX){
            wxPay();
        }else if(payType==PayWayDialog.PAY_ALI){
            aliPay();
        }
    }

    /***
     * 获取微信预付款单
     * */
    private void wxPay() {
        // Fetches prepay parameters for orderId and takes the first element of info.data. A
        // non-zero code or an empty body does nothing, and a network error gets only the default
        // handling.
        ShopHttpUtil.getWechatInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) return;
                JSONObject obj = JSON.parseObject(result);
                if (obj.getIntValue("code") == 0) {
                    JSONObject info = obj.getJSONObject("info");
                    JSONArray infoArr = info.getJSONArray("data");
                    JSONObject wxInfo = infoArr.getJSONObject(0);
                    // The app id is kept in a field and passed to payWX separately from the
                    // request.
                    appid = wxInfo.getString("appid");
                    payWx(wxInfo);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /***
     * 微信支付
     * */
    private PayManager payManager;
    private String appid;
    private void payWx(JSONObject wxInfo) {
        PayReq request = new PayReq();
        request.appId = wxInfo.getString("appid");
        // The WeChat SDK returns extData in its PayResp, and onPayResponse only navigates when it
        // reads "list" back.
        request.extData = "list";  //判断是从列表还是从订单详情过来的
        request.partnerId = wxInfo.getString("partnerid");
        request.prepayId = wxInfo.getString("prepayid");
        request.nonceStr = wxInfo.getString("noncestr");
        request.timeStamp = wxInfo.getString("timestamp");
        request.packageValue = wxInfo.getString("package");
        request.sign = wxInfo.getString("sign");
        // Uses the PayManager created in main, so main must have run before any payment starts.
        payManager.payWX(appid, request);
    }

    /***
     *  调取阿里支付接口
     * */
    private void aliPay() {
        // Parses info with Gson into PayAliBean and hands each string in its data list to payAli.
        // The outcome is handled by onAliPayResponse as a status string on the event bus.
        ShopHttpUtil.getAlipayInfo(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) return;
                JSONObject obj = JSON.parseObject(result);
                if (obj.getIntValue("code") == 0) {
                    String infoJson = obj.getJSONObject("info").toJSONString();
                    PayAliBean bean = new Gson().fromJson(infoJson, PayAliBean.class);
                    // A null bean returns here; an empty data list starts no payment at all.
                    if (bean == null) return;
                    List<String> list = bean.getData();

                    for (int i=0;i<list.size();i++){
                        PayManager payManager = new PayManager(MyOrderList2Activity.this);
                        Log.e("zlg","AliPay============"+list.get(i));
                        payManager.payAli(list.get(i));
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
     * 微信支付的回调
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResponse(BaseResp resp){
        // Delivered on the main thread. The cast expects every posted BaseResp to be a PayResp.
        L.e("resp---微信支付回调---->"+resp.errCode);
        PayResp payResp = (PayResp) resp;
        if(payResp.errCode==BaseResp.ErrCode.ERR_OK){
            // Only payments tagged "list" navigate: with enterType "no" the user goes to
            // GoodsOrderSure2Activity and this screen closes, otherwise the awaiting-shipment tab
            // reloads. The success toast shows either way.
            if(payResp.extData.equals("list")){
                if(enterType.equals("no")){
                    GoodsOrderSure2Activity.forward(mContext,orderId);
                    finish();
                }else {
                    setSelectByType("待发货");
                }

            }
            ToastUtil.show("支付成功");
        }else if(BaseResp.ErrCode.ERR_USER_CANCEL == payResp.errCode){
            ToastUtil.show("支付取消");
        } else if(BaseResp.ErrCode.ERR_COMM == payResp.errCode){
            ToastUtil.show("支付失败");
        }
    }

    /**
     * 支付宝支付回调
     * @param resultStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResponse(String resultStatus){
        // EventBus routes by event type, so every String posted on the default bus reaches this
        // method, whatever its origin.
        L.e("resultStatus---支付宝支付回调---->"+resultStatus);
        // The statuses are compared as strings. Success takes the same route as WeChat but without
        // an extData check; 6001, 10000 and 8000 only show toasts, and any other status is
        // ignored.
        if("9000".equals(resultStatus)){

            if(enterType.equals("no")){
                GoodsOrderSure2Activity.forward(mContext,orderId);
                finish();
            }else {
                setSelectByType("待发货");
            }
            ToastUtil.show("支付成功");
        }else if("6001".equals(resultStatus)){
            ToastUtil.show("支付取消");
        }else if("10000".equals(resultStatus)){
            ToastUtil.show("支付失败");
        }else if("8000".equals(resultStatus)){
            ToastUtil.show("等待确认");
        }
    }


    /**
     * 刷新数据
     * */
    private void refreshData(int position,List<OrderStateBean> orderList){
        // Delegates removal of the row at position to the adapter.
        mAdapter.reomoveData(position,orderList);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK: request 3 re-attaches the pull listeners without reloading; requests
        // 100, 30 and 40 reload the all tab; request 10 closes this list when enterType is "no"
        // and otherwise shows the awaiting-shipment tab.
        if (resultCode == RESULT_OK) {
            if(requestCode==3){
                initRefresh();
            }
            if(requestCode==100){
                setSelectByType("全部");
            }
            if(requestCode==10){
                if(enterType.equals("no")){
                    finish();
                }else {
                    setSelectByType("待发货");
                }
            }
            if(requestCode==30){
                setSelectByType("全部");
            }
            if(requestCode==40){
                setSelectByType("全部");
            }
        }
        // Checked on its own, so the result code 10030 from any request reloads the
        // awaiting-payment tab.
        if (resultCode == 10030){
            setSelectByType("待付款");
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in main so that no payment events reach a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the first result is granted; a denial does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL places the call directly, without a dialer confirmation, which is why
        // CALL_PHONE must be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + servicePhone);
        intent.setData(data);
        startActivity(intent);
    }

    /***
     *  检查拨打电话权限
     * */
    private void checkCallPhonePermission() {
        // On API 23 and above the permission is requested if missing and the call is placed
        // otherwise. Below 23, a missing permission either opens this app's settings page after a
        // toast, when a rationale should be shown, or is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            int callPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                callPhone();
            }
        } else {
            if (ContextCompat.checkSelfPermission(mContext,Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CALL_PHONE)) {
                    ToastUtil.show("请授权拨打电话");
                    //启动系统设置界面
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

}
