/*
 * Lists the signed-in user's blacklist in pages of 10 with pull-to-refresh and load-more. Each row
 * toggles the block state. The list request, add and remove all go through the base activity's
 * post, tagged 1, 2 and 3. onSuccess and onFailure dispatch on that tag. Toggling a row also
 * updates the matching local chat session and broadcasts a SessionEvent, so other screens see the
 * change before the server replies.
 */
package com.drasalin.game.activity;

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
import com.drasalin.game.adapter.BlackListAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.BlackListBean;
import com.drasalin.game.bean.FansBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.SessionEvent;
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
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.rl_black_list)
    RelativeLayout rlBlackList;
    @BindView(R.id.rv_black_list)
    RecyclerView rvBlackList;
    @BindView(R.id.refresh_black_list)
    SmartRefreshLayout refreshBlackList;

    List<FansBean> list = new ArrayList<>();
    BlackListAdapter adapter;
    private LoadDialog dialog;
    private View emptyView;
    /**
     * Tells the shared list callback whether to replace the data (refresh) or append it (load
     * more).
     */
    private boolean isRefresh;
    /**
     * One-based page number of the last page requested, shared by load and onFailure.
     */
    private int start = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);

        dialog = new LoadDialog(mContext);
        // Inflated against a throwaway parent with attach false, so the empty layout gets its
        // layout params without being added anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_blacklist, new LinearLayout(mContext), false);

        refreshBlackList.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshBlackList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshBlackList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });


        adapter = new BlackListAdapter();
        adapter.setEmptyView(true, emptyView);

        rvBlackList.setLayoutManager(new LinearLayoutManager(mContext));
        rvBlackList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BlackListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BlackListBean bean) {
                // isNotBlacked true means this row is currently unblocked, so a tap blocks it;
                // otherwise a tap unblocks it.
                if (bean.isNotBlacked()) { //添加黑名单

                    // A session exists only if the user has chatted with this person. The local
                    // flag is set to "1" to stop receiving, and listeners are told to reload.
                    if (DaoManager.getInstance().isHasTheSession(bean.getBlackid() + "")) {
                        SessionBean sessionBean = DaoManager.getInstance().getTheSession(bean.getBlackid() + "");
                        sessionBean.setIsNotReceiver("1");
                        DaoManager.getInstance().updateSession(sessionBean);
                        EventBus.getDefault().post(new SessionEvent(""));

                    }
                    addUserBlackList(bean.getBlackid());

                } else {//移除黑名单
                    if (DaoManager.getInstance().isHasTheSession(bean.getBlackid() + "")) {
                        SessionBean sessionBean = DaoManager.getInstance().getTheSession(bean.getBlackid() + "");
                        sessionBean.setIsNotReceiver("0");
                        DaoManager.getInstance().updateSession(sessionBean);
                        EventBus.getDefault().post(new SessionEvent(""));

                    }
                    removeUserBlackList(bean.getBlackid());
                }
            }
        });

        // Loads the first page when the screen opens; pull-to-refresh later calls the same method.
        refresh();

        rvBlackList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loading is paused while the list is dragged or flinging and resumed
                // once it stops, to keep scrolling smooth. Exceptions are only printed, so a Glide
                // failure never stops scrolling.
                switch (newState) {
                    // 当屏幕停止滚动，加载图片
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).resumeRequests();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 当屏幕滚动且用户使用的触碰或手指还在屏幕上，停止加载图片
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).pauseRequests();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动，停止加载图片
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).pauseRequests();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }


            }

        });

    }


    @Override
    protected void onSuccess(int flag, String msg) {
        if (flag == 1) {
            RootBean<BlackListBean> bean = RootBean.fromJson(msg, BlackListBean.class);

            // A refresh replaces the whole list, while a load-more page is appended only when it
            // holds items. In both cases the matching spinner is stopped.
            if (isRefresh) {
                adapter.setNewData(bean.getData());
                refreshBlackList.finishRefresh();
            } else {
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData());
                }

                refreshBlackList.finishLoadMore();

            }
        } else if (flag == 2) {
            // Tags 2 and 3 are the add and remove calls, which opened the loading dialog. Success
            // hides it and shows a toast.
            dialog.hide();
            Toaster.showSuccess(mContext, "拉黑成功");
        } else if (flag == 3) {
            dialog.hide();
            Toaster.showSuccess(mContext, "移除成功");
        }
    }

    @Override
    protected void onFailure(int flag, String msg) {
        // The view check guards against a reply arriving after onDestroy has cleared
        // refreshBlackList.
        if (flag == 1) {
            if (refreshBlackList != null) {
                if (isRefresh) {
                    refreshBlackList.finishRefresh();
                } else {
                    // Rolls back the page increment from load. For example, with start at 2 a load
                    // sets 3; a failure returns it to 2, so the next load-more asks for page 3
                    // again.
                    start--;
                    refreshBlackList.finishLoadMore();
                }
            }
        } else if (flag == 2 || flag == 3) {
            dialog.hide();
        }

    }


    /**
     * Resets paging to page 1 and marks the reply as a replacement before posting request 1.
     */
    private void refresh() {

        isRefresh = true;
        start = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("start", 1 + "");
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/userBlack/getUserBlackList.do", 1, map);
    }

    /**
     * Advances to the next page, for example from 1 to 2, before posting the same request. Its
     * reply is appended by onSuccess.
     */
    private void load() {
        isRefresh = false;
        start++;

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("start", start);
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/userBlack/getUserBlackList.do", 1, map);
    }

    /**
     * 添加成功进黑名单
     *
     * @param blackid
     */
    private void addUserBlackList(int blackid) {
        // Posted with tag 2; the dialog opened below is hidden by onSuccess or onFailure for that
        // tag.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", blackid);
        post("http://203.0.113.10/game_inter/userBlack/addUserBlackList.do", 2, map);

        dialog.show();
    }

    /**
     * 取消拉黑移除黑名单
     */
    private void removeUserBlackList(int blackid) {
        // Posted with tag 3; the reply is handled in the same way as adding, apart from the toast
        // text.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", blackid);
        post("http://203.0.113.10/game_inter/userBlack/removeUserBlackList.do", 3, map);

        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // After the base class runs, the dialog is dismissed and the references are cleared, so a
        // late reply cannot touch the dialog.
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (refreshBlackList != null) {
            refreshBlackList = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @OnClick(R.id.rl_black_back)
    public void onViewClicked() {
        finish();
    }
}
