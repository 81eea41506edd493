/*
 * Shows a paged list of users followed by the user in the "seqid" extra, with a follow or unfollow
 * toggle on each row. refresh() and load() post the list request under flag 1, and onSuccess and
 * onFailure replace or extend the list according to isRefresh. Follow and unfollow post under
 * flags 2 and 3 and show a loading dialog until the reply. On success they show a toast and post a
 * PersonalPageShowCountBean through EventBus. A scroll listener pauses Glide image requests while
 * the list is dragged or settling and resumes them when it stops, and onDestroy dismisses the
 * dialog.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.adapter.WatchAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PersonalPageShowCountBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.WatchBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注页面
 */

public class WatchActivity extends BaseActivity {

    @BindView(R.id.rl_watch)
    RelativeLayout rlWatch;
    @BindView(R.id.rv_watch)
    RecyclerView rvWatch;
    @BindView(R.id.refresh_watch)
    SmartRefreshLayout refreshWatch;
    @BindView(R.id.rl_watich_parent)
    RelativeLayout rlWatchParent;
    private WatchAdapter adapter;
    private List<WatchBean> list = new ArrayList<>();
    /**
     * Set by refresh() and load() before each list request, and read when the flag-1 reply
     * arrives.
     */
    private boolean isRefresh;
    /**
     * Page number: reset to 1 by refresh(), raised in load(), and lowered in onFailure so a failed
     * page is retried.
     */
    private int start = 1;
    /**
     * Blocking progress dialog shown during follow and unfollow requests and hidden when their
     * reply comes back.
     */
    private LoadDialog dialog;
    private View emptyView;
    /**
     * Id of the user whose follow list is shown; 0 when the extra is missing. It is sent as
     * "userid" in every request.
     */
    private int seqid;
    @Override
    protected int getLayout() {
        return R.layout.activity_watch;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        seqid = getIntent().getIntExtra("seqid",0);
        dialog = new LoadDialog(mContext);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_watch,new LinearLayout(mContext),false);

        refreshWatch.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshWatch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshWatch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });

        // seqid+"" turns the int into a String (42 becomes "42") so it can be compared with the
        // stored user's seqid. The adapter is told true only when the list belongs to the
        // logged-in user.
        adapter = new WatchAdapter((seqid+"").equals(DaoManager.getInstance().getUserBean().getSeqid()));
        adapter.setEmptyView(true,emptyView);
        rvWatch.setLayoutManager(new LinearLayoutManager(mContext));
        rvWatch.setAdapter(adapter);
        adapter.setOnWatchClickListener(new WatchAdapter.WatchClickListener() {
            @Override
            public void onClickListener(WatchBean bean) {
                // A row not yet followed sends a follow request; otherwise it sends an unfollow
                // request. Both use the row's focus_id.
                if (bean.isNotFocus()){
                    onfocus(bean.getFocus_id());
                }else {
                    unfollow(bean.getFocus_id());
                }
            }

            @Override
            public void onParentClick(WatchBean bean, View view) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid",bean.getFocus_id());
                startActivity(intent);
            }
        });
        refresh();
        rvWatch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests pause during both dragging and settling, and resume only at idle. Any
                // exception from Glide is printed, so a scroll event cannot crash the screen.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try{
                            if (mContext!=null)
                                Glide.with(mContext).pauseRequests();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try{
                            if (mContext!=null)
                                Glide.with(mContext).resumeRequests();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try{
                            if (mContext!=null)
                                Glide.with(mContext).pauseRequests();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the list reply; flags 2 and 3 are the follow and unfollow replies.
        if (flag == 1){
            RootBean<WatchBean> bean = RootBean.fromJson(message,WatchBean.class);
            if (isRefresh){
                adapter.setNewData(bean.getData());
                refreshWatch.finishRefresh();
            }else {
                // An empty page is not appended, but finishLoadMore still runs and start keeps its
                // raised value.
                if (bean.getData().size()>0)
                    adapter.addData(bean.getData());
                refreshWatch.finishLoadMore();
            }
        }else if (flag ==3){
            dialog.hide();
            // Posting from a new thread keeps subscribers that receive events on the posting
            // thread off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
            Toaster.showNormal(mContext,"取消成功");
        }else if (flag == 2){
            dialog.hide();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
            Toaster.showNormal(mContext,"关注成功");
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1){
            // The bound views are nulled on unbind, so a late list reply must not touch the
            // refresh layout.
            if (refreshWatch!=null){
                if (isRefresh){
                    refreshWatch.finishRefresh();
                }else {
                    // Undoes load()'s increment so the same page is requested on the next load.
                    start--;
                    refreshWatch.finishLoadMore();
                }
            }
        }else if (flag ==3){
            dialog.hide();
            Toaster.showNormal(mContext,error);
        }else if (flag == 2){
            dialog.hide();
            Toaster.showNormal(mContext,error);
        }
    }

    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",seqid);
        // The list type is always "0" in both list requests.
        map.put("type","0");
        map.put("start","1");
        map.put("limit","10");
        post("http://203.0.113.1/game_inter/user/focusList.do",1,map);
    }

    private void load() {
        isRefresh = false;
        start++;
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",seqid);
        map.put("type","0");
        // Sent as an int here, while refresh() sends the string "1".
        map.put("start",start);
        map.put("limit","10");
        post("http://203.0.113.1/game_inter/user/focusList.do",1,map);
    }

    //取消关注
    private void unfollow(int focus_id){
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The user being acted for is seqid, and the target user is focus_id; the reply arrives
        // under flag 3.
        map.put("userid",seqid);
        map.put("focus_id",focus_id);
        post("http://203.0.113.1/game_inter/user/unfollow.do",3,map);
        // The dialog is shown after the request is posted, and onSuccess or onFailure hide it for
        // flags 2 and 3.
        dialog.show();
    }

    //关注
    private void onfocus(int focus_id){
        Map<String,Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid",seqid);
        map.put("focus_id",focus_id);
        // Same request shape as unfollow, but posted under flag 2.
        post("http://203.0.113.1/game_inter/user/onfocus.do",2,map);
        dialog.show();
    }
    @OnClick(R.id.rl_watch)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and then dropping the dialog ensures it does not outlive the destroyed
        // activity.
        if (dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
