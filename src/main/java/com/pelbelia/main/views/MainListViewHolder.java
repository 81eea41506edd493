/*
 * Shows the weekly anchor earnings ranking in a CommonRefreshView built in code. The rows use
 * MainUserAdapter, with the totalcoin field as the right-hand value. The refresh view calls
 * loadData with a page number, which this forwards to profitList with type week, and each info
 * element is parsed in processData. Tapping a row opens that user's home page, and release cancels
 * a pending profitList request.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.adapter.MainUserAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：本周主播收益排行，每行显示收益
 */
public class MainListViewHolder extends AbsMainViewHolder implements OnItemClickListener<JSONObject> {

    private static final String TYPE_WEEK = "week";
    private CommonRefreshView mRefreshView;

    public MainListViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        // Created in code and added to mContentView, which this holder casts to a FrameLayout.
        mRefreshView = new CommonRefreshView(mContext);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty suffix makes the value show the number alone.
        MainUserAdapter adapter = new MainUserAdapter(mContext, "totalcoin", "");
        adapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(adapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<JSONObject>() {
            @Override
            public RefreshAdapter<JSONObject> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page the refresh view asks for, passed through unchanged.
                MainHttpUtil.profitList(TYPE_WEEK, p, callback);
            }

            @Override
            public List<JSONObject> processData(String[] info) {
                List<JSONObject> list = new ArrayList<>();
                for (String s : info) {
                    list.add(JSON.parseObject(s));
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<JSONObject> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<JSONObject> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        ((FrameLayout) mContentView).addView(mRefreshView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Makes the holder's root fill its parent, so the MATCH_PARENT refresh view inside it gets
        // the whole area.
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadData() {
        mRefreshView.initData();
    }

    @Override
    public void onItemClick(JSONObject bean, int position) {
        // Opens the home page of the tapped user, using uid or, failing that, id.
        RouteUtil.forwardUserHome(mContext, MainUserAdapter.getUid(bean));
    }

    @Override
    public void release() {
        // Uses the same tag profitList sets, so only the ranking request is cancelled.
        MainHttpUtil.cancel("profitList");
    }
}
