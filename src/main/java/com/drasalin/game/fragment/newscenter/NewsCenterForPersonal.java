/*
 * Shows the signed-in user's personal messages (s_type 1) in a pull-to-refresh list, ten rows per
 * page. refresh(), load() and refresh(int) all post request flag 1 and first record in isRefresh
 * and start what kind of page is pending. onSuccess and onFailure read those fields to replace or
 * append rows and close the matching spinner. Tapping "more" on an unread item posts flag 2 to
 * mark it read, and that reply reloads enough pages to reach the tapped row.
 */
package com.drasalin.game.fragment.newscenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.adapter.PersonalNewsCenterAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.NewsCenterBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCenterForPersonal extends BaseFragment {
    @BindView(R.id.rv_news_center_personal)
    RecyclerView rvNewsCenterPersonal;
    @BindView(R.id.refresh_personal_news_center)
    SmartRefreshLayout refreshPersonalNewsCenter;
    private PersonalNewsCenterAdapter adapter;
    /**
     * Backing rows handed to the adapter; a refresh clears and refills this list, while load-more
     * rows go through adapter.addData instead.
     */
    private List<NewsCenterBean.PrsBean> list = new ArrayList<>();
    /**
     * Set by each request method so the asynchronous callbacks know whether the pending flag-1
     * reply replaces the list or appends a page.
     */
    private boolean isRefresh;
    /**
     * 1-based number of the last ten-row page requested: load() increments it before posting,
     * onFailure undoes that, and refresh(int) sets it to the number of pages it just fetched.
     */
    private int start = 1;
    /**
     * Position of the last tapped item, held until the mark-read reply arrives so refresh(int) can
     * reload through it.
     */
    private int refresh_position;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_center_for_personal;
    }

    @Override
    protected void init() {
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new
                LinearLayout(mContext), false);
        adapter = new PersonalNewsCenterAdapter(list);
        adapter.setEmptyView(empty_view);
        rvNewsCenterPersonal.setLayoutManager(new LinearLayoutManager(mContext));
        rvNewsCenterPersonal.setAdapter(adapter);
        refreshPersonalNewsCenter.setPrimaryColorsId(R.color.refresh_bg_color,R.color.title_bg_color_purple);
        // autoRefresh() starts the header spinner that finishRefresh() in the callbacks later
        // closes, while refresh() sends the first page request itself.
        refreshPersonalNewsCenter.autoRefresh();
        refresh();
        //下拉刷新
        refreshPersonalNewsCenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        //上拉加载更多
        refreshPersonalNewsCenter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        adapter.setOnNewsMoreClickListener(new PersonalNewsCenterAdapter.NewsMoreClickListener() {
            @Override
            public void onNewsMoreClick(NewsCenterBean.PrsBean prsBean, int position) {
                // The position is stored on every tap, but only unread items (read state 0) post
                // the mark-read request, so tapping an already read item causes no reload.
                refresh_position = position;
                if (prsBean.getRead_state() == 0){
                    setPushRecordIsRead(prsBean.getSeqid());
                }
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if(flag==1) {
            Log.e("dev", "个人消息message===============" + message);
            // Each data entry carries its own prs list; the loops flatten all of them, in order,
            // into one sequence of rows.
            RootBean<NewsCenterBean> rootBean = RootBean.fromJson(message, NewsCenterBean.class);
            if (isRefresh){
                list.clear();
                for (int i = 0; i < rootBean.getData().size(); i++) {
                    list.addAll(rootBean.getData().get(i).getPrs());
                }
                adapter.setNewData(list);
                refreshPersonalNewsCenter.finishRefresh();
            }else {
                // An empty page adds no rows, yet finishLoadMore still runs so the footer spinner
                // stops.
                if (rootBean.getData().size()>0){
                    List<NewsCenterBean.PrsBean> more = new ArrayList<>();
                    for (int i = 0; i < rootBean.getData().size(); i++) {
                        more.addAll(rootBean.getData().get(i).getPrs());
                    }
                    adapter.addData(more);
                }
                refreshPersonalNewsCenter.finishLoadMore();
            }
        }else if (flag==2){
            // Flag 2 is the mark-read reply; reloading through the tapped row updates its read
            // state without dropping rows the user had already scrolled to.
            refresh(refresh_position);
        }

    }

    @Override
    protected void onFailure(int flag, String message) {
        if (flag==1){
            // The view field is nulled by unbind, so a reply that arrives after the view is gone
            // skips the spinner calls.
            if (refreshPersonalNewsCenter != null) {
                if (isRefresh){
                    refreshPersonalNewsCenter.finishRefresh();
                }else {
                    // Rolls back the increment made in load() so the next pull-up asks for the
                    // same page again.
                    start--;
                    refreshPersonalNewsCenter.finishLoadMore();
                }
            }
        }
    }

    /**
     * 消息中心首次请求数据
     */
    private void refresh(){
        isRefresh = true;
        // Paging restarts at page 1 so a later load() asks for page 2.
        start = 1;
        Map<String, Object> map_record = new HashMap<>();
        map_record.put("head", AppVersionUtils.getMap(mContext));
        map_record.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map_record.put("s_type",1+"");//1是个人     2是平台
        map_record.put("limit",10+"");
        map_record.put("start",1+"");
        post("http://203.0.113.11/game_inter/user/getPushUserRecords.do",1,map_record);
    }
    /**
     * 重新请求数据，条数覆盖到点击的位置
     */
    private void refresh(int position){
        isRefresh = true;
        // Rounds the 1-based row count up to a multiple of ten, at least 10, and fetches that many
        // rows from the first record in one request. Example: position 14 gives pos 15, b 1,
        // remainder 5, so limit 20; position 19 gives pos 20, remainder 0, limit 20; position 3
        // gives limit 10.
        int pos = position+1;
        start = 1;
        int limt;
        //position从0开始
        if (pos<=10){
            limt = 10;
        }else{
            int b= pos/10;
            if (pos%10>0){
                limt = (b+1)*10;
            }else{
                limt = b*10;
            }
        }
        // Records how many ten-row pages the single request covered, e.g. limit 20 gives start 2,
        // so the next load() asks for page 3.
        start = limt/10;
        Map<String, Object> map_record = new HashMap<>();
        map_record.put("head", AppVersionUtils.getMap(mContext));
        map_record.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map_record.put("s_type",1+"");//1是个人     2是平台
        map_record.put("limit",limt);
        map_record.put("start",1+"");
        post("http://203.0.113.11/game_inter/user/getPushUserRecords.do",1,map_record);
    }
    /**
     * 更多消息历史记录
     */
    private void load(){
        isRefresh = false;
        start++;
        Map<String, Object> map_record = new HashMap<>();
        map_record.put("head", AppVersionUtils.getMap(mContext));
        map_record.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map_record.put("s_type",1+"");//1是个人     2是平台
        map_record.put("limit",10+"");
        map_record.put("start",start);
        post("http://203.0.113.11/game_inter/user/getPushUserRecords.do",1,map_record);
    }
    /*
    * 设置消息 已读（查看更多）
    * */
    private void setPushRecordIsRead(int seqid){
        Map<String, Object> map_record = new HashMap<>();
        map_record.put("head", AppVersionUtils.getMap(mContext));
        map_record.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map_record.put("seqid",seqid);//消息的seqid
        post("http://203.0.113.11/game_inter/user/setPushRecordIsRead.do",2,map_record);
    }
}
