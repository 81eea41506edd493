/*
 * Shows a paged list of trend posts in a fragment, with pull-to-refresh, load-more, like, comment,
 * delete, copy, and opening media or user pages. Requests go through the base class post(url,
 * flag, map), and their results come back to onSuccess/onFailure keyed by that flag: 1 is a page
 * load, 2 a like, 3 a delete, 5 a comment, and 8 a single-row reload. Fields such as isRefresh,
 * start, refresh_position, comment_id and trends_seqid carry state from the call that starts an
 * action to the callback that finishes it. EventBus events from elsewhere trigger a full reload,
 * and after a like, comment or delete this fragment posts TrendsAllEvent in turn.
 */
package com.drasalin.game.fragment.trend;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.adapter.NewTrendsAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.NewTrendsLikeBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.bean.TrendsAllEvent;
import com.drasalin.game.bean.TrendsCommentBean;
import com.drasalin.game.bean.TrendsPersonalEvent;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.ToastUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人动态
 */

public class TrendsPersonFragment extends BaseFragment {
    @BindView(R.id.rv_trends_personal)
    RecyclerView rvTrends;

    @BindView(R.id.refresh_trends_personal)
    SmartRefreshLayout refreshTrends;

    private NewTrendsAdapter adapter;

    /**
     * Set by refresh() or load() and read in onSuccess/onFailure for flag 1, deciding whether the
     * returned page replaces the list or is appended to it.
     */
    private boolean isRefresh;
    /**
     * Page counter starting at 1; load() increments it before requesting, and a failed load
     * decrements it again so the next attempt asks for the same page.
     */
    private int start = 1;

    /**
     * Adapter row index of the last liked or commented item, used by refresh(int) and by the flag
     * 8 result to reload and replace just that row.
     */
    private int refresh_position;

    /**
     * Chooses between the all-trends endpoint and the per-user endpoint; when false, each list
     * request also sends uid.
     */
    private boolean isAll;

    private MyPop popComment, deleteTrendsPop;

    private EditText et_pop_trends_all_comment_content;

    private LoadDialog dialog;

    /**
     * seqid of the post being commented on, saved when the comment popup opens and sent when the
     * user taps send.
     */
    private int comment_id;

    private TextView tv_empty_trends_content;

    /**
     * seqid of the post picked for deletion, saved before the confirmation popup is shown.
     */
    private int trends_seqid;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here because init() registers the fragment and EventBus keeps a reference
        // to it until then.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (et_pop_trends_all_comment_content != null) {
            et_pop_trends_all_comment_content = null;
        }
        // Both popups are dismissed if visible and then released, so nothing is left on screen or
        // holding the view after the fragment goes away.
        if (deleteTrendsPop != null) {
            if (deleteTrendsPop.isShowing()) {
                deleteTrendsPop.dismiss();
            }
            deleteTrendsPop.release();
            deleteTrendsPop = null;
        }
        if (popComment != null) {
            if (popComment.isShowing()) {
                popComment.dismiss();
            }
            popComment.release();
            popComment = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_trends_person;
    }

    @Override
    protected void init() {
        // The dialog must exist before refresh() at the end of init(), because refresh() calls
        // dialog.show().
        dialog = new LoadDialog(mContext);
        dialog.setBackGround(R.drawable.bg_dialog_scarlet);
        // initRecyView creates the adapter, so it must run before initClick, which sets the
        // adapter's listener.
        initRecyView();
        initPop();
        initClick();
        refresh();
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The layout starts with title_bg_color_red in initRecyView; each time the fragment is
            // shown again its header colours switch to the scarlet variant.
            refreshTrends.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_scarlet);
        }
    }

    private void initRecyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_trends, new LinearLayout(mContext), false);
        tv_empty_trends_content = emptyView.findViewById(R.id.tv_empty_trends_content);
        // When the stored user seqid is "0" the empty view shows the not-logged-in text, otherwise
        // the no-posts-yet text; refreshUserinfo repeats this choice.
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tv_empty_trends_content.setText("您还没有登录哦");
        } else {
            tv_empty_trends_content.setText("您还没有发布过动态");
        }
        rvTrends.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewTrendsAdapter();
        adapter.setEmptyView(true, emptyView);
        refreshTrends.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshTrends.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshTrends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        rvTrends.setAdapter(adapter);
    }

    private void initPop() {
        // The delete popup cannot be closed by tapping outside it, so the user must choose close
        // or confirm; the comment popup below can be.
        deleteTrendsPop = new MyPop.Builder(mContext).setClickOtherClose(false).setContentLayout(R.layout.pop_trends_delete).
                setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                view.findViewById(R.id.tv_pop_trends_delete_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTrendsPop.dismiss();
                    }
                });
                view.findViewById(R.id.tv_pop_trends_delete_entry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // trends_seqid was stored by onItemJuBaoClick before the popup was shown.
                        deleteTrends(trends_seqid);
                        deleteTrendsPop.dismiss();
                    }
                });

            }

            @Override
            public void ondismissed() {

            }
        }).build();

        popComment = new MyPop.Builder(mContext).setClickOtherClose(true).setContentLayout(R.layout.pop_trends_all_comment).
                setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                et_pop_trends_all_comment_content = view.findViewById(R.id.et_pop_trends_all_comment_content);
                TextView tv_pop_trends_all_comment_send = view.findViewById(R.id.tv_pop_trends_all_comment_send);
                tv_pop_trends_all_comment_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a comment that is non-empty after trimming is sent, but the
                        // untrimmed text goes to the server.
                        if (et_pop_trends_all_comment_content.getText().toString().trim().length() > 0) {
                            commentUserDynamic(comment_id, et_pop_trends_all_comment_content.getText().toString());
                            popComment.dismiss();
                        } else {
                            Toaster.showNormal(mContext, "不能发送空格或空");
                        }
                    }
                });

            }

            @Override
            public void ondismissed() {
            }
        }).build();
    }

    private void initClick() {
        adapter.setOnItemClickListener(new NewTrendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NewTrendsBean bean) {
            }

            @Override
            public void onItemCommendCLick(int position, NewTrendsBean bean) {
                // Kept so the flag 5 result can reload this single row.
                refresh_position = position;

                comment_id = bean.getSeqid();

                popComment.show(refreshTrends);
            }

            @Override
            public void onItemLikeClick(int position, NewTrendsBean bean) {
                refresh_position = position;
                // Toggles the like: an unliked post (islike 0) sends flag 1 and a liked one sends
                // flag 0; the flag 2 result then reloads the row at refresh_position.
                if (bean.getIslike() == 0) {
                    doLikeUserDynamic(bean.getSeqid(), 1);
                } else {
                    doLikeUserDynamic(bean.getSeqid(), 0);
                }

            }

            @Override
            public void onItemVideoClick(int position, NewTrendsBean bean) {
                Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                intent.putExtra("video_path", bean.getVideourl());
                startActivity(intent);
            }

            @Override
            public void onItemImageClick(int position, List<String> image_url) {
                Intent intent = new Intent(mContext, PictureActivity.class);
                // The cast assumes the adapter passes an ArrayList, since putStringArrayListExtra
                // takes only that type.
                intent.putStringArrayListExtra("list", (ArrayList<String>) image_url);
                intent.putExtra("position", position);
                intent.putExtra("style", 0);
                mContext.startActivity(intent);
            }

            @Override
            public void onItemJuBaoClick(int position, View view, NewTrendsBean bean) {
                // Despite the callback's name, it opens the delete confirmation for this post.
                trends_seqid=bean.getSeqid();
                if (deleteTrendsPop!=null){
                    deleteTrendsPop.show(refreshTrends);
                }
            }

            @Override
            public void onLongItemClick(int position, String cpy_content) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(cpy_content);
                ToastUtil.showToast(mContext, "已将内容复制到系统剪贴板");
            }

            @Override
            public void onItemDeleteClick(int position, NewTrendsBean bean) {

            }

            @Override
            public void onWatchCommentUser(int position, TrendsCommentBean bean) {
                Intent intents=new Intent(mContext, PersonalHomepageActivity.class);
                intents.putExtra("seqid",bean.getUserid());
                startActivity(intents);
            }

            @Override
            public void onWatchLikeUser(int position, NewTrendsLikeBean bean) {
                Intent intents=new Intent(mContext, PersonalHomepageActivity.class);
                intents.putExtra("seqid",bean.getUserid());
                startActivity(intents);
            }
        });
    }


    @Override
    protected void onSuccess(int flag, String message) {
        // A page arrived: a refresh replaces the adapter data, while a load-more appends it only
        // when the page is non-empty, and each path ends its own spinner.
        if (flag == 1) {
            dialog.hide();
            Log.e("zlg", "message===========" + message);
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            if (isRefresh) {
                adapter.setNewData(bean.getData(), isAll);
                adapter.notifyDataSetChanged();
                refreshTrends.finishRefresh();
            } else {
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData(), isAll);
                    adapter.notifyDataSetChanged();
                }
                refreshTrends.finishLoadMore();
            }
        } else if (flag == 3) {
            dialog.hide();
            EventBus.getDefault().post(new TrendsAllEvent());
            refresh();
        } else if (flag == 2) {
            dialog.hide();
            refresh(refresh_position);
            EventBus.getDefault().post(new TrendsAllEvent());
        } else if (flag == 5) {
            dialog.hide();
            refresh(refresh_position);
            EventBus.getDefault().post(new TrendsAllEvent());
        } else if (flag == 8) {
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            if (bean.getData().size() > 0) {
                adapter.replaceData(bean.getData().get(0), refresh_position);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            dialog.hide();
            if (refreshTrends != null) {
                // A failed refresh empties the list, which shows the empty view; a failed
                // load-more undoes start++ from load() so the page is not skipped.
                if (isRefresh) {
                    adapter.setNewData(new ArrayList<NewTrendsBean>());
                    refreshTrends.finishRefresh();
                } else {
                    start--;
                    refreshTrends.finishLoadMore();
                }
            }
        } else if (flag == 3) {
            dialog.hide();
        } else if (flag == 2) {
            dialog.hide();
        } else if (flag == 5) {
            dialog.hide();
        }
    }

    /**
     * Resets paging to the first page of 10 and sends it with flag 1, so onSuccess replaces the
     * list.
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!isAll) {
            map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        }
        map.put("limit", "10");
        map.put("start", "1");
        post(isAll ? "http://203.0.113.10/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    /**
     * Asks for one item with start set to position + 1 and sends it with flag 8. Row 0 therefore
     * asks for start 1, the same first value refresh() uses; row 3 asks for start 4 with limit 1.
     */
    private void refresh(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!isAll) {
            map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        }
        map.put("limit", 1);
        map.put("start", position + 1);
        post(isAll ? "http://203.0.113.10/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 8, map);
    }

    /**
     * Increments start before building the request, so after a refresh the first load-more asks
     * for start 2.
     */
    private void load() {
        isRefresh = false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!isAll) {
            map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        }
        map.put("limit", "10");
        map.put("start", start);
        post(isAll ? "http://203.0.113.10/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    /**
     * flag is 1 to like and 0 to unlike, as chosen in onItemLikeClick.
     */
    private void doLikeUserDynamic(int seqid, int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("flag", flag);
        post("http://203.0.113.10/game_inter/userDynamic/doLikeUserDynamic.do", 2, map);
        dialog.show();
    }


    private void deleteTrends(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        post("http://203.0.113.10/game_inter/userDynamic/deleteUserDynamic.do", 3, map);
        dialog.show();
    }

    private void commentUserDynamic(int seqid, String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("comment", comment);
        post("http://203.0.113.10/game_inter/userDynamic/commentUserDynamic.do", 5, map);
        dialog.show();
    }


    /**
     * Delivered on the main thread, because refresh() touches the dialog and the network helper
     * from the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TrendEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TrendsPersonalEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(UserInforEvent event) {
        // Login state may have changed, so the empty-view text is chosen again before the list is
        // reloaded.
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tv_empty_trends_content.setText("您还没有登录哦");
        } else {
            tv_empty_trends_content.setText("您还没有发布过动态");
        }
        refresh();
    }
}
