/*
 * Shows a paged list of users for the profile id passed in the "seqid" extra, and lets the viewer
 * follow or unfollow each one. Pull-to-refresh and load-more call refresh and load, which post
 * list requests with flag 1, while follow and unfollow post with flags 2 and 3. onSuccess and
 * onFailure branch on that flag. The isRefresh and start fields, set before each list request,
 * decide whether a reply replaces or extends the adapter's rows and how the page counter is rolled
 * back on failure. While the list is dragged or settling, Glide image requests are paused, and
 * they resume when it goes idle.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.adapter.FansAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.FansBean;
import com.drasalin.game.bean.PersonalPageShowCountBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FansActivity extends BaseActivity {


    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.refresh_fans)
    SmartRefreshLayout refreshFans;
    @BindView(R.id.rl_fans_parent)
    RelativeLayout rlFansParent;
    private LoadDialog dialog;
    /**
     * Profile whose list is shown, defaulting to 0 when the extra is absent; it is sent as
     * "userid" in every request this screen makes.
     */
    private int seqid;
    private FansAdapter adapter;
    /**
     * Set to true by refresh and false by load, then read in onSuccess and onFailure to choose
     * between replace and append and between finishRefresh and finishLoadMore; it always reflects
     * the most recent list request.
     */
    private boolean isRefresh;
    private MyPop unFocusPop;

    @Override
    protected int getLayout() {
        return R.layout.activity_fans;
    }

    List<FansBean> list = new ArrayList<>();
    @Override
    protected void init() {
        seqid = getIntent().getIntExtra("seqid", 0);
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        initPop();
        // Passing a throwaway LinearLayout as parent with attachToRoot false lets the empty view's
        // layout params resolve without attaching it anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_fans, new LinearLayout(mContext), false);
        refreshFans.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshFans.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshFans.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
              load();
            }
        });
        // The adapter gets true only when the shown profile is the logged-in user's own; the int
        // seqid is turned into a string to compare with the stored one, e.g. 42 becomes "42".
        adapter = new FansAdapter(("" + seqid).equals(DaoManager.getInstance().getUserBean().getSeqid()));
        adapter.setEmptyView(true,emptyView);
        rvFans.setLayoutManager(new LinearLayoutManager(mContext));
        rvFans.setAdapter(adapter);

        // Row taps open that user's homepage; a watch tap first stores the row in the bean field,
        // then a focus_state of 1 sends an unfollow request and any other value sends a follow
        // request.
        adapter.setOnFansClickListener(new FansAdapter.FansClickListener() {
            @Override
            public void onFansClick(FansBean bean,View v) {
                Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                intent.putExtra("seqid",bean.getUserid());
                startActivity(intent);
            }

            @Override
            public void onWatchClick(FansBean bean) {
                FansActivity.this.bean = bean;
                if (bean.getFocus_state() == 1){
                    unfollow(bean.getUserid());
                }else {
                    onfocus(bean.getUserid());
                }
            }
        });

        // The first page is requested only after the adapter is attached, so the flag 1 reply
        // always has an adapter to fill.
        refresh();

        rvFans.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pausing on drag and settle and resuming on idle keeps Glide from loading images
                // for rows that only scroll past; any exception from Glide is printed and
                // otherwise ignored.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (mContext!=null){
                                Glide.with(mContext).resumeRequests();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (mContext!=null){
                                Glide.with(mContext).pauseRequests();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (mContext!=null){
                                Glide.with(mContext).pauseRequests();
                            }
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

    /**
     * Builds a confirmation popup from pop_fans_unfocus. Cancel only dismisses it, while confirm
     * unfollows the user held in the bean field, so that field must be set before the popup is
     * shown.
     */
    private void initPop() {
        unFocusPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_fans_unfocus)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_fans_unfocus_cancel = (TextView) view.findViewById(R.id.tv_pop_fans_unfocus_cancel);
                        TextView tv_pop_fans_unfocus_entry = (TextView) view.findViewById(R.id.tv_pop_fans_unfocus_entry);
                        tv_pop_fans_unfocus_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unFocusPop.dismiss();
                            }
                        });
                        tv_pop_fans_unfocus_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unfollow(bean.getUserid());
                                unFocusPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // A refresh replaces all rows with the reply, while a load appends only a non-empty page;
        // an empty page still ends the load-more animation.
        if (flag == 1){
            RootBean<FansBean> bean = RootBean.fromJson(message, FansBean.class);
            if (isRefresh){
                adapter.setNewData(bean.getData());
                refreshFans.finishRefresh();
            }else {
                if (bean.getData().size()>0){
                    adapter.addData(bean.getData());
                }
                refreshFans.finishLoadMore();
            }
        }else if (flag == 2){
            dialog.hide();
            Toaster.showSuccess(mContext,"关注成功");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
        }else if (flag == 3){
            dialog.hide();
            // Unfollow succeeded, handled the same way as a follow with its own toast.
            Toaster.showSuccess(mContext,"取消成功");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1){
            // If a load-more fails, start is rolled back so the next load asks for the same page
            // again; e.g. start 3 fails → 2, and the next load raises it back to 3. Nothing
            // happens if refreshFans is null.
            if (refreshFans!=null) {
                if (isRefresh) {
                    refreshFans.finishRefresh();
                } else {
                    start--;
                    refreshFans.finishLoadMore();
                }
            }
        }else if (flag == 2 || flag == 3){
            // Only the loading dialog is hidden here; no message is shown for a failed follow or
            // unfollow.
            dialog.hide();
        }
    }

    /**
     * One-based number of the last requested page: refresh resets it to 1 and load raises it by
     * one before posting.
     */
    private int start = 1;

    /**
     * Asks for the first page of up to 10 entries. Because start is reset here, a later load asks
     * for page 2.
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("type", "1");
        map.put("start", "1");
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/user/focusList.do", 1, map);
    }
    /**
     * start is incremented before posting, so page 1 is never fetched twice: after a refresh the
     * first load sends 2.
     */
    private void load() {
        isRefresh = false;
        start ++;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("type", "1");
        map.put("start", start);
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/user/focusList.do", 1, map);
    }

    /**
     * Posts a follow of focus_id on behalf of seqid with flag 2, then shows the loading dialog
     * that onSuccess or onFailure hides.
     */
    private void onfocus(int focus_id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("focus_id", focus_id);
        post("http://203.0.113.10/game_inter/user/onfocus.do", 2, map);
        dialog.show();
    }

    /**
     * Same as onfocus but posts the unfollow endpoint with flag 3.
     */
    private void unfollow(int focus_id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("focus_id", focus_id);
        post("http://203.0.113.10/game_inter/user/unfollow.do", 3, map);
        dialog.show();
    }

    private View emptyView;

    @OnClick(R.id.rl_fans)
    public void onViewClicked() {
        finish();
    }

    /**
     * Last row whose watch button was tapped, and the one the popup's confirm button unfollows.
     */
    private FansBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog or popup is dismissed before the reference is dropped, and the popup is
        // also released.
        if (dialog!=null) {
            if (dialog.isShowing())
            dialog.dismiss();
            dialog = null;
        }
        if (unFocusPop!=null){
            if (unFocusPop.isShowing())
            unFocusPop.dismiss();
            unFocusPop.release();
            unFocusPop = null;
        }
        if (adapter!=null){
            adapter=null;
        }
        if (emptyView!=null){
            emptyView = null;
        }
    }
}
