/*
 * Shows a paged list of visit records for the user id passed in the "seqid" extra, with two tabs:
 * who viewed this user and whom this user viewed, chosen by isILook. init wires the adapter, the
 * empty view and the pull-to-refresh and load-more listeners, then refresh() asks for the first
 * page and load() asks for the next one. Both post to the endpoint for the current tab under
 * request flag 3 (isILook) or 2, and onSuccess and onFailure act only on a response whose flag
 * matches the tab now selected. isRefresh decides whether a response replaces or extends the list,
 * and start holds the page number, which is stepped back when a load fails.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.VisitorsRecordAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.VisitorsBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 访客页面
 */

public class VisitorsRecordActivity extends BaseActivity {
    @BindView(R.id.rl_visitors_record_back)
    RelativeLayout rlVisitorsRecordBack;
    @BindView(R.id.tv_visitors_record_who)
    TextView tvVisitorsRecordWho;
    @BindView(R.id.rl_visitors_record_who)
    RelativeLayout rlVisitorsRecordWho;
    @BindView(R.id.tv_visitors_record_watch)
    TextView tvVisitorsRecordWatch;
    @BindView(R.id.rl_visitors_record_watch)
    RelativeLayout rlVisitorsRecordWatch;
    @BindView(R.id.rv_visitors_record)
    RecyclerView rvVisitorsRecord;
    @BindView(R.id.refresh_visitors_record)
    SmartRefreshLayout refreshVisitorsRecord;
    @BindView(R.id.rl_visitors_parent)
    RelativeLayout rl_visitors_parent;
    private VisitorsRecordAdapter adapter;
    //为false代表我的被看
    //为true代表我看了谁
    private boolean isILook;
    /**
     * Set by refresh() and load() just before posting, and read by onSuccess and onFailure to pick
     * replace or append and to choose between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh;
    /**
     * Page number of the last request: reset to 1 by refresh(), raised by one in load(), and
     * lowered again in onFailure so the failed page is asked for again.
     */
    private int start;
    /**
     * Id of the user whose records are shown, sent as "userid" in every request.
     */
    private int seqid;
    private View emptyView;
    private TextView tv_empty_visitors_vip;
    @Override
    protected int getLayout() {
        return R.layout.activity_visitors_record;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        // Falls back to 0 when the starting intent has no "seqid" extra.
        seqid = getIntent().getIntExtra("seqid",0);
        // Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
        // layout params without adding the view to any parent; the adapter then holds it as its
        // empty view.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_visitors,new LinearLayout(mContext),false);
        tv_empty_visitors_vip = emptyView.findViewById(R.id.tv_empty_visitors_vip);
        tv_empty_visitors_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,VipCenterActivity.class));
            }
        });
        // Starts with no data; rows arrive only through setNewData and addData in onSuccess.
        adapter = new VisitorsRecordAdapter(null);
        adapter.setEmptyView(true,emptyView);
        rvVisitorsRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rvVisitorsRecord.setAdapter(adapter);
        adapter.setOnVisitorsClickListener(new VisitorsRecordAdapter.VisitorsClickListener() {
            @Override
            public void onVisitorsClick(VisitorsBean bean, int position) {
                Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                intent.putExtra("seqid",isILook?bean.getViewid():bean.getUserid());
                startActivity(intent);
            }
        });
        refreshVisitorsRecord.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshVisitorsRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshVisitorsRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Opens on the "who looked at me" tab. Calling refresh before notifyIndocator keeps the
        // first request and the tab highlight in step.
        isILook = false;
        refresh();
        notifyIndocator();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Expected flag is 3 when isILook is true and 2 otherwise. For example, after a switch
        // from the "who" tab (2) to the "watch" tab (3), a late reply tagged 2 is dropped.
        if (flag == (isILook ? 3 : 2)){
            RootBean<VisitorsBean> bean = RootBean.fromJson(message,VisitorsBean.class);
            // A reply that does not parse, or that has no data, goes through onFailure so the
            // spinning refresh or load-more indicator still stops.
            if (bean!=null&&bean.getData()!=null){
                if (isRefresh){
                    // isILook goes to the adapter along with the rows so it knows which tab the
                    // data belongs to.
                    adapter.setNewData(bean.getData(),isILook);
                    refreshVisitorsRecord.finishRefresh();
                }else {
                    adapter.addData(bean.getData(),isILook);
                    refreshVisitorsRecord.finishLoadMore();
                }
            }else {
                onFailure(flag,message);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // The bound views are nulled when bindings are cleared, so this check stops a late reply
        // from touching a refresh layout that is gone.
        if (refreshVisitorsRecord!=null&&flag == (isILook ? 3 : 2)){
            if (isRefresh){
                refreshVisitorsRecord.finishRefresh();
            }else {
                // Undoes the increment made in load(). For example, start 2 becomes 3 on load, the
                // request fails, start returns to 2, and the next load asks for page 3 again.
                start--;
                refreshVisitorsRecord.finishLoadMore();
            }
        }
    }

    private void refresh(){
        isRefresh = true;
        // Page 1 is sent as the string "1" here, while load() sends start as an int.
        start = 1;
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",seqid);
        // Page size is ten records per request.
        map.put("limit","10");
        map.put("start","1");
        // The endpoint and the flag are both chosen from isILook; the flag must match what
        // onSuccess and onFailure compare against.
        post(isILook?"http://203.0.113.1/game_inter/user/iLookWho.do":"http://203.0.113.1/game_inter/user/whoLookMe.do",isILook ? 3 : 2,map);
    }

    private void load(){
        isRefresh = false;
        start++;
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",seqid);
        map.put("limit","10");
        map.put("start",start);
        post(isILook?"http://203.0.113.1/game_inter/user/iLookWho.do":"http://203.0.113.1/game_inter/user/whoLookMe.do",isILook ? 3 : 2,map);
    }

    @OnClick({R.id.rl_visitors_record_back, R.id.rl_visitors_record_who, R.id.rl_visitors_record_watch})
    public void onViewClicked(View view) {
        // Each tab click sets isILook before refresh(), so the request goes to that tab's endpoint
        // and flag. It then restyles the tab labels.
        switch (view.getId()) {
            case R.id.rl_visitors_record_back:
                finish();
                break;
            case R.id.rl_visitors_record_who:
                isILook = false;
                refresh();
                notifyIndocator();
                break;
            case R.id.rl_visitors_record_watch:
                isILook = true;
                refresh();
                notifyIndocator();
                break;
        }
    }

    //根据isILook切换标签的高亮状态
    private void notifyIndocator() {
        // The selected tab's label gets the first color and fake bold, and the other gets the
        // second color and normal weight. postInvalidate on both forces a redraw, because changing
        // the TextPaint directly does not schedule one.
        if (isILook) {
            tvVisitorsRecordWatch.setTextColor(Color.parseColor("#ED6C9E"));
            TextPaint tp = tvVisitorsRecordWatch.getPaint();
            tp.setFakeBoldText(true);
            tvVisitorsRecordWho.setTextColor(Color.parseColor("#666666"));
            TextPaint ts = tvVisitorsRecordWho.getPaint();
            ts.setFakeBoldText(false);
            tvVisitorsRecordWho.postInvalidate();
            tvVisitorsRecordWatch.postInvalidate();
        } else {

            tvVisitorsRecordWho.setTextColor(Color.parseColor("#ED6C9E"));
            TextPaint tp = tvVisitorsRecordWho.getPaint();
            tp.setFakeBoldText(true);
            tvVisitorsRecordWatch.setTextColor(Color.parseColor("#666666"));
            TextPaint ts = tvVisitorsRecordWatch.getPaint();
            ts.setFakeBoldText(false);
            tvVisitorsRecordWho.postInvalidate();
            tvVisitorsRecordWatch.postInvalidate();
        }
    }
}
