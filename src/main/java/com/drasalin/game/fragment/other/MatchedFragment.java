/*
 * Lists items from the historyGame endpoint and opens a review page for a tapped item in a web
 * view. init registers for OtherEvent, configures the refresh layout, sets up the adapter with an
 * empty view and makes the first request, and each OtherEvent repeats that request. Replies tagged
 * type 1 replace the adapter's rows, and the registration is dropped in onDestroyView.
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
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.adapter.MatchedAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.MatchedBean;
import com.drasalin.game.bean.OtherEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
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

public class MatchedFragment extends BaseFragment {

    @BindView(R.id.rv_matched)
    RecyclerView rvMatched;
    private List<MatchedBean> list = new ArrayList<>();
    private MatchedAdapter adapter;
    @BindView(R.id.refresh_matched)
    SmartRefreshLayout refresh_matched;

    @Override
    protected int getLayout() {
        return R.layout.fragment_matched;
    }

    @Override
    protected void init() {
        // This guard keeps a second init from registering the fragment twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before the adapter is created, since it only touches the refresh layout.
        initData();
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        rvMatched.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MatchedAdapter(this, list);
        rvMatched.setAdapter(adapter);
        adapter.setEmptyView(true, empty);
        adapter.setOnMatchClickListener(new MatchedAdapter.MatchClickListener() {
            @Override
            public void onMatchClick(MatchedBean matchedBean) {
                // The page URL carries the item's seqid and the stored user's seqid. For example,
                // item 7 for user 42 ends in ?seqid=7&userid=42, and the URL is passed under the
                // "url" extra.
                String url = "http://203.0.113.10/game_inter/h5/ReviewDetail2.html?seqid=" + matchedBean.getSeqid()
                        + "&userid=" + DaoManager.getUserBean().getSeqid();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });
        historyGame();
    }

    private void initData() {
        // Both gestures are off, so onRefresh below fires only if a refresh is started another
        // way.
        refresh_matched.setEnableRefresh(false);
        refresh_matched.setEnableLoadMore(false);
        refresh_matched.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                historyGame();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherRefreshEvent(OtherEvent otherEvent) {
        historyGame();
    }

    private void historyGame() {
        // Sends only the client header map, with no user id added.
        Map<String, Object> params = new HashMap<>();
        params.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/event/historyGame.do", 1, params);
    }

    @Override
    protected void onSuccess(int type, String result) {
        if (type == 1) {
            // The raw RootBean type means getData is handed to setNewData without a type check.
            RootBean rootBean = RootBean.fromJson(result, MatchedBean.class);
            if (rootBean == null) {
                return;
            }
            if (rootBean.getData() == null) {
                return;
            }
            // Returns before setNewData when the refresh layout is unbound, so a reply arriving
            // after the view is gone changes nothing.
            if (refresh_matched == null) {
                return;
            }
            adapter.setNewData(rootBean.getData());
            refresh_matched.finishRefresh();
        }
    }

    @Override
    protected void onFailure(int type, String error) {
        if (type == 1) {
            // A failure keeps the existing rows and only stops the refresh animation.
            if (refresh_matched != null) {
                refresh_matched.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in init before the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
