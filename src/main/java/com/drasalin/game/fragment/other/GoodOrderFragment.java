/*
 * Shows a list of orders fetched from the goodHelpplay endpoint for the stored user, loaded once
 * in init and again whenever an OtherEvent is posted. init wires the adapter, the click and scroll
 * listeners, and then makes the first request. Replies come back through onSuccess or onFailure
 * tagged with request type 1, which replace the adapter data and end any refresh. The EventBus
 * registration made in init is removed in onDestroyView.
 */
package com.drasalin.game.fragment.other;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.PlayForOrderDetailActivity;
import com.drasalin.game.adapter.OrderAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.OrderBean;
import com.drasalin.game.bean.OtherEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.view.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodOrderFragment extends BaseFragment {
    @BindView(R.id.rv_good_order)
    RecyclerView rvGoodOrder;
    private List<OrderBean> list = new ArrayList<>();
    private OrderAdapter adapter;
    @BindView(R.id.refresh_good_order)
    SmartRefreshLayout refresh_good_order;

    @Override
    protected int getLayout() {
        return R.layout.fragment_good_order;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so this guard lets init run
        // again on a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The throwaway LinearLayout only supplies layout params for inflation. attachToRoot is
        // false, so the empty view has no parent when it is handed to the adapter.
        View emptyOtherOrder = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        // With pull-to-refresh and load-more both off, this listener only runs if a refresh is
        // started some other way.
        refresh_good_order.setEnableRefresh(false);
        refresh_good_order.setEnableLoadMore(false);
        refresh_good_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                goodHelpplay();
            }
        });
        adapter = new OrderAdapter(this, list);
        adapter.setEmptyView(true, emptyOtherOrder);
        rvGoodOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoodOrder.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 16));
        rvGoodOrder.setAdapter(adapter);
        adapter.setOnOrderClickListener(new OrderAdapter.OrderClickListener() {
            @Override
            public void onOrderClick(OrderBean orderBean, View view) {
                Intent intent = new Intent(mContext, PlayForOrderDetailActivity.class);
                // The detail screen receives the order's helpplay seqid under the "seqid" extra.
                intent.putExtra("seqid", orderBean.getHelpplay().getSeqid());
                startActivity(intent);
            }
        });
        rvGoodOrder.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads pause while the list is dragged or settling and resume once it
                // comes to rest. Any exception from Glide is printed and swallowed, so a scroll
                // callback never fails because of it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(mContext).resumeRequests();//恢复Glide加载图片
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide.with(mContext).pauseRequests();//禁止Glide加载图片
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            Glide.with(mContext).pauseRequests();//禁止Glide加载图片
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        goodHelpplay();
    }

    /**
     * Every OtherEvent reloads the list, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherRefreshEvent(OtherEvent otherEvent) {
        goodHelpplay();
    }

    private void goodHelpplay() {
        Map<String, Object> params = new HashMap<>();
        params.put("head", AppVersionUtils.getMap(mContext));
        // Requires a stored user. The request carries the client header map plus that user's
        // seqid, and type 1 routes the reply to the type 1 branches below.
        params.put("userid", DaoManager.getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/goodHelpplay.do", 1, params);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching the fragment after its views are released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    protected void onSuccess(int type, String result) {
        if (type == 1) {
            RootBean<OrderBean> rootBean = RootBean.fromJson(result, OrderBean.class);
            // A reply that fails to parse or has no data leaves the list unchanged and also leaves
            // the refresh indicator running.
            if (rootBean == null) {
                return;
            }
            if (rootBean.getData() == null) {
                return;
            }
            adapter.setNewData(rootBean.getData());
            // The field is null once the binding is cleared, so a late reply only updates the
            // adapter.
            if (refresh_good_order != null) {
                refresh_good_order.finishRefresh();
            }
        }
    }

    @Override
    protected void onFailure(int type, String error) {
        // A failure keeps the current rows and only ends the refresh animation.
        if (type == 1) {
            if (refresh_good_order != null) {
                refresh_good_order.finishRefresh();
            }
        }
    }
}
