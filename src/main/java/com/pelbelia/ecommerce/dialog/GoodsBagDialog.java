/*
 * Shows a bottom-anchored, paged list of goods for a live room, and lets the user open a goods
 * detail or their order list. onActivityCreated binds the views and calls refresh, which resets to
 * page 1 and asks getGoodsList to choose whose goods to load. getGoodListO requests that page and,
 * on a zero code, hands the JSON to setDate, which updates the count, the empty view and the
 * adapter. Pull-down and pull-up gestures call refresh and load. The fields state, curPage and
 * pageEnd are shared between these calls and the async callback: they decide which indicator to
 * stop and whether rows replace or extend the list.
 */
package com.pelbelia.ecommerce.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.activity.GoodsDetailActivity;
import com.pelbelia.ecommerce.adapter.LiveRoomGoodsListAdapter;
import com.pelbelia.ecommerce.bean.GoodsBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.order.MyOrderList2Activity;

import java.util.List;

/*
  商品列表
 */
public class GoodsBagDialog extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Static hook read by every PatchProxy.proxy guard in this class; each method body runs only
     * when that call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycleGoodsList;
    private LiveRoomGoodsListAdapter mAdapter = new LiveRoomGoodsListAdapter();
    private String type;
    private TextView tvGoodsNum;
    private RelativeLayout rlNoGoods;
    private TextView tvNoTips;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Set by refresh or load just before a request, and read in the callback to pick finishRefresh
     * or finishLoadMore and to choose between replacing and appending rows.
     */
    private int state = REFRESH;
    /**
     * curPage is the 1-based page to request, overwritten by the server's current_page after each
     * success; pageEnd is the last_page from the latest response, 0 until one arrives.
     */
    private int curPage, pageEnd;
    /**
     * Only assigned in getGoodsList for the audience type, so for an anchor it stays null when
     * passed to the detail screen.
     */
    private String liverId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_bag;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        // Full-width, content-height window pinned to the bottom with a slide-up animation.
        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 1393, new Class[]{Window.class}, Void.TYPE).isSupported) {
            window.setWindowAnimations(R.style.bottomToTopAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1394, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // A missing "type" argument leaves this null, and the later type.equals calls would
            // then throw.
            type = getArguments().getString("type");
            tvGoodsNum = (TextView) findViewById(R.id.tv_goods_tootle_num);
            recycleGoodsList = (RecyclerView) findViewById(R.id.recycle_goods_list);
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            rlNoGoods = (RelativeLayout) findViewById(R.id.rl_no_goods);
            tvNoTips = (TextView) findViewById(R.id.tv_no_tips);

            // Views are looked up first because the response callback writes to refreshLayout,
            // tvGoodsNum and the empty view; the adapter already exists as a field, so an early
            // response can still fill it.
            refresh();
            initRefresh();
            TextView tvMyOrder = (TextView) findViewById(R.id.tv_my_order);
            // An anchor does not see the order entry; INVISIBLE still keeps its space in the
            // layout.
            if (type.equals("anchor")) {
                tvMyOrder.setVisibility(View.INVISIBLE);
            } else {
                tvMyOrder.setVisibility(View.VISIBLE);
            }
            tvMyOrder.setOnClickListener(this);
            recycleGoodsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            initAdapter();
            recycleGoodsList.setAdapter(mAdapter);
            findViewById(R.id.img_close_goods_list).setOnClickListener(this);
        }
    }

    /**
     * Tapping an item's look action opens GoodsDetailActivity with the host id and the tapped
     * GoodsBean, then closes this dialog.
     */
    private void initAdapter() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1395, new Class[]{}, Void.TYPE).isSupported) {
            mAdapter.setOnItemClickListener(new LiveRoomGoodsListAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLookClick(int position, GoodsBean goodsBean) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position), goodsBean}, this, changeQuickRedirect, false, 1403, new Class[]{Integer.TYPE, GoodsBean.class}, Void.TYPE).isSupported) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("liver_id", liverId);
                        intent.putExtra("goodsInfo", goodsBean);
                        startActivity(intent);
                        dismiss();
                    }
                }
            });
        }
    }

    /*        获取商品列表     */
    private void getGoodListO(String uid) {
        // Requests page curPage of the given user's goods with a page size of 10, both sent as
        // strings; for example page 2 becomes "2" and "10".
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 1396, new Class[]{String.class}, Void.TYPE).isSupported) {
            ShopHttpUtil.getAudienceGoodsList(uid, "" + curPage, "" + 10, new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<String> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1404, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        String result = response.body();
                        // An empty body is treated the same as a non-zero code: only the active
                        // indicator is stopped, and the list and count stay as they were.
                        JSONObject obj = TextUtils.isEmpty(result) ? null : JSON.parseObject(result);
                        if (obj != null && obj.getIntValue("code") == 0) {
                            setDate(obj);
                        } else if (state == REFRESH) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network error only the indicator matching the current state is stopped,
                    // so a failed load-more keeps the rows already shown.
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1405, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        if (state == REFRESH) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * An anchor loads their own goods using the logged-in uid, and an audience member loads the
     * host's goods using the liver_id argument; any other type sends no request.
     */
    private void getGoodsList() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1397, new Class[]{}, Void.TYPE).isSupported) {
            if (type.equals("anchor")) {
                getGoodListO(CommonAppConfig.getInstance().getUid());
            } else if (type.equals("audience")) {
                liverId = getArguments().getString("liver_id");
                getGoodListO(liverId);
            }
        }
    }

    /**
     * Re-checks the zero code, then takes info.data, current_page, last_page and total from the
     * response; curPage is replaced by the server's page, so later loads step on from what the
     * server reported.
     */
    private void setDate(JSONObject obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1398, new Class[]{JSONObject.class}, Void.TYPE).isSupported && obj.getIntValue("code") == 0) {
            JSONArray data = obj.getJSONObject("info").getJSONArray("data");
            curPage = obj.getJSONObject("info").getIntValue("current_page");
            pageEnd = obj.getJSONObject("info").getIntValue("last_page");
            int total = obj.getJSONObject("info").getIntValue("total");
            // Shows the total with a suffix meaning "items", for example 12 becomes "12件商品".
            tvGoodsNum.setText(total + "件商品");

            // A total of zero hides the list and shows the empty panel; the anchor text means that
            // no goods are linked yet, while the audience text means that there are no goods.
            if (total == 0) {
                refreshLayout.setVisibility(View.GONE);
                rlNoGoods.setVisibility(View.VISIBLE);
                if (type.equals("anchor")) {
                    tvNoTips.setText("暂未关联商品");
                } else {
                    tvNoTips.setText("暂无商品");
                }
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                rlNoGoods.setVisibility(View.GONE);
            }

            List<GoodsBean> list = JSON.parseArray(data.toJSONString(), GoodsBean.class);
            // A refresh replaces every row with page 1. A load appends rows, and the branches
            // below choose whether more pages may follow.
            if (state == REFRESH) {
                mAdapter.setNewData(list, mContext, type);
                refreshLayout.finishRefresh();
            } else if (state == LOAD) {
                // With only one page, a load appends nothing and turns off further loading.
                if (pageEnd == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example with last_page 3: page 2 is appended and loading stays on, while
                    // page 3 is appended and loading is marked as finished.
                    if (curPage < pageEnd) {
                        mAdapter.addData(list, mContext, type);
                        refreshLayout.finishLoadMore();
                    } else if (curPage == pageEnd) {
                        mAdapter.addData(list, mContext, type);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }

    /**
     * Only the page and state are reset here; pageEnd keeps its old value until the response
     * replaces it.
     */
    private void refresh() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1399, new Class[]{}, Void.TYPE).isSupported) {
            state = REFRESH;
            curPage = 1;
            getGoodsList();
        }
    }

    /**
     * Steps to the next page while below pageEnd; otherwise it stays on pageEnd and stops the
     * indicator, yet still sends a request for that same page.
     */
    private void load() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1400, new Class[]{}, Void.TYPE).isSupported) {
            if (curPage < pageEnd) {
                curPage++;
            } else {
                curPage = pageEnd;
                refreshLayout.finishLoadMore();
            }
            // The state is set before the request so that the callback finishes the load indicator
            // rather than the refresh one.
            state = LOAD;
            getGoodsList();
        }
    }

    /**
     * Pull-down calls refresh and pull-up calls load.
     */
    private void initRefresh() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1401, new Class[]{}, Void.TYPE).isSupported) {
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1406, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        load();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1407, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                        refresh();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1402, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            // Close just dismisses; the order entry opens the order list with extras isLive,
            // isList "no" and a state meaning "all", then dismisses.
            if (id == R.id.img_close_goods_list) {
                dismiss();
            } else if (id == R.id.tv_my_order) {
                Intent intent = new Intent(mContext, MyOrderList2Activity.class);
                intent.putExtra("isLive", "isLive").putExtra("isList", "no").putExtra("state", "全部");
                startActivity(intent);
                dismiss();
            }
        }
    }
}
