/*
 * Shows the signed-in user's membership purchase records as a paged list with pull-to-refresh and
 * load-more. init wires the back button, the refresh layout and the adapter, then asks for the
 * first page. refresh and load both post to the same endpoint under request flag 1, asking for 10
 * rows at a time. The shared isRefresh and start fields tell onSuccess and onFailure whether to
 * replace or append rows, which gesture to close, and which page index to roll back.
 */
package com.drasalin.game.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasalin.game.R;
import com.drasalin.game.adapter.VipBuyDetailAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.VipBuyDetailBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class VipBuyDetailActivity extends BaseActivity {

    @BindView(R.id.iv_vip_buy_detail_ic)
    ImageView ivVipBuyDetailIc;
    @BindView(R.id.tv_vip_buy_detail_title)
    TextView tvVipBuyDetailTitle;
    @BindView(R.id.rl_vip_buy_detail_center_back)
    RelativeLayout rlVipBuyDetailCenterBack;
    @BindView(R.id.rl_vip_buy_detail_parent)
    RelativeLayout rlVipBuyDetailParent;
    @BindView(R.id.rv_buy_vip_detail)
    RecyclerView rvBuyVipDetail;
    @BindView(R.id.refresh_buy_vip_detail)
    SmartRefreshLayout refreshBuyVipDetail;
    @BindView(R.id.ll_no_vip_buy_detail)
    LinearLayout llNoVipBuyDetail;
    private VipBuyDetailAdapter adapter;
    /**
     * Page index last requested: refresh sets it to 1, load raises it before sending, and
     * onFailure lowers it again when a load fails, so it goes 1, 2, 3 as pages arrive.
     */
    private long start;
    /**
     * Set by whichever of refresh or load ran last; the callbacks read it to choose between
     * replacing and appending rows and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_buy_detail;
    }

    /**
     * The refresh layout and adapter are set up before refresh() is called because its reply is
     * written into both.
     */
    @Override
    protected void init() {
        StatusBarUtils.red(this);
        initBack();
        iniSmartRefresh();
        ininRecyclerView();
        refresh();
    }

    private void iniSmartRefresh() {
        refreshBuyVipDetail.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);//设置主题颜色
        refreshBuyVipDetail.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                load();
            }
        });
        refreshBuyVipDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    private void ininRecyclerView() {
        adapter = new VipBuyDetailAdapter();
        rvBuyVipDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rvBuyVipDetail.setAdapter(adapter);
    }

    private void initBack() {
        rlVipBuyDetailCenterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A non-empty page replaces the list on refresh or is appended on load, and the empty view is
     * hidden. An empty or unparsable reply on refresh hands the adapter whatever data there is
     * (null if parsing failed) and shows the empty view. On load it only closes the load-more
     * gesture.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<VipBuyDetailBean> bean = RootBean.fromJson(message, VipBuyDetailBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                if (isRefresh) {
                    adapter.setNewData(bean.getData());
                    refreshBuyVipDetail.finishRefresh();
                } else {
                    if (bean.getData().size() > 0) {
                        adapter.addData(bean.getData());
                    }
                    refreshBuyVipDetail.finishLoadMore();
                }
                llNoVipBuyDetail.setVisibility(View.GONE);
            } else {
                if (isRefresh) {
                    llNoVipBuyDetail.setVisibility(View.VISIBLE);
                    adapter.setNewData(bean != null ? bean.getData() : null);
                    refreshBuyVipDetail.finishRefresh();
                } else {
                    refreshBuyVipDetail.finishLoadMore();
                }
            }
        }
    }

    /**
     * A failed load steps start back, so the next pull-up asks for the same page again: a failure
     * while start is 3 leaves it at 2, and the next load sends 3. A failed refresh only closes the
     * spinner and keeps the rows already shown.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            if (isRefresh) {
                refreshBuyVipDetail.finishRefresh();
            } else {
                start -= 1;
                refreshBuyVipDetail.finishLoadMore();
            }
        }
    }

    /**
     * Resets paging to the first page. The user id is read from the locally stored user record, so
     * that record must exist before this screen asks for data.
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.10/game_inter/user/getMemberDuesRecord.do", 1, map);
    }

    /**
     * start is raised before the request is built, so the counter already names the page being
     * fetched; onFailure undoes this step.
     */
    private void load() {
        isRefresh = false;
        start += 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.10/game_inter/user/getMemberDuesRecord.do", 1, map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
