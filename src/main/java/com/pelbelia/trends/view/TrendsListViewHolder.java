/*
 * Shows a pull-to-refresh, load-more list of trend posts, either one user's posts when toUid is
 * non-empty or the general feed. init registers with EventBus, builds the view items, creates the
 * single shared HttpCallback and then calls refresh. refresh and load set the shared state field
 * and cursor before each request, and the callback reads state to decide whether to replace or
 * append items and how to end the spinner. Like, follow, delete and EventBus events re-fetch every
 * loaded item through refreshReallyLoadedData. The network callback sets the wifi flag, which
 * decides whether the adapter or the shared video player is paused.
 */
package com.pelbelia.trends.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrario.netstate.library.annotation.Network;
import com.dalrario.netstate.library.type.NetType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.common.mob.MobCallback;
import com.pelbelia.common.mob.MobShareUtil;
import com.pelbelia.common.mob.ShareData;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.activity.TrendReportActivity;
import com.pelbelia.trends.activity.TrendsDetailActivity;
import com.pelbelia.trends.activity.TrendsPictureActivity;
import com.pelbelia.trends.activity.TrendsVideoActivity;
import com.pelbelia.trends.adapter.TrendsAdapter;
import com.pelbelia.trends.adapter.TrendsOnePictureRViewItem;
import com.pelbelia.trends.adapter.TrendsPicturesRViewItem;
import com.pelbelia.trends.adapter.TrendsTextRViewItem;
import com.pelbelia.trends.adapter.TrendsVideoRViewItem;
import com.pelbelia.trends.bean.PlayEvent;
import com.pelbelia.trends.bean.ShareEvent;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.bean.TrendsEvent;
import com.pelbelia.trends.dialog.TrendsCommentDialog;
import com.pelbelia.trends.dialog.TrendsDeleteDialog;
import com.pelbelia.trends.dialog.TrendsReportDialog;
import com.pelbelia.trends.dialog.TrendsShareDialogFragment;
import com.pelbelia.trends.http.TrendsHttpUtil;
import com.pelbelia.trends.listener.ItemListenerAdapter;
import com.pelbelia.trends.listener.OnTrendsItemListener;
import com.pelbelia.trends.listener.OnTrendsPictureListener;
import com.pelbelia.trends.listener.OnTrendsVideoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsListViewHolder extends AbsViewHolder implements OnTrendsItemListener, OnTrendsPictureListener,
        OnTrendsVideoListener, TrendsDeleteDialog.ActionListener, TrendsReportDialog.ActionListener, TrendsShareDialogFragment.ActionListener {

    /**
     * REFRESH and LOAD are the two values of state; only one mode is tracked, so the callback
     * applies whichever mode was set last when a response arrives.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    private int state;
    private String toUid;
    private RecyclerView trendsRecyclerView;
    private TrendsAdapter trendsAdapter;
    private SmartRefreshLayout refreshLayout;
    private TrendsPicturesRViewItem pictureRViewItem;
    private TrendsOnePictureRViewItem onePictureRViewItem;
    private TrendsTextRViewItem textRViewItem;
    private TrendsVideoRViewItem videoRViewItem;
    /**
     * Server paging token: null asks for the first page, each successful response stores the next
     * one, and load sends it back.
     */
    private String cursor;
    /**
     * Shared by every list request; it is built in initListener, which init runs before the first
     * refresh.
     */
    private HttpCallback callback;
    private int page = 1;
    private String lastCursor;
    /**
     * Index of the picture the viewer reported through ShareEvent; -1 means no shared-element
     * mapping is pending.
     */
    private int picturePosition = -1;
    private View empty;
    /**
     * Grid of the last multi-picture post clicked, used by the exit callback to find the cell at
     * picturePosition; null for single-picture posts.
     */
    private RecyclerView child;
    /**
     * One player view shared with the adapter and the resume logic in onVideoClick and
     * playProgress.
     */
    private TrendsVideoPlayViewHolder holder;
    private int playableDuration;
    private MobShareUtil mMobShareUtil;
    /**
     * Starts false, so the adapter gets false in initRecyclerview until the network callback
     * reports Wi-Fi.
     */
    private boolean wifi;


    /**
     * toUid goes to the base class as a vararg and is read back as args[0] in processArguments.
     */
    public TrendsListViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView, toUid);

    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        toUid = (String) args[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_list;
    }

    @Override
    public void init() {
        // EventBus throws if the same subscriber registers twice, so a repeated init would fail
        // without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the empty view and the player must exist before the adapter receives
        // them, and the callback must exist before refresh sends the first request.
        initSharedElementCallback();
        initPlayer();
        initEmpty();
        initRefresh();
        initRecyclerview();
        initListener();
        refresh();

    }

    /**
     * 返回时把共享元素映射回被点击的图片
     */
    private void initSharedElementCallback() {
        ((AbsActivity) mContext).setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (picturePosition != -1) {
                    View cell = child != null ? child.getLayoutManager().findViewByPosition(picturePosition) : null;
                    if (cell != null) {
                        names.add("share_picture");
                        sharedElements.put("share_picture", cell.findViewById(R.id.iv_picture));
                    }
                    // Reset so a later return does not reuse a stale position.
                    picturePosition = -1;
                }
            }
        });
    }

    private void initPlayer() {
        holder = new TrendsVideoPlayViewHolder(mContext, null);
        holder.setFrom(false);
    }

    private void initEmpty() {
        // The viewer's own profile gets a different empty layout from another user's profile or
        // the general feed.
        if (toUid != null && toUid.equals(CommonAppConfig.getInstance().getUid())) {
            // A throwaway LinearLayout parent with attachToRoot false lets the root's layout
            // params resolve without attaching the view anywhere.
            empty = LayoutInflater.from(mContext).inflate(R.layout.view_empty_trends_2, new LinearLayout(mContext), false);
        } else {
            empty = LayoutInflater.from(mContext).inflate(R.layout.view_empty_trends, new LinearLayout(mContext), false);
        }
    }

    /**
     * Pull-down calls refresh and pull-up calls load; both go through the shared callback, which
     * stops the matching animation.
     */
    private void initRefresh() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void initRecyclerview() {
        trendsRecyclerView = (RecyclerView) findViewById(R.id.rv_trends);
        trendsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        trendsAdapter = new TrendsAdapter();
        trendsAdapter.setEmptyView(empty);
        trendsAdapter.setWifi(wifi);
        trendsAdapter.setTrendsVideoPlayViewHolder(holder);
        pictureRViewItem = new TrendsPicturesRViewItem();
        onePictureRViewItem = new TrendsOnePictureRViewItem();
        textRViewItem = new TrendsTextRViewItem();
        videoRViewItem = new TrendsVideoRViewItem();

        trendsAdapter.addItemStyles(pictureRViewItem);
        trendsAdapter.addItemStyles(onePictureRViewItem);
        trendsAdapter.addItemStyles(textRViewItem);
        trendsAdapter.addItemStyles(videoRViewItem);

        trendsRecyclerView.setAdapter(trendsAdapter);
    }

    private void initListener() {
        pictureRViewItem.setOnTrendsItemListener(this);
        onePictureRViewItem.setOnTrendsItemListener(this);
        textRViewItem.setOnTrendsItemListener(this);
        videoRViewItem.setOnTrendsItemListener(this);
        pictureRViewItem.setOnTrendsPictureListener(this);
        onePictureRViewItem.setOnTrendsPictureListener(this);
        videoRViewItem.setOnTrendsVideoListener(this);
        trendsAdapter.setOnItemListener(new ItemListenerAdapter() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                TrendsBean trendsBean = (TrendsBean) item;
                //跳转动态详情
                TrendsDetailActivity.start(mContext, trendsBean.getId(), null);
            }
        });
        // Handles every list response; the REFRESH or LOAD mode comes from state, not from the
        // request.
        callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info.length > 0) {
                    Log.e("jdoe", "info==" + info[0]);
                }
                // Stays 0 when code is non-zero or info is empty, so a failed load ends with
                // finishLoadMore and more loading stays possible.
                int pageend = 0;
                if (code == 0 && info.length > 0) {
                    JSONObject json = JSON.parseObject(info[0]);
                    cursor = json.getString("cursor");
                    pageend = json.getIntValue("pageend");
                    // The list is applied both for a middle page (pageend 0) and for the last
                    // page (pageend 1), and the stored cursor is updated.
                    if (pageend == 0 || pageend == 1) {
                        // Example: a refresh returns 20 items and cursor c1; load sends c1 and
                        // appends the next 20; if that reply has pageend 1, further load-more is
                        // disabled.
                        List<TrendsBean> list = JSON.parseArray(json.getString("list"),TrendsBean.class);
                        if (state == REFRESH) {
                            trendsAdapter.setNewData(list);
                        } else if (state == LOAD) {
                            trendsAdapter.addData(list);
                        }
                    }
                }
                if (state == REFRESH) {
                    refreshLayout.finishRefresh();
                } else if (state == LOAD) {
                    if (pageend == 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError() {
                // Any state other than REFRESH is treated as a load and ends the load-more
                // spinner.
                if (state == REFRESH) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }


    /**
     * fragment onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Off Wi-Fi the adapter controls playback; on Wi-Fi the shared player holder is paused
        // directly.
        if (!wifi) {
            trendsAdapter.pause();
        } else {
            holder.pausePlay();
        }
    }

    /**
     * fragment onResume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isPersonTrends() {
        // TextUtils.isEmpty already covers null, so null or "" means the general feed.
        if (toUid == null || TextUtils.isEmpty(toUid)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clearing cursor restarts from the first page; 20 is the page size sent to the server.
     */
    private void refresh() {
        state = REFRESH;
        cursor = null;
        if (isPersonTrends()) {
            getMyTrendsList(20);
        } else {
            getTrendsList(20);
        }
    }

    //点赞、评论、发布动态等操作刷新时，应该刷新所有已经加载了的作品数据
    private void refreshReallyLoadedData() {
        // Requests as many items as are loaded so one refresh replaces them all. Example: after
        // two loads there are 40 items, so 40 are requested from cursor null and then swapped in
        // with setNewData.
        int size = getCanRefreshSize();
        state = REFRESH;
        cursor = null;
        if (isPersonTrends()) {
            getMyTrendsList(size);
        } else {
            getTrendsList(size);
        }
    }

    /**
     * Keeps the cursor from the previous response so the next page is appended.
     */
    private void load() {
        state = LOAD;
        if (isPersonTrends()) {
            getMyTrendsList(20);
        } else {
            getTrendsList(20);
        }
    }

    /**
     * p is the number of items requested, passed with the target user and the current cursor.
     */
    private void getMyTrendsList(int p) {
        TrendsHttpUtil.getMyList(toUid, cursor, p, callback);
    }

    private void getTrendsList(int p) {
        TrendsHttpUtil.getList(cursor, p, callback);
    }

    private int getCanRefreshSize() {
        return trendsAdapter.getData().size();
    }

    //收到动态事件时刷新已加载的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciverRequest(TrendsBean trend) {
        // Any TrendsBean posted on the bus re-fetches everything loaded so far.
        refreshReallyLoadedData();
    }

    /**
     * 清空列表并重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTrends(TrendsEvent trend) {
        // Clearing first shows the empty view until the fresh first page arrives; the null check
        // covers an event arriving before the adapter exists.
        if (trendsAdapter != null){
            trendsAdapter.setNewData(new ArrayList<>());
        }
        refresh();
    }

    public View getPlayView() {
        return holder.getContentView();
    }

    @Override
    public void onClickCover(View v, int position, TrendsBean trendsBean) {
        RouteUtil.forwardUserHome(mContext, trendsBean.getUid() + "");
    }

    @Override
    public void onClickLike(View v, int position, TrendsBean trendsBean) {
        // On success the loaded items are re-fetched so counts update; otherwise the server
        // message is shown.
        TrendsHttpUtil.like(trendsBean.getId() + "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    refreshReallyLoadedData();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onClickComment(View v, int position, TrendsBean trendsBean) {
        TrendsCommentDialog dialog = new TrendsCommentDialog();
        dialog.setTrendsId(trendsBean.getId());
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "comment");
    }

    @Override
    public void onClickShare(View v, final int position, TrendsBean trendsBean) {
        TrendsShareDialogFragment dialog = new TrendsShareDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog gets the post as a serialized argument and reports the chosen platform back
        // through onShare.
        bundle.putSerializable("bean", trendsBean);
        dialog.setArguments(bundle);
        dialog.setActionListener(this);
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "share");
    }

    /**
     * 自己的动态弹出删除框，他人的动态弹出举报框
     */
    @Override
    public void onClickMore(View v, int position, TrendsBean trendsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", trendsBean);
        bundle.putInt("position", position);
        // The post's numeric uid is turned into a string to compare with the current user's id:
        // own posts get the delete dialog, others the report dialog. Both receive the post and its
        // position, and call back into onClickDelete or onClickReport.
        if (CommonAppConfig.getInstance().getUid().equals("" + trendsBean.getUid())) {
            TrendsDeleteDialog deleteDialog = new TrendsDeleteDialog();
            deleteDialog.setActionListener(this);
            deleteDialog.setArguments(bundle);
            deleteDialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "delete");
        } else {
            TrendsReportDialog reportDialog = new TrendsReportDialog();
            reportDialog.setActionListener(this);
            reportDialog.setArguments(bundle);
            reportDialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "report");
        }
    }

    @Override
    public void onClickFocus(View v, int position, TrendsBean trendsBean) {
        // Following is skipped for the viewer's own post; on any response the common TrendsEvent
        // is posted and the loaded items are re-fetched.
        if (!CommonAppConfig.getInstance().getUid().equals("" + trendsBean.getUid())) {
            TrendsHttpUtil.attention(trendsBean.getId()+"", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    EventBus.getDefault().post(new com.pelbelia.common.event.TrendsEvent());
                    refreshReallyLoadedData();
                }
            });
        }
    }

    @Override
    public void onVideoClick(View v, final int position, TrendsBean trendsBean) {
        Bundle bundle = null;
        // Below Lollipop the bundle stays null and the player opens without a shared-element
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bundle = ActivityOptions.makeSceneTransitionAnimation(((AbsActivity) mContext), v, "share_video").toBundle();
        }
        // Only the item the adapter is currently playing resumes from the holder's playable
        // duration; any other video starts at 0.
        TrendsVideoActivity.play(mContext, trendsBean.getVideo_url(), "",
                trendsAdapter.getPlayPosition() == position ? holder.getPlayableDuration() : 0, bundle);
    }

    @Override
    public void onClickPicture(View v, final int position, TrendsBean trendsBean, int index, String url) {
        // Clears the previous mapping state so a single-picture click does not reuse an old grid.
        picturePosition = -1;
        child = null;
        Bundle bundle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageView iv_picture;
            // With several images v is the grid RecyclerView and the clicked cell is found by
            // index; with one image v is either the ImageView itself or a container holding it.
            if (trendsBean.getImage_array().size() > 1) {
                //点击图片不是单独显示一张图标
                child = (RecyclerView) v;
                GridLayoutManager layoutManager = (GridLayoutManager) child.getLayoutManager();
                View cell = layoutManager.findViewByPosition(index);
                iv_picture = (ImageView) cell.findViewById(R.id.iv_picture);
            } else {
                if (v instanceof ImageView) {
                    iv_picture = (ImageView) v;
                } else {
                    iv_picture = (ImageView) v.findViewById(R.id.iv_picture);
                }
            }
            bundle = ActivityOptions.makeSceneTransitionAnimation(((AbsActivity) mContext), iv_picture, "share_picture").toBundle();
        }

        TrendsPictureActivity.start((Activity) mContext, (ArrayList) trendsBean.getImage_array(), index, bundle);
    }

    @Override
    public void onClickReport(View v, int position, TrendsBean trendsBean) {
        TrendReportActivity.forward(mContext, trendsBean.getId());
    }

    @Override
    public void onClickDelete(View v, final int position, TrendsBean trendsBean) {
        // Deletes only after confirmation; on success other screens are notified and the loaded
        // items are re-fetched, otherwise the server message is toasted.
        DialogUitl.showSimpleDialog(mContext, "确定删除此动态吗？", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                TrendsHttpUtil.delDynamic(trendsBean.getId() + "", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            EventBus.getDefault().post(new com.pelbelia.common.event.TrendsEvent());
                            refreshReallyLoadedData();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onShare(MobBean mobBean, TrendsBean bean) {
        ShareData data = new ShareData();
        // Title and description both embed the poster's nickname, the image is the poster's avatar
        // thumbnail, and the link is SHARE_TRENDS followed by the post id.
        data.setTitle("\"" + bean.getUser_nicename() + "\"的动态");
        data.setDes("分享了\"" + bean.getUser_nicename() + "\"的动态，一起来看看吧!");
        data.setImgUrl(bean.getAvatar_thumb());
        String webUrl = HtmlConfig.SHARE_TRENDS + bean.getId();
        data.setWebUrl(webUrl);
        // Created once on first share and reused for later shares.
        if (mMobShareUtil == null)
            mMobShareUtil = new MobShareUtil();
        mMobShareUtil.execute(mobBean.getType(), data, new MobCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError() {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.show("分享取消");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playProgress(PlayEvent event) {
        // On Wi-Fi the shared player seeks to the position the video screen reported; off Wi-Fi
        // the adapter stays paused.
        if (wifi) {
            if (holder != null) {
                holder.playSeek(event.getPlayDuration());
            }
        } else {
            trendsAdapter.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureReceiver(ShareEvent event) {
        // Records which picture the viewer ended on; the exit callback consumes it and resets it
        // to -1.
        picturePosition = event.getPosition();
    }

    @Network(netType = NetType.AUTO)
    public void net(NetType netType) {
        // Wi-Fi turns adapter playback back on with resume; any other network type pauses it.
        if (netType == NetType.WIFI) {
            wifi = true;
            trendsAdapter.setWifi(true);
            trendsAdapter.resume();
        } else {
            wifi = false;
            trendsAdapter.setWifi(false);
            trendsAdapter.pause();
        }
    }

    @Override
    public void release() {
        super.release();
        // Cancels pending requests under these tags before unregistering from EventBus.
        TrendsHttpUtil.cancel("AddComment");
        TrendsHttpUtil.cancel("DelDynamic");
        TrendsHttpUtil.cancel("attention");
        TrendsHttpUtil.cancel("Approve");
        EventBus.getDefault().unregister(this);
    }

}
