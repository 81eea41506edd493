/*
 * Shows users from the hothander endpoint in a three-column grid and opens a user's profile screen
 * on tap. init registers for OtherEvent, configures the refresh layout, builds the grid and
 * adapter, then requests the data, and every OtherEvent requests it again. Type 1 replies replace
 * the grid's rows, and onDestroyView drops the EventBus registration.
 */
package com.drasalin.game.fragment.other;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.PersonCenterActivity;
import com.drasalin.game.adapter.PopularityAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.OtherEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.view.DividerGridItemDecoration;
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

public class PopularityFragment extends BaseFragment {

    @BindView(R.id.rv_popularity)
    RecyclerView rvPopularity;
    private List<UserBean> list = new ArrayList<>();
    private PopularityAdapter adapter;
    @BindView(R.id.refresh_popularity)
    SmartRefreshLayout refresh_popularity;
    @Override
    protected int getLayout() {
        return R.layout.fragment_popularity;
    }

    @Override
    protected void init() {
        // Prevents a double registration if init runs again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        View emptyOtherOrder = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        // Three users per row.
        rvPopularity.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPopularity.addItemDecoration(new DividerGridItemDecoration(mContext, 17));
        adapter = new PopularityAdapter(this, list);
        adapter.setEmptyView(true, emptyOtherOrder);
        rvPopularity.setAdapter(adapter);
        adapter.setOnPopulartityClickListener(new PopularityAdapter.PopulartityClickListener() {
            @Override
            public void onPopulartityClick(UserBean userBean, View view) {
                Intent intent = new Intent(mContext, PersonCenterActivity.class);
                // The profile screen gets seqid as an int. "15" becomes 15 and a null seqid
                // becomes 0, while a non-numeric string makes parseInt throw
                // NumberFormatException.
                intent.putExtra("seqid", userBean.getSeqid() != null ? Integer.parseInt(userBean.getSeqid()) : 0);
                startActivity(intent);
            }
        });

        hothander();
    }

    private void initData() {
        // Both gestures are disabled, so this listener matters only when a refresh is started
        // another way.
        refresh_popularity.setEnableRefresh(false);
        refresh_popularity.setEnableLoadMore(false);
        refresh_popularity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                hothander();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherRefreshEvent(OtherEvent otherEvent) {
        // Any OtherEvent reloads the grid on the main thread.
        hothander();
    }


    private void hothander() {
        Map<String, Object> params = new HashMap<>();
        // Only the client header map is sent, and the request is tagged type 1 for the callbacks
        // below.
        params.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/user/hothander.do", 1, params);
    }

    @Override
    public void onDestroyView() {
        // Paired with the guarded register in init, so no event arrives after the views are
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onSuccess(int type, String result) {
        if (type == 1) {
            RootBean rootBean = RootBean.fromJson(result, UserBean.class);
            // An unparsable reply, or one with null data, leaves the current grid in place and the
            // refresh indicator untouched.
            if (rootBean == null) {
                return;
            }
            if (rootBean.getData() == null) {
                return;
            }
            // The layout is null once unbound, so a reply after the view is gone is ignored
            // instead of being pushed into the adapter.
            if (refresh_popularity == null) {
                return;
            }
            adapter.setNewData(rootBean.getData());
            refresh_popularity.finishRefresh();
        }
    }

    @Override
    protected void onFailure(int type, String error) {
        if (type == 1) {
            // A failure leaves the rows as they are and only ends the refresh.
            if (refresh_popularity != null) {
                refresh_popularity.finishRefresh();
            }
        }
    }
}
