/*
 * Shows a three-column grid of games that the user can pick to publish a request for, loaded from
 * a server and reloaded by pulling down. init sets up the grid, the item click and the refresh
 * listener, then calls gameName. gameName posts a request tagged with flag 1, and the result comes
 * back through onSuccess or onFailure under that same flag. Those two methods either swap in the
 * new game list or stop the refresh indicator.
 */
package com.drasalin.game.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.activity.PublishNeedsPlayForOneActivity;
import com.drasalin.game.adapter.PublishNeedsAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.GameBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.view.DividerGridItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 快速发布
 */

public class QuickPublishFragment extends BaseFragment {

    @BindView(R.id.rv_publish_needs)
    RecyclerView rvPublishNeeds;
    @BindView(R.id.refresh_publish_needs)
    SmartRefreshLayout refreshPublishNeeds;
    @BindView(R.id.rl_fragment_quick_publish)
    RelativeLayout rlFragmentQuickPublish;
    Unbinder unbinder;
    private PublishNeedsAdapter adapter;
    private List<GameBean> list = new ArrayList<GameBean>();
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_quick_publish;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);
        StatusBarUtil.setTransparentForImageView(mContext, rlFragmentQuickPublish);
        initData();

        // The adapter gets the still-empty list here, so the grid starts blank until the first
        // response replaces its data.
        adapter = new PublishNeedsAdapter(list);
        rvPublishNeeds.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPublishNeeds.addItemDecoration(new DividerGridItemDecoration(mContext, 22));
        rvPublishNeeds.setAdapter(adapter);

        adapter.setOnPublishNeedsClickListener(new PublishNeedsAdapter.PublishNeedsClickListener() {
            @Override
            public void onPublishNeedsClick(GameBean mGameBean, View itemView) {
                // The chosen game's id, logo and name go to the publish screen as extras, so that
                // screen depends on these three key strings.
                Intent intent = new Intent(mContext, PublishNeedsPlayForOneActivity.class);
                intent.putExtra("gameSeqid", mGameBean.getSeqid());
                intent.putExtra("game_logo", mGameBean.getGame_logo());
                intent.putExtra("game_name", mGameBean.getSname());
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is enabled, and each refresh fetches the whole list again rather
        // than appending a page.
        refreshPublishNeeds.setEnableLoadMore(false);
        refreshPublishNeeds.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                gameName();
            }
        });

        // Fetches the first list as soon as the views are ready, without waiting for a pull.
        gameName();
    }

    private void initData() {
    }


    private void gameName() {
        Map<String, Object> map = new HashMap<>();
        // Each request carries the device and app details from AppVersionUtils under the "head"
        // key.
        map.put("head", AppVersionUtils.getMap(mContext));
        // Flag 1 is what sends this response to case 1 in onSuccess and onFailure, so the two must
        // match.
        post("http://203.0.113.11/game_inter/base/gameName.do", 1, map);
    }

    @Override
    protected void onSuccess(int flag, String json) {
        switch (flag) {
            case 1:
                // If parsing fails or the payload has no data, nothing below runs: the grid keeps
                // its old items and the refresh is not finished here.
                RootBean<GameBean> mRootBean = RootBean.fromJson(json, GameBean.class);
                if (mRootBean != null && mRootBean.getData() != null) {
                    // The field is pointed at the new list and the adapter gets the same list, so
                    // both stay in step.
                    list = mRootBean.getData();
                    adapter.setNewData(list);
                    refreshPublishNeeds.finishRefresh();
                }
                break;

        }
    }

    @Override
    protected void onFailure(int flag, String json) {
        switch (flag) {
            case 1:
                // Stops the spinner on failure so the user can pull again to retry.
                refreshPublishNeeds.finishRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
