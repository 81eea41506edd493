/*
 * Shows a pull-to-refresh, paged feed of user posts and lets the user comment on, like, report,
 * hide or delete them. Each action builds a parameter map and calls post with a numeric flag, and
 * onSuccess and onFailure branch on that same flag to update the list. Item clicks store the
 * tapped post's position and ids in fields, which the popups and the result handlers read later.
 * After a like, comment or report, only that one post is fetched again (flag 8) and replaced in
 * place; after a delete or hide, the whole list is reloaded. EventBus messages from other screens
 * also trigger a full reload.
 */
package com.drasalin.game.fragment.trend;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.activity.TrendsDetailActivity;
import com.drasalin.game.adapter.NewTrendsAdapter;
import com.drasalin.game.adapter.TrendsReportAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.NewTrendsLikeBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.bean.TrendsAllEvent;
import com.drasalin.game.bean.TrendsCommentBean;
import com.drasalin.game.bean.TrendsPersonalEvent;
import com.drasalin.game.bean.TrendsReportBean;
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
 * 动态 所有
 */
public class TrendsAllFragment extends BaseFragment {

    @BindView(R.id.rv_trends)
    RecyclerView rvTrends;
    @BindView(R.id.refresh_trends)
    SmartRefreshLayout refreshTrends;
    /**
     * Loading dialog shown by each request method and hidden in the matching result branch; the
     * single-item fetch never shows it.
     */
    private LoadDialog dialog;
    private NewTrendsAdapter adapter;
    /**
     * Page number for paging: refresh resets it to 1 and load increments it before sending.
     */
    private int start = 1;
    /**
     * Author id of the post whose menu was last opened; read later by the report and hide-posts
     * popups.
     */
    private int userid;
    /**
     * Id of the post whose menu was last opened; the delete confirmation sends it.
     */
    private int seqid;
    /**
     * Id of the post the comment popup will send to, set when its comment button is tapped.
     */
    private int comment_id;
    /**
     * List position of the last post the user acted on; flags 2, 5 and 6 re-fetch just this row,
     * and flag 8 replaces it.
     */
    private int refresh_position;
    /**
     * Chooses between the all-posts and own-posts endpoints and whether "uid" is sent; it starts
     * true and nothing in this class changes it.
     */
    private boolean isAll = true;
    private MyPop popComment;
    private MyPop popJubao;
    private TextView tv_empty_trends_content;
    private RecyclerView rv_pop_trends;
    private TrendsReportAdapter trendsReportAdapter;
    /**
     * Set only by refresh() and load(); onSuccess reads it to decide whether flag-1 data replaces
     * the list or is appended.
     */
    private boolean isRefresh;
    /**
     * The five report reasons shown in the report popup, rebuilt on every init.
     */
    private List<TrendsReportBean> trendsReportBeanList = new ArrayList<>();
    private EditText et_pop_trends_all_comment_content;
    private MyPop reportPop;
    private MyPop deleteTrendsPop;

    @Override
    protected int getLayout() {
        return R.layout.fragment_trends_all;
    }

    /**
     * Order matters: initClick attaches listeners to the adapter created in initRecyView, and
     * refresh needs the dialog and refresh layout to exist.
     */
    @Override
    protected void init() {
        // The guard avoids registering twice if init runs again; EventBus would throw on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog = new LoadDialog(mContext);
        dialog.setBackGround(R.drawable.bg_dialog_scarlet);

        // Cleared first so a repeated init does not end up with ten entries.
        trendsReportBeanList.clear();
        trendsReportBeanList.add(new TrendsReportBean("信息低俗", R.drawable.icon_trends_report_pop_1));
        trendsReportBeanList.add(new TrendsReportBean("广告骚扰", R.drawable.icon_trends_report_pop_2));
        trendsReportBeanList.add(new TrendsReportBean("政治敏感", R.drawable.icon_trends_report_pop_3));
        trendsReportBeanList.add(new TrendsReportBean("欺诈欺骗", R.drawable.icon_trends_report_pop_4));
        trendsReportBeanList.add(new TrendsReportBean("违法（暴力恐怖、违禁品等）", R.drawable.icon_trends_report_pop_5));
        initRecyView();

        initPop();

        initClick();

        refresh();
    }

    /**
     * Each popup is dismissed if showing before release, and fields are nulled so the popups and
     * views can be collected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here because init registered it; otherwise EventBus keeps a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (refreshTrends != null) {
            refreshTrends = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (rv_pop_trends != null) {
            rv_pop_trends.removeAllViews();
            rv_pop_trends = null;
        }
        if (trendsReportAdapter != null) {
            trendsReportAdapter = null;
        }
        if (et_pop_trends_all_comment_content != null) {
            et_pop_trends_all_comment_content = null;
        }
        if (popJubao != null) {
            if (popJubao.isShowing()) {
                popJubao.dismiss();
            }
            popJubao.release();
            popJubao = null;
        }
        if (popComment != null) {
            if (popComment.isShowing()) {
                popComment.dismiss();
            }
            popComment.release();
            popComment = null;
        }
        if (reportPop != null) {
            if (reportPop.isShowing()) {
                reportPop.dismiss();
            }
            reportPop.release();
            reportPop = null;
        }
        if (deleteTrendsPop != null) {
            if (deleteTrendsPop.isShowing()) {
                deleteTrendsPop.dismiss();
            }
            deleteTrendsPop.release();
            deleteTrendsPop = null;
        }
    }

    /**
     * The refresh header colors are set again whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshTrends.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_scarlet);
        }
    }

    /**
     * Builds the empty view, wires the list to the adapter, and hooks pull-down to refresh() and
     * pull-up to load().
     */
    private void initRecyView() {
        //空数据
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_trends, new LinearLayout(mContext), false);
        tv_empty_trends_content = emptyView.findViewById(R.id.tv_empty_trends_content);
        // A seqid of "0" is the logged-out state everywhere in this class, so the empty view asks
        // the user to log in instead of to post.
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tv_empty_trends_content.setText("您还没有登录哦");
        } else {
            tv_empty_trends_content.setText("亲~点击右下角按钮，发布您的动态哦");
        }
        rvTrends.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewTrendsAdapter();
        adapter.setEmptyView(true, emptyView);
        refreshTrends.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_scarlet);
        refreshTrends.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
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

    /**
     * Builds the four popups once; their views are created in onInitView, and the listeners read
     * the fields that the item handlers filled in.
     */
    private void initPop() {
        popJubao = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jubao)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // This RecyclerView and adapter exist only after the popup view is
                        // inflated, so they are null until then.
                        rv_pop_trends = view.findViewById(R.id.rv_pop_trends);

                        rv_pop_trends.setLayoutManager(new LinearLayoutManager(mContext));
                        trendsReportAdapter = new TrendsReportAdapter();
                        rv_pop_trends.setAdapter(trendsReportAdapter);
                        trendsReportAdapter.setNewData(trendsReportBeanList);
                        trendsReportAdapter.setOnItemClickListener(new TrendsReportAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(TrendsReportBean bean) {
                                // Reports the author stored in userid; the reason text comes from
                                // the chosen list entry.
                                report(bean.getReport_content(), userid + "");
                                popJubao.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        popComment = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_trends_all_comment)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        et_pop_trends_all_comment_content = view.findViewById(R.id.et_pop_trends_all_comment_content);
                        TextView tv_pop_trends_all_comment_send = view.findViewById(R.id.tv_pop_trends_all_comment_send);
                        tv_pop_trends_all_comment_send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text is trimmed only for this check: "   " is rejected with
                                // a toast, while " hi " is sent with its spaces kept.
                                if (et_pop_trends_all_comment_content.getText().toString().trim().length() > 0) {
                                    // comment_id was set by onItemCommendCLick before this popup
                                    // was shown.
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

        reportPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setIsMatchParent(false)
                .setContentLayout(R.layout.pop_trends_all_report)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        RelativeLayout rl_pop_trends_all_report_parent = view.findViewById(R.id.rl_pop_trends_all_report_parent);
                        RelativeLayout rl_pop_trends_all_nosee_parent = view.findViewById(R.id.rl_pop_trends_all_nosee_parent);
                        rl_pop_trends_all_report_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Replaces the small menu with the full-width reason list,
                                // anchored at the refresh layout rather than at the tapped view.
                                popJubao.show(refreshTrends);
                                reportPop.dismiss();
                            }
                        });

                        rl_pop_trends_all_nosee_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the stored author id; a success (flag 4) reloads the whole
                                // list so that author's posts disappear.
                                noSeeUserDynamic(userid + "");
                                reportPop.dismiss();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        deleteTrendsPop = new MyPop.Builder(mContext)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_trends_delete)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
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
                                // Deletes the post stored in seqid by onItemJuBaoClick.
                                deleteTrends(seqid);
                                deleteTrendsPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Installs one listener on the adapter for all item actions; most record refresh_position so a
     * later result can update that row.
     */
    private void initClick() {
        adapter.setOnItemClickListener(new NewTrendsAdapter.OnItemClickListener() {
            @Override
            public void onItemCommendCLick(int position, NewTrendsBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard before the comment popup appears.
                    imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
                    refresh_position = position;
                    comment_id = bean.getSeqid();
                    popComment.show(refreshTrends);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onItemLikeClick(int position, NewTrendsBean bean) {
                // Toggles the like state: islike 0 sends flag 1 (like), and any other value sends
                // flag 0 (unlike).
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                    if (bean.getIslike() == 0) {
                        doLikeUserDynamic(bean.getSeqid(), 1);
                    } else {
                        doLikeUserDynamic(bean.getSeqid(), 0);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onItemClick(int position, NewTrendsBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                    Intent intent = new Intent(mContext, TrendsDetailActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onItemVideoClick(int position, NewTrendsBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                    Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                    intent.putExtra("video_path", bean.getVideourl());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onItemImageClick(int position, List<String> image_url) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    // The cast requires the adapter to pass an ArrayList; the item position is
                    // also sent as the "position" extra.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) image_url);
                    intent.putExtra("position", position);
                    intent.putExtra("style", 0);
                    mContext.startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onItemJuBaoClick(int position, View view, NewTrendsBean bean) {
                // Stores the post's author and id first, because the popups shown next act on
                // these fields.
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                    userid = bean.getUserid();
                    seqid = bean.getSeqid();

                    // Compares the current user's seqid with the author id as strings: your own
                    // post gets the delete confirmation, anyone else's gets the report/hide menu.
                    if (!DaoManager.getInstance().getUserBean().getSeqid().equals(userid + "")) {
                        if (view != null) {
                            reportPop.show(view);
                        }
                    } else {
                        deleteTrendsPop.show(refreshTrends);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            // No login check: copying a post's text to the clipboard works for logged-out users
            // too.
            @Override
            public void onLongItemClick(int position, String cpy_content) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(cpy_content);
                ToastUtil.showToast(mContext, "已将内容复制到系统剪贴板");
            }

            @Override
            public void onItemDeleteClick(int position, NewTrendsBean bean) {
                // Only records the position; no delete request is sent from here.
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    refresh_position = position;
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onWatchCommentUser(int position, TrendsCommentBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Log.e("trendlog", "onWatchCommentUser---userid-------------" + bean.getUserid());
                    Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                    // The comment author's userid is passed under the "seqid" key that the
                    // homepage screen reads.
                    intents.putExtra("seqid", bean.getUserid());
                    startActivity(intents);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onWatchLikeUser(int position, NewTrendsLikeBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Log.e("trendlog", "onWatchLikeUser---userid-------------" + bean.getUserid());
                    Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                    intents.putExtra("seqid", bean.getUserid());
                    startActivity(intents);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Handles successful responses by flag: 1 is a list page, 2 a like, 3 a delete, 4 hide-posts,
     * 5 a comment, 6 a report, and 8 a single-post fetch.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            dialog.hide();
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            // For a refresh the page replaces the list; for a load an empty page is not appended,
            // but the load-more spinner is still finished.
            if (isRefresh) {
                adapter.setNewData(bean.getData(), isAll);
                refreshTrends.finishRefresh();
            } else {
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData(), isAll);
                }
                refreshTrends.finishLoadMore();
            }
        } else if (flag == 2) {
            dialog.hide();
            // A like changes only one row, so only that row is re-fetched; TrendsPersonalEvent
            // lets the personal feed refresh too.
            refresh(refresh_position);
            EventBus.getDefault().post(new TrendsPersonalEvent());
        } else if (flag == 3) {
            dialog.hide();
            // Delete changes positions in the list, so the whole list is reloaded rather than one
            // row.
            refresh();
            EventBus.getDefault().post(new TrendsPersonalEvent());
        } else if (flag == 4) {
            dialog.hide();
            refresh();
        } else if (flag == 5) {
            dialog.hide();
            refresh(refresh_position);
            EventBus.getDefault().post(new TrendsPersonalEvent());
        } else if (flag == 6) {
            dialog.hide();
            Toaster.showSuccess(mContext, "提交成功");
            refresh(refresh_position);
        } else if (flag == 8) {
            // The one-post fetch returns a list; its first item replaces the row at
            // refresh_position, and an empty result leaves the row as it was.
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            if (bean.getData().size() > 0) {
                adapter.replaceData(bean.getData().get(0), refresh_position);
            }
        }
    }

    /**
     * Hides the dialog for the flags that showed it; flag 8 never showed one, so it has no branch.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            dialog.hide();
            if (refreshTrends != null) {
                // A failed refresh empties the list, while a failed load undoes its increment:
                // start 2 goes back to 1, so the next pull-up asks for page 2 again.
                if (isRefresh) {
                    adapter.setNewData(new ArrayList<>());
                    refreshTrends.finishRefresh();
                } else {
                    start--;
                    refreshTrends.finishLoadMore();
                }
            }
        } else if (flag == 2) {
            dialog.hide();
        } else if (flag == 3) {
            dialog.hide();
        } else if (flag == 4) {
            dialog.hide();
        } else if (flag == 5) {
            dialog.hide();
        } else if (flag == 6) {
            dialog.hide();
        }
    }

    /**
     * Reloads page 1 with limit 10 and resets refresh_position to 0; the result arrives under flag
     * 1 with isRefresh true.
     */
    private void refresh() {
        refresh_position = 0;
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The current user's seqid is sent on every request, so the server gets "0" when no one is
        // logged in.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!isAll) {
            map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        }
        map.put("limit", "10");
        map.put("start", "1");
        // isAll picks the endpoint; when false, "uid" is also sent to limit the feed to the
        // current user.
        post(isAll ? "http://203.0.113.11/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.11/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    // 只重新拉取指定位置的一条动态
    private void refresh(int position) {
        // Asks for one post with start equal to position + 1, e.g. position 3 sends start 4;
        // unlike the list calls, limit and start are sent as numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!isAll) {
            map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        }
        map.put("limit", 1);
        map.put("start", position + 1);
        // Uses flag 8 and does not touch isRefresh or show the dialog, so the list stays in place
        // while the row is fetched.
        post(isAll ? "http://203.0.113.11/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.11/game_inter/userDynamic/getUserDynamicShow.do", 8, map);
    }

    /**
     * Increments start before sending, e.g. from 1 to 2 for the second page; onFailure undoes this
     * increment.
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
        post(isAll ? "http://203.0.113.11/game_inter/userDynamic/getAllDynamicShow.do"
                : "http://203.0.113.11/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    // flag==1 点赞，flag==0 取消点赞
    private void doLikeUserDynamic(int seqid, int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("flag", flag);
        post("http://203.0.113.11/game_inter/userDynamic/doLikeUserDynamic.do", 2, map);
        dialog.show();
    }

    //删除动态
    private void deleteTrends(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        post("http://203.0.113.11/game_inter/userDynamic/deleteUserDynamic.do", 3, map);
        dialog.show();
    }

    //不看他的动态
    private void noSeeUserDynamic(String duserid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("duserid", duserid);
        post("http://203.0.113.11/game_inter/userDynamic/noSeeUserDynamic.do", 4, map);
        dialog.show();
    }

    //对动态进行评论
    private void commentUserDynamic(int seqid, String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("comment", comment);
        post("http://203.0.113.11/game_inter/userDynamic/commentUserDynamic.do", 5, map);
        dialog.show();
    }

    // 举报用户
    private void report(String content, String seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("content", content);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!TextUtils.isEmpty(seqid)) {
            map.put("report_userid", seqid);
        }
        post("http://203.0.113.11/game_inter/gameSundry/report.do", 6, map);
        dialog.show();
    }

    /**
     * EventBus finds this method by its annotation; the overloaded name is unrelated to the
     * private refresh() it calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TrendsAllEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TrendEvent event) {
        refresh();
    }

    /**
     * Login state may have changed, so the empty-view text is chosen again by the "0" check before
     * the list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(UserInforEvent event) {
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tv_empty_trends_content.setText("您还没有登录哦");
        } else {
            tv_empty_trends_content.setText("亲~点击右下角按钮，发布您的动态哦");
        }
        refresh();
    }
}
