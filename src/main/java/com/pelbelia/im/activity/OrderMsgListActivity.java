/*
 * Shows the user's order messages as a paged list, fetching pages of ten from the server, and
 * opens an order's detail screen when a message is tapped. Pull-to-refresh and load-more both go
 * through getOrderMessageList, and the state field tells the shared callback whether to replace
 * the list with the parsed page or append it. The server's current_page and last_page overwrite
 * cursor and pageEnd. A tap stores the message id, fetches the order detail and opens one screen
 * per order_state; when the to-be-reviewed screen returns RESULT_OK, that message is deleted on
 * the server and the list reloaded. The activity is an EventBus subscriber from main until
 * onDestroy, so an OrderMsgEvent also reloads the list.
 */
package com.pelbelia.im.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.OrderHttpCallback;
import com.pelbelia.common.http.OrderJsonBean;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.activity.MyOrderClosedActivity;
import com.pelbelia.ecommerce.activity.MyOrderFinishActivity;
import com.pelbelia.ecommerce.activity.MyOrderSendedActivity;
import com.pelbelia.ecommerce.activity.MyOrderUnPayActivity;
import com.pelbelia.ecommerce.activity.MyOrderUnSendActivity;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.im.R;
import com.pelbelia.im.adapter.OrderMsgListAdapter;
import com.pelbelia.im.bean.OrderMsgBean;
import com.pelbelia.im.event.OrderMsgEvent;
import com.pelbelia.im.http.ImHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单消息
 */

public class OrderMsgListActivity extends AbsActivity implements View.OnClickListener, OrderMsgListAdapter.OnItemClickListener {
    private SmartRefreshLayout srMsgList;
    private RecyclerView rlMsgList;

    /**
     * The adapter is built with the activity, before any view exists, and is attached to the
     * RecyclerView in initMyView.
     */
    private OrderMsgListAdapter mAdapter = new OrderMsgListAdapter();

    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Tells the shared response callback how to merge a page: REFRESH replaces the adapter data
     * and LOAD appends to it. It is set before each list request.
     */
    private int state = REFRESH;

    /**
     * 1-based page number sent with each list request; after a successful response it holds the
     * server's current_page.
     */
    private int cursor;
    /**
     * Server's last_page from the latest successful response; it stays 0 until one arrives.
     */
    private int pageEnd;

    /**
     * Used only on the push path in getIntentData, where the single message from the intent
     * becomes the whole list.
     */
    private List<OrderMsgBean> mList = new ArrayList<>();
    private int mPosition;
    /**
     * Id of the message last tapped; deleteOrderMsg deletes this message after the review screen
     * returns OK. A later tap overwrites it.
     */
    private int msgId;

    /**
     * Starts the list without extras, so getIntentData falls through to a network refresh.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, OrderMsgListActivity.class));
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.title_msg_order));
        initMyView();
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_msg_list;
    }

    private void initMyView() {
        srMsgList = (SmartRefreshLayout) findViewById(R.id.sr_msg_list);
        rlMsgList = (RecyclerView) findViewById(R.id.rl_msg_list);
        findViewById(R.id.btn_back).setOnClickListener(this);
        rlMsgList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        initRefresh();
        // Runs last because both of its branches use the adapter and refresh layout set up above.
        getIntentData();
    }

    /**
     * 有消息时直接进来显示数据
     */
    private void getIntentData() {
        // A push-opened screen shows only the message carried in the intent and sends no request;
        // server data appears on the next pull-to-refresh or OrderMsgEvent.
        boolean isPush = getIntent().getBooleanExtra("isPush", false);
        if (isPush) {
            OrderMsgBean msgBean = (OrderMsgBean) getIntent().getSerializableExtra("msgInfo");
            if (mAdapter == null) {
                mAdapter = new OrderMsgListAdapter();
                mList.add(msgBean);
                mAdapter.setNewData(mList, mContext);
            } else {
                mList.add(msgBean);
                mAdapter.setNewData(mList, mContext);
            }
        } else {
            refresh();
        }
    }

    private void initRefresh() {
        srMsgList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
    }

    /**
     * 收到订单消息事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMsgEvent(OrderMsgEvent e) {
        // Reloads the list from page 1, so the result replaces the list.
        refresh();
    }

    private void refresh() {
        // Starts over at page 1, and the response replaces whatever the adapter holds.
        state = REFRESH;
        cursor = 1;
        getOrderMessageList();
    }

    private void load() {
        // Example: with cursor 2 and pageEnd 3 the request asks for page 3. With cursor 3 and
        // pageEnd 3 the cursor stays at 3, the load indicator is stopped here, and the request for
        // page 3 is still sent.
        if (cursor < pageEnd) {
            cursor++;
        } else {
            cursor = pageEnd;
            srMsgList.finishLoadMore();
        }
        state = LOAD;
        getOrderMessageList();
    }

    private void getOrderMessageList() {
        // Page size is fixed at 10, and the page number is sent as a string.
        ImHttpUtil.getOrderMessageList(cursor + "", "10", new OrderHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only info[0] is parsed. A nonzero code or an empty info array leaves the list
                // as it was, steps a load's cursor back and stops the refresh or load indicator.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // The server's page numbers replace the local ones, so the branches below
                    // compare what the server reports rather than what was requested.
                    cursor = obj.getIntValue("current_page");
                    pageEnd = obj.getIntValue("last_page");
                    List<OrderMsgBean> newList = new ArrayList<>();
                    // A null or empty data array gives an empty list, which on refresh empties the
                    // adapter.
                    if ((jsonArray != null) && (jsonArray.size() > 0)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            OrderMsgBean msgBean = new OrderMsgBean();
                            JSONObject object = jsonArray.getJSONObject(i);
                            String updated_at = object.getString("updated_at");
                            String title = object.getString("title");
                            String content = object.getString("content");
                            // The parse relies on every entry having integer id, orderid and
                            // orderinfo.order_state values and both orderinfo and ordergoods
                            // objects, because these are read and unboxed directly.
                            int orderId = object.getInteger("orderid");
                            int id = object.getInteger("id");
                            int order_state = object.getJSONObject("orderinfo").getInteger("order_state");
                            String shipping_code = object.getJSONObject("orderinfo").getString("shipping_code");
                            String goods_image = object.getJSONObject("ordergoods").getString("goods_image");
                            msgBean.setId(id);
                            msgBean.setOrderid(orderId);
                            msgBean.setTitle(title);
                            msgBean.setContent(content);
                            msgBean.setCreated_at(updated_at);
                            msgBean.setOrder_state(order_state);
                            msgBean.setShipping_code(shipping_code);
                            msgBean.setGoods_image(goods_image);
                            newList.add(msgBean);
                        }
                    }

                    if (state == REFRESH) {
                        mAdapter.setNewData(newList, mContext);
                        srMsgList.finishRefresh();
                    } else if (state == LOAD) {
                        // On a single-page result a load appends nothing, since the refresh
                        // already showed page 1, and turns off further loading.
                        if (pageEnd == 1) {
                            srMsgList.finishLoadMoreWithNoMoreData();
                        } else {
                            // Example: with last_page 4, a response for page 3 is appended and
                            // load-more stays on; a response for page 4 is appended and marked as
                            // the end.
                            if (cursor < pageEnd) {
                                mAdapter.addData(newList, mContext);
                                srMsgList.finishLoadMore();
                            } else if (cursor == pageEnd) {
                                mAdapter.addData(newList, mContext);
                                srMsgList.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    finishFailedLoad();
                }
            }

            @Override
            public void onError(Response<OrderJsonBean> response) {
                super.onError(response);
                finishFailedLoad();
            }
        });
    }

    private void finishFailedLoad() {
        // Undoes the step taken in load so the next load-more asks for the same page again. For
        // example, a failed request for page 3 sets cursor back to 2; a failed refresh leaves
        // cursor at 1.
        if (state == LOAD && cursor > 1) cursor--;
        // Both indicators are stopped because this handler serves refresh and load alike.
        srMsgList.finishRefresh();
        srMsgList.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        }
    }

    /**
     * 点击item查看订单详情
     */
    @Override
    public void OnItemClickListener(int position, List<OrderMsgBean> data) {
        OrderMsgBean msgBean = data.get(position);
        // Saved before the request so deleteOrderMsg can later act on this message.
        msgId = msgBean.getId();
        int orderId = msgBean.getOrderid();
        // A detail screen opens only when this request succeeds and its body has code 0.
        ShopHttpUtil.getOrderDetail(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setData(response);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setData(Response<String> response) {
        String result = response.body();
        if (!TextUtils.isEmpty(result)) {
            JSONObject obj = JSON.parseObject(result);
            if (obj.getIntValue("code") == 0) {
                JSONArray array = obj.getJSONObject("info").getJSONArray("data");
                JSONObject orderObj;
                // With exactly one entry that entry is used; with two or more, the entry at index
                // 1 is used.
                if (array.size() == 1) {
                    orderObj = array.getJSONObject(0);
                } else {
                    orderObj = array.getJSONObject(1);
                }
                JSONObject orderInfoObj = orderObj.getJSONObject("orderinfo");
                int order_state = orderInfoObj.getInteger("order_state");
                int order_id = orderInfoObj.getInteger("order_id");
                intent2Detail(order_state, order_id);
            } else if (obj.getInteger("code") == 10019) {
                ToastUtil.show("该订单不存在");
            }
        }
    }

    private void intent2Detail(int order_state, int id) {
        // Request codes match the state values, except the canceled screen, which uses 100;
        // onActivityResult acts only on 40. State 20 starts through its own forward helper, not
        // for a result, and any other state opens nothing.
        switch (order_state) {
            case 0://已取消
                Intent closedIntent = new Intent(mContext, MyOrderClosedActivity.class);
                closedIntent.putExtra("id", id).putExtra("isMsg", true);
                startActivityForResult(closedIntent, 100);
                break;
            case 10://未付款
                Intent unPayIntent = new Intent(mContext, MyOrderUnPayActivity.class);
                unPayIntent.putExtra("id", id).putExtra("isMsg", true);
                startActivityForResult(unPayIntent, 10);
                break;
            case 20://待发货
                MyOrderUnSendActivity.forward(mContext, id);
                break;
            case 30://待收货
                Intent sendedIntent = new Intent(mContext, MyOrderSendedActivity.class);
                sendedIntent.putExtra("id", id).putExtra("isMsg", true);
                startActivityForResult(sendedIntent, 30);
                break;
            case 40://待评价
                Intent finishIntent = new Intent(mContext, MyOrderFinishActivity.class);
                finishIntent.putExtra("id", id).putExtra("isMsg", true);
                startActivityForResult(finishIntent, 40);
                break;
        }
    }

    /**
     * 删除订单消息
     */
    private void deleteOrderMsg() {
        // On code 0 the list is reloaded from page 1, so the list reflects the deletion.
        ImHttpUtil.deleteOrderMessage(msgId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        refresh();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void refreshData(int position, List<OrderMsgBean> data) {
        mAdapter.reomoveData(position, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 40) {//待评价页成功返回时删除订单消息
            deleteOrderMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in main, so the destroyed activity gets no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
