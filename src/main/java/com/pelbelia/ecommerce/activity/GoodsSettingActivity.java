/*
 * Shows the anchor's goods as a paged list with pull-to-refresh and load-more, and lets each item
 * be switched between added and removed. refresh() and load() set the shared cursor and state
 * fields and then call getGoodsList(), whose response goes to setDate(). The state field decides
 * whether a page replaces the adapter data or is appended, and which indicator finishLoading()
 * stops. cursor and pageEnd are overwritten from each response, so load() depends on an earlier
 * response having set pageEnd. An item click sends an add or remove request through
 * setGoodsAbout(), and when the server agrees, refreshData() flips that item's state locally
 * instead of reloading the list.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.GoodsSettingListAdapter;
import com.pelbelia.ecommerce.bean.GoodsBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品设置界面
 */
public class GoodsSettingActivity extends AbsActivity {

    private RecyclerView mRecycleList;
    private GoodsSettingListAdapter mAdapter = new GoodsSettingListAdapter();
    private int mPosition;
    private SmartRefreshLayout refreshLayout;
    /**
     * REFRESH and LOAD are the two values of state. It is set before each request and read in the
     * callbacks, so it always reflects the last request started.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    private int state = 0;
    /**
     * Page number sent to the server. refresh() resets it to 1, load() advances it, and
     * current_page from each successful response overwrites it.
     */
    private int cursor;
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * Last page number reported by the server; it stays 0 until the first successful response.
     */
    private int pageEnd;
    private RelativeLayout rlNoGoods;
    private TextView tvNoTips;
    /**
     * Records whether the last add or remove request was accepted by the server.
     */
    private boolean isSuccess = true;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, GoodsSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_setting;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.title));
        setTitle(WordUtil.getString(R.string.text_goods_setting_title));
        mRecycleList = (RecyclerView) findViewById(R.id.recycle_goods_setting_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        rlNoGoods = findViewById(R.id.rl_no_goods);
        tvNoTips = findViewById(R.id.tv_no_tips);

        // The first page is requested before the adapter is attached; its response is handled
        // later in a callback.
        refresh();
        initRefresh();
        mRecycleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GoodsSettingListAdapter.OnItemClickListener() {
            @Override
            public void onLookClick(int position, List<GoodsBean> list) {
                GoodsBean goodsBean = list.get(position);
                if (goodsBean.getState() == 1) {
                    setGoodsAbout("cancel", goodsBean.getGoods_commonid() + "", position, list);
                } else {
                    setGoodsAbout("related", goodsBean.getGoods_commonid() + "", position, list);
                }
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // Requests page number cursor with a page size of 10, both sent as strings.
        ShopHttpUtil.getAnchorGoodsList(cursor + "", "10", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A refresh clears the list before parsing, although setDate() then replaces the
                // list with the parsed page.
                if (state == REFRESH) {
                    list.clear();
                }
                String info = response.body();
                // An empty body is not parsed, and the refresh or load-more indicator is stopped.
                if (!TextUtils.isEmpty(info)) {
                    JSONObject obj = JSON.parseObject(info);
                    setDate(obj);
                } else {
                    finishLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show("网络异常，请稍后重试");
                finishLoading();
                // After an error the list is hidden and the empty view is shown only when no
                // goods are displayed.
                if (mAdapter.getItemCount() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    rlNoGoods.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stops whichever indicator matches the current state, so the spinner does not keep running
     * when no data is applied.
     */
    private void finishLoading() {
        if (state == REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 数据处理
     */
    private void setDate(JSONObject object) {
        // On a non-zero code nothing is updated and the indicators are stopped.
        if (object.getIntValue("code") != 0) {
            finishLoading();
        } else {
            JSONObject jsonObject = object.getJSONObject("info");

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            // For example, info {current_page: 2, last_page: 3, total: 25} sets cursor to 2 and
            // pageEnd to 3.
            cursor = object.getJSONObject("info").getIntValue("current_page");
            pageEnd = object.getJSONObject("info").getIntValue("last_page");
            int total = object.getJSONObject("info").getIntValue("total");
            // list now holds only this page's goods, not all pages loaded so far.
            list = JSON.parseArray(jsonArray.toJSONString(), GoodsBean.class);

            // Visibility follows total, the server's count across all pages, not the size of this
            // page.
            if (total == 0) {
                refreshLayout.setVisibility(View.GONE);
                rlNoGoods.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                rlNoGoods.setVisibility(View.GONE);
            }

            if (state == REFRESH) {
                mAdapter.setNewData(list, mContext);
                refreshLayout.finishRefresh();
            } else if (state == LOAD) {
                // When there is only one page, a load-more response is not appended and the
                // no-more state is shown.
                if (pageEnd == 1) {
                    //没有更多
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (cursor < pageEnd) {
                    mAdapter.addData(list, mContext);
                    refreshLayout.finishLoadMore();
                } else if (cursor == pageEnd) {
                    //没有更多
                    mAdapter.addData(list, mContext);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Resets to page 1 and marks the request as a refresh so that the callback replaces the
        // list.
        state = REFRESH;
        cursor = 1;
        getGoodsList();
    }

    /**
     * 加载更多
     */
    private void load() {
        // With cursor 2 and pageEnd 3, page 3 is requested. With cursor 3 and pageEnd 3, the
        // indicator is stopped and page 3 is requested again. Before any response, pageEnd is 0,
        // so cursor becomes 0.
        if (cursor < pageEnd) {
            cursor++;
        } else {
            cursor = pageEnd;
            refreshLayout.finishLoadMore();
        }
        state = LOAD;
        getGoodsList();
    }

    /**
     * 刷新控件
     */
    private void initRefresh() {
        // Pulling down calls refresh(); pulling up calls load().
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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

    /**
     * 刷新数据
     *
     * @param position 要刷新数据的position
     */
    private void refreshData(int position, List<GoodsBean> datas) {
        // Flips only the local state: 0 becomes 1 and any other value becomes 0, then just that
        // row is redrawn.
        if (datas.get(position).getState() == 0) {
            datas.get(position).setState(1);
        } else {
            datas.get(position).setState(0);
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * 添加 移除 商品
     */
    private void setGoodsAbout(String op, String goodId, final int position, final List<GoodsBean> datas) {
        // Nothing changes unless the reply's info array is non-empty; a null or empty array is
        // only logged, with no toast and no change to the item.
        ShopHttpUtil.setLiveGoodsState(op, goodId, new OrderHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info == null || info.length == 0) {
                    Log.d("DevLog", "GoodsSettingActivity===========");
                } else {
                    // Code 0 flips the item; any other code leaves it as it was and shows a
                    // failure toast.
                    if (code == 0 && info.length > 0) {
                        isSuccess = true;
                        refreshData(position, datas);
                    } else {
                        isSuccess = false;
                        ToastUtil.show("操作失败");
                    }
                }

            }

            @Override
            public void onError(Response<OrderJsonBean> response) {
                super.onError(response);
                // A network error shows a toast and leaves the item unchanged.
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }
}
