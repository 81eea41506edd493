/*
 * Lists entries from the getSignUp endpoint and opens the profile of an entry's sign-up user when
 * it is tapped. init registers for OtherEvent, sets up the refresh layout and the list with its
 * empty view, then makes the first request, and each OtherEvent repeats it. Type 1 replies replace
 * the rows and end any refresh, and onDestroyView drops the registration.
 */
package com.drasalin.game.fragment.other;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.PersonCenterActivity;
import com.drasalin.game.adapter.PrizeAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.OtherEvent;
import com.drasalin.game.bean.PrizeBean;
import com.drasalin.game.bean.RootBean;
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

public class PrizeFragment extends BaseFragment {
    @BindView(R.id.rv_prize)
    RecyclerView rvPrize;
    private List<PrizeBean> list = new ArrayList<>();
    private PrizeAdapter adapter;
    @BindView(R.id.refresh_prize)
    SmartRefreshLayout refresh_prize;

    @Override
    protected int getLayout() {
        return R.layout.fragment_prize;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            // PrizeFragment.this is the same object as this, so the isRegistered check above
            // matches this registration.
            EventBus.getDefault().register(PrizeFragment.this);
        }
        // Inflated against a throwaway parent with attachToRoot false, so the view keeps its
        // layout params but has no parent.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        // Pull and load-more are both off, so the listener only matters if a refresh is started
        // some other way.
        refresh_prize.setEnableRefresh(false);
        refresh_prize.setEnableLoadMore(false);
        refresh_prize.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getSignUp();
            }
        });
        rvPrize.setLayoutManager(new LinearLayoutManager(mContext));
        rvPrize.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 22));
        adapter = new PrizeAdapter(this, list);
        adapter.setEmptyView(true, empty);
        rvPrize.setAdapter(adapter);
        adapter.setOnPrizeClickListener(new PrizeAdapter.PrizeClickListener() {
            @Override
            public void onPrizeClick(PrizeBean prizeBean, View view) {
                Intent i = new Intent(mContext, PersonCenterActivity.class);
                // Passes the userid of the entry's sign-up under the "seqid" extra, the same key
                // PopularityFragment uses for its user seqid.
                i.putExtra("seqid", prizeBean.getSignUp().getUserid());
                startActivity(i);
            }
        });
        getSignUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherRefreshEvent(OtherEvent otherEvent) {
        // Each OtherEvent reloads the list on the main thread.
        getSignUp();
    }

    private void getSignUp() {
        Map<String, Object> params = new HashMap<>();
        // Only the header map is sent, tagged type 1 for onSuccess and onFailure.
        params.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/event/getSignUp.do", 1, params);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(PrizeFragment.this);
        super.onDestroyView();
    }

    @Override
    protected void onSuccess(int type, String result) {
        if (type == 1) {
            RootBean<PrizeBean> rootBean = RootBean.fromJson(result, PrizeBean.class);
            // A reply that fails to parse or lacks data keeps the current rows and leaves the
            // refresh running.
            if (rootBean == null) {
                return;
            }
            if (rootBean.getData() == null) {
                return;
            }
            adapter.setNewData(rootBean.getData());
            // setNewData runs even after the view is gone; only finishRefresh needs the bound
            // layout.
            if (refresh_prize != null) {
                refresh_prize.finishRefresh();
            }
        }
    }

    @Override
    protected void onFailure(int type, String error) {
        if (type == 1) {
            // A failure only stops the refresh, and the rows are kept.
            if (refresh_prize != null) {
                refresh_prize.finishRefresh();
            }
        }
    }
}
