/*
 * Shows a three-column grid of games loaded from the server, with pull-to-refresh and a
 * placeholder view for an empty list. init builds the adapter around the list, which starts empty,
 * and sets the click, scroll and refresh listeners. It then makes the first request through
 * gameName. The reply comes back through onSuccess or onFailure under flag 1, and both end the
 * refresh spinner. Tapping a game opens PublishNeedsPlayForOneActivity with that game's id, logo
 * and name.
 */
package com.drasalin.game.fragment.play;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.PublishNeedsPlayForOneActivity;
import com.drasalin.game.adapter.PublishNeedsAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.GameBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.view.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishNeedsFragment extends BaseFragment {
    @BindView(R.id.rv_publish_needs)
    RecyclerView rvPublishNeeds;
    @BindView(R.id.refresh_publish_needs)
    SmartRefreshLayout refreshPublishNeeds;
    private PublishNeedsAdapter adapter;
    /**
     * The adapter starts with this empty list. onSuccess later points the field at a new list
     * instead of filling this one, so the new data reaches the adapter only through setNewData.
     */
    private List<GameBean> list = new ArrayList<>();
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_publish_needs;
    }

    @Override
    protected void init() {
        initData();
        // A throwaway LinearLayout is passed as the parent with attachToRoot false. The layout
        // params of the XML root are then resolved without attaching the view anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_receiver_for_order, new LinearLayout(mContext), false);
        adapter = new PublishNeedsAdapter(list);
        adapter.setEmptyView(true, emptyView);
        rvPublishNeeds.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPublishNeeds.addItemDecoration(new DividerGridItemDecoration(mContext, 22));
        rvPublishNeeds.setAdapter(adapter);
        adapter.setOnPublishNeedsClickListener(new PublishNeedsAdapter.PublishNeedsClickListener() {
            @Override
            public void onPublishNeedsClick(GameBean bean, View view) {
                Intent intent = new Intent(mContext, PublishNeedsPlayForOneActivity.class);
                intent.putExtra("gameSeqid", bean.getSeqid());
                intent.putExtra("game_logo", bean.getGame_logo());
                intent.putExtra("game_name", bean.getSname());
                startActivity(intent);
            }
        });
        // 设置滑动监听，根据状态Glide停止加载图片
        rvPublishNeeds.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both pause Glide's image requests, and idle resumes them.
                // Images therefore load only while the grid is still.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // getContext() returns null once the fragment is detached, and Glide.with
                        // can reject a context whose activity is already destroyed. Each call is
                        // therefore guarded, and any exception is only printed.
                        try {
                            if (getContext() !=null ) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (getContext() !=null ) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() !=null ) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Only pull-to-refresh is enabled. Each refresh asks for the whole list again through
        // gameName.
        refreshPublishNeeds.setEnableLoadMore(false);
        refreshPublishNeeds.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                gameName();
            }
        });

        // First load. The grid shows the empty view until the reply arrives.
        gameName();
    }

    private void initData() {

    }

    private void gameName() {
        // The "head" entry carries the map from AppVersionUtils. Flag 1 tags the reply so that
        // onSuccess and onFailure can tell this request apart.
        Map<String, Object> params = new HashMap<>();
        params.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.11/game_inter/base/gameName.do", 1, params);
    }

    @Override
    protected void onSuccess(int flag, String json) {
        if (flag == 1) {
            // A reply that does not parse gives a null rootBean and is passed on to onFailure,
            // which still ends the refresh.
            RootBean<GameBean> rootBean = RootBean.fromJson(json, GameBean.class);
            if (rootBean != null) {
                if (rootBean.getData() != null) {
                    this.list = rootBean.getData();
                    // The reply can arrive after unbind has set the bound views to null, so each
                    // view is checked before it is used.
                    if (adapter != null) {
                        adapter.setNewData(list);
                    }
                    if (refreshPublishNeeds != null) {
                        refreshPublishNeeds.finishRefresh();
                    }
                }
            } else {
                onFailure(flag, json);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String msg) {
        // Only flag 1 is handled here. The spinner stops whether the request itself failed or
        // onSuccess could not parse the reply.
        if (flag == 1) {
            if (refreshPublishNeeds != null) {
                refreshPublishNeeds.finishRefresh();
            }
        }
    }
}
