/*
 * Shows the signed-in user's dynamic blacklist as a paged list, 10 entries per request, with
 * pull-to-refresh and load-more. Requests with flag 1 fetch a page, and onSuccess or onFailure
 * uses isRefresh to choose whether to replace or append and which indicator to stop. Turning a
 * row's toggle on sends a removal request with flag 2 and shows a loading dialog. Both outcomes of
 * that request hide the dialog, and a failure also reloads the list from page one.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.TrendsManagerAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TrendManagerBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class TrendsManagerActivity extends BaseActivity {


    @BindView(R.id.iv_trends_manager_back_ic)
    ImageView ivTrendsManagerBackIc;
    @BindView(R.id.rl_trends_manager_back_parent)
    RelativeLayout rlTrendsManagerBackParent;
    @BindView(R.id.rl_trends_manager_title_parent)
    RelativeLayout rlTrendsManagerTitleParent;
    @BindView(R.id.rv_trends_manager)
    RecyclerView rvTrendsManager;
    @BindView(R.id.refresh_trends_manager)
    SmartRefreshLayout refreshTrendsManager;
    @BindView(R.id.ll_trends_manager_empty)
    LinearLayout llTrendsManagerEmpty;


    /**
     * Records which kind of flag-1 request was sent last, which decides between finishRefresh and
     * finishLoadMore when it returns.
     */
    private boolean isRefresh;
    /**
     * Page number: refresh resets it to 1 and load increments it before sending. A failed load
     * rolls it back, so 1 goes to 2, and on failure back to 1, and the next load asks for 2 again.
     */
    private int start;
    private TrendsManagerAdapter adapter;
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_trends_manager;
    }


    @Override
    protected void init() {
        StatusBarUtils.scarlet(this);
        dialog = new LoadDialog(mContext);
        refreshTrendsManager.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_scarlet);
        refreshTrendsManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshTrendsManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        rvTrendsManager.setLayoutManager(new LinearLayoutManager(mContext));
        rvTrendsManager.addItemDecoration(new BaseItemDecoration(mContext,750,29,25,29,25,29));
        adapter = new TrendsManagerAdapter();
        rvTrendsManager.setAdapter(adapter);
        adapter.setOnToggleClickListener(new TrendsManagerAdapter.OnToggleClickListener() {
            @Override
            public void onToggle(boolean on, TrendManagerBean bean) {
                // Only the on state sends a removal request; switching a row off sends nothing.
                if (on) {
                    removeUserDynamicBlackList(bean.getDuserid());
                }
            }
        });
        refresh();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag==1){
            RootBean<TrendManagerBean> bean = RootBean.fromJson(message, TrendManagerBean.class);
            // A parsed response that holds at least one entry; an empty page falls through to the
            // branches below.
            if (bean!=null && bean.getData()!=null && bean.getData().size()>0){
                if (isRefresh){
                    adapter.setNewData(bean.getData());
                    refreshTrendsManager.finishRefresh();
                }else{
                    if (bean.getData().size()>0) {
                        adapter.addData(bean.getData());
                    }
                    refreshTrendsManager.finishLoadMore();
                }
                llTrendsManagerEmpty.setVisibility(View.GONE);
            }else if (isRefresh){
                adapter.setNewData(bean!=null ? bean.getData() : null);
                refreshTrendsManager.finishRefresh();
                llTrendsManagerEmpty.setVisibility(View.VISIBLE);
            }else{
                // An empty later page only stops the load-more indicator; start keeps its
                // incremented value.
                refreshTrendsManager.finishLoadMore();
            }
        }else if (flag==2){
            dialog.hide();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag==1){
            if (isRefresh){
                refreshTrendsManager.finishRefresh();
            }else{
                start--;
                refreshTrendsManager.finishLoadMore();
            }
        }else if (flag==2){
            dialog.hide();
            // After a failed removal, the list is reloaded from page one so it matches the server.
            refresh();
        }
    }


    private void refresh(){
        isRefresh=true;
        start=1;
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        // Page size is fixed at 10; refresh sends the start as the string "1", while load sends
        // the Integer counter.
        map.put("limit","10");
        map.put("start","1");
        post("http://203.0.113.10/game_inter/userDynamic/getUserDynamicBlackList.do",1,map);
    }
    private void load(){
        isRefresh=false;
        start++;
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit","10");
        map.put("start",start);
        post("http://203.0.113.10/game_inter/userDynamic/getUserDynamicBlackList.do",1,map);
    }





    private void removeUserDynamicBlackList(int duserid){
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("duserid",duserid);
        post("http://203.0.113.10/game_inter/userDynamic/removeUserDynamicBlackList.do",2,map);
        // The dialog is shown once the request has been posted, and it is hidden by the flag-2
        // branch of either callback.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog!=null) {
            // The dialog, shown or hidden, is dismissed so its window does not outlive the activity.
            dialog.dismiss();
            dialog=null;
        }
    }

    @OnClick(R.id.rl_trends_manager_back_parent)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after the base class has finished
        // its own onCreate work.
        ButterKnife.bind(this);
    }
}
