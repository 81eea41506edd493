/*
 * Base for screens that list users tied to one person. main reads TO_UID from the intent, sets the
 * title from the subclass and wires a CommonRefreshView whose DataHelper hands each page request
 * to the subclass's loadData. Each string in a page's info becomes a JSONObject row in
 * MainUserAdapter. Tapping a row opens that user's home page through RouteUtil.
 */
package com.pelbelia.main.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.MainUserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of users of the user given as TO_UID; a tap opens that user's home page.
 */
public abstract class AbsUserListActivity extends AbsActivity implements OnItemClickListener<JSONObject> {

    public static final String TO_UID = "toUid";

    protected String mToUid;
    protected CommonRefreshView mRefreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    protected abstract String getTitleText();

    /**
     * Subclasses request page p and pass callback on, so the refresh view receives the result;
     * mToUid is already set when this runs.
     */
    protected abstract void loadData(int p, HttpCallback callback);

    @Override
    protected void main() {
        mToUid = getIntent().getStringExtra(TO_UID);
        setTitle(getTitleText());
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(this));
        MainUserAdapter adapter = new MainUserAdapter(this, null, null);
        adapter.setOnItemClickListener(this);
        // The adapter is given to the refresh view here, not through the DataHelper.
        mRefreshView.setRecyclerViewAdapter(adapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<JSONObject>() {
            @Override
            public RefreshAdapter<JSONObject> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                AbsUserListActivity.this.loadData(p, callback);
            }

            @Override
            public List<JSONObject> processData(String[] info) {
                // An empty info array gives an empty list.
                List<JSONObject> list = new ArrayList<>();
                for (String s : info) {
                    list.add(JSON.parseObject(s));
                }
                return list;
            }

            // The four result hooks add nothing beyond what the refresh view does itself.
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
        // Starts the first load, once the adapter and the helper are in place.
        mRefreshView.initData();
    }

    @Override
    public void onItemClick(JSONObject bean, int position) {
        // The uid is read from the row by MainUserAdapter.getUid.
        RouteUtil.forwardUserHome(mContext, MainUserAdapter.getUid(bean));
    }
}
