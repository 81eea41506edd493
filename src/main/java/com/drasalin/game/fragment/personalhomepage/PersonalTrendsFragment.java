/*
 * Shows one user's posts in a pull-to-refresh list and lets the viewer like, comment on, copy,
 * report, hide or delete them. The user whose posts are shown comes from the "seqid" argument, and
 * init builds the popups and listeners before it loads the first page. Every server call goes
 * through post with a numeric flag, and onSuccess and onFailure branch on that flag: 1 is a list
 * page, 8 is a one-item reload, and 2 to 6 are actions that, on success, reload either the touched
 * item or the whole list. Adapter callbacks store the position and ids in fields before they open
 * a popup, and the popup's buttons read those fields later, so a popup is only correct after the
 * callback that opened it.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.adapter.NewTrendsAdapter;
import com.drasalin.game.adapter.TrendsReportAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.NewTrendsLikeBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TrendsCommentBean;
import com.drasalin.game.bean.TrendsReportBean;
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

public class PersonalTrendsFragment extends BaseFragment {

    @BindView(R.id.rv_personal_trends)
    RecyclerView rvPersonalTrends;
    @BindView(R.id.refresh_personal_trends)
    SmartRefreshLayout refreshPersonalTrends;
    private NewTrendsAdapter adapter;
    /**
     * Page number sent with list requests: refresh resets it to 1, load increments it before
     * sending, and a failed load decrements it so the next load asks for the same page again.
     */
    private int start = 1;
    /**
     * Id of the user whose posts are listed, read from the fragment argument and sent as "userid"
     * in every list request.
     */
    private int viewid;
    /**
     * Post id captured when the more-options button is tapped; the delete confirmation sends it.
     */
    private int seqid;
    /**
     * Author id captured together with seqid; the report and hide actions send it as a string.
     */
    private int userid;
    private LoadDialog dialog;
    /**
     * Tells a flag-1 response whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh;
    /**
     * Adapter position of the item last acted on; the one-item reload fetches this position and
     * then overwrites it.
     */
    private int refresh_position;
    private MyPop popJubao;
    private RecyclerView rv_pop_trends;
    private TrendsReportAdapter trendsReportAdapter;
    private List<TrendsReportBean> trendsReportBeanList = new ArrayList<>();
    private MyPop reportPop;
    private EditText et_pop_trends_all_comment_content;
    private MyPop popComment;
    /**
     * Post id the comment popup sends to; it is set just before that popup opens.
     */
    private int comment_id;
    /**
     * True when the listed user is the logged-in user; it picks the delete popup over the report
     * popup and sets the adapter's second data argument.
     */
    private boolean isMySelf;
    private MyPop deleteTrendsPop;

    /**
     * Creates the fragment with the listed user's id in its arguments, which onCreate reads into
     * viewid.
     */
    public static Fragment getInstance(int seqid) {
        PersonalTrendsFragment fragment = new PersonalTrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seqid", seqid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments viewid stays 0.
            viewid = getArguments().getInt("seqid");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_trends;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);
        // Clearing first keeps the five report reasons from being added again if init runs twice.
        trendsReportBeanList.clear();
        trendsReportBeanList.add(new TrendsReportBean("信息低俗", R.drawable.icon_trends_report_pop_1));
        trendsReportBeanList.add(new TrendsReportBean("广告骚扰", R.drawable.icon_trends_report_pop_2));
        trendsReportBeanList.add(new TrendsReportBean("政治敏感", R.drawable.icon_trends_report_pop_3));
        trendsReportBeanList.add(new TrendsReportBean("欺诈欺骗", R.drawable.icon_trends_report_pop_4));
        trendsReportBeanList.add(new TrendsReportBean("违法（暴力恐怖、违禁品等）", R.drawable.icon_trends_report_pop_5));
        // Appending "" turns the int into a String, so equals can compare it with the stored user
        // id.
        if ((viewid + "").equals(DaoManager.getInstance().getUserBean().getSeqid())) {
            isMySelf = true;
        } else {
            isMySelf = false;
        }
        initRecyView();
        initPop();
        initClick();
        // Loads the first page only after the adapter and listeners exist, because the response is
        // handed to the adapter.
        refresh();
    }


    private void initRecyView() {
        // The throwaway parent lets the layout params resolve, and false keeps the empty view
        // unattached so the adapter can own it.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_trends, new LinearLayout(getContext()), false);
        TextView tv_empty_trends_content = emptyView.findViewById(R.id.tv_empty_trends_content);
        tv_empty_trends_content.setText("暂无动态");
        rvPersonalTrends.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewTrendsAdapter();
        adapter.setEmptyView(true, emptyView);
        refreshPersonalTrends.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshPersonalTrends.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshPersonalTrends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        rvPersonalTrends.setAdapter(adapter);
    }

    private void initPop() {
        // Report-reason sheet: tapping a reason reports the author held in userid and closes the
        // sheet.
        popJubao = new MyPop.Builder(mContext).setClickOtherClose(true).setContentLayout(R.layout.pop_jubao).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void ondismissed() {

            }

            @Override
            public void onInitView(View view) {
                rv_pop_trends = view.findViewById(R.id.rv_pop_trends);
                rv_pop_trends.setLayoutManager(new LinearLayoutManager(mContext));
                trendsReportAdapter = new TrendsReportAdapter();
                rv_pop_trends.setAdapter(trendsReportAdapter);
                trendsReportAdapter.setNewData(trendsReportBeanList);
                trendsReportAdapter.setOnItemClickListener(new TrendsReportAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TrendsReportBean bean) {
                        report(bean.getReport_content(), userid + "");
                        popJubao.dismiss();
                    }
                });
            }
        }).build();
        // Comment sheet: its send button posts to the post held in comment_id.
        popComment = new MyPop.Builder(mContext).setClickOtherClose(true).setContentLayout(R.layout.pop_trends_all_comment).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void ondismissed() {

            }

            @Override
            public void onInitView(View view) {
                et_pop_trends_all_comment_content = view.findViewById(R.id.et_pop_trends_all_comment_content);
                TextView tv_pop_trends_all_comment_send = view.findViewById(R.id.tv_pop_trends_all_comment_send);
                tv_pop_trends_all_comment_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming rejects text that is empty or only spaces, but the untrimmed
                        // text is what gets sent.
                        if (et_pop_trends_all_comment_content.getText().toString().trim().length() > 0) {
                            commentUserDynamic(comment_id, et_pop_trends_all_comment_content.getText().toString());
                            popComment.dismiss();
                        } else Toaster.showNormal(mContext, "不能发送空格或空");
                    }
                });
            }
        }).build();

        // Small options popup shown at the tapped view; the extra view and the hide row are set to
        // GONE, so the report row is what stays visible.
        reportPop = new MyPop.Builder(mContext).setClickOtherClose(true).setIsMatchParent(false).setContentLayout(R.layout.pop_trends_all_report).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void ondismissed() {

            }

            @Override
            public void onInitView(View view) {
                RelativeLayout rl_pop_trends_all_report_parent = view.findViewById(R.id.rl_pop_trends_all_report_parent);
                View v_pop_trends_all_report = view.findViewById(R.id.v_pop_trends_all_report);
                v_pop_trends_all_report.setVisibility(View.GONE);
                RelativeLayout rl_pop_trends_all_nosee_parent = view.findViewById(R.id.rl_pop_trends_all_nosee_parent);
                rl_pop_trends_all_nosee_parent.setVisibility(View.GONE);
                rl_pop_trends_all_report_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reason list anchored to the posts list and closes this popup.
                        popJubao.show(rvPersonalTrends);
                        reportPop.dismiss();
                    }
                });
                rl_pop_trends_all_nosee_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noSeeUserDynamic(userid + "");
                        reportPop.dismiss();
                    }
                });
            }
        }).build();
        // setClickOtherClose(false) means only the cancel or confirm buttons close this dialog.
        deleteTrendsPop = new MyPop.Builder(mContext).setClickOtherClose(false).setContentLayout(R.layout.pop_trends_delete).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void ondismissed() {

            }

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
                        // Deletes the post whose id was stored by onItemJuBaoClick.
                        deleteTrends(seqid);
                        deleteTrendsPop.dismiss();
                    }
                });
            }
        }).build();
    }


    private void initClick() {
        adapter.setOnItemClickListener(new NewTrendsAdapter.OnItemClickListener() {
            @Override
            public void onItemImageClick(int position, List<String> image_url) {
                refresh_position = position;
                Intent intent = new Intent(mContext, PictureActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) image_url);
                intent.putExtra("position", position);
                intent.putExtra("style", 0);
                mContext.startActivity(intent);
            }

            @Override
            public void onItemCommendCLick(int position, NewTrendsBean bean) {
                refresh_position = position;
                comment_id = bean.getSeqid();
                popComment.show(rvPersonalTrends);
            }

            @Override
            public void onItemLikeClick(int position, NewTrendsBean bean) {
                refresh_position = position;
                // Sends the opposite of the current state: islike 0 sends flag 1, and any other
                // value sends flag 0.
                if (bean.getIslike() == 0) {//未点赞
                    doLikeUserDynamic(bean.getSeqid(), 1);
                } else {//已点赞
                    doLikeUserDynamic(bean.getSeqid(), 0);
                }
            }

            @Override
            public void onItemDeleteClick(int position, NewTrendsBean bean) {
                // Only records the position; no request is sent from here.
                refresh_position = position;

            }

            @Override
            public void onItemClick(int position, NewTrendsBean bean) {

            }

            @Override
            public void onItemVideoClick(int position, NewTrendsBean bean) {
                refresh_position = position;
                Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                intent.putExtra("video_path", bean.getVideourl());
                startActivity(intent);
            }

            @Override
            public void onItemJuBaoClick(int position, View view, NewTrendsBean bean) {
                refresh_position = position;
                // Both ids are stored before either popup can read them.
                userid = bean.getUserid();
                seqid = bean.getSeqid();
                // The owner gets the delete confirmation, and anyone else gets the report options
                // anchored to the tapped view; a null view shows nothing.
                if (isMySelf) {
                    if (deleteTrendsPop != null) {
                        deleteTrendsPop.show(rvPersonalTrends);
                    }
                } else {
                    if (view != null) {
                        reportPop.show(view);
                    }
                }
            }

            @Override
            public void onLongItemClick(int position, String cpy_content) {
                // Uses the android.content ClipboardManager, whose setText puts plain text on the
                // system clipboard.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(cpy_content);
                ToastUtil.showToast(mContext, "已将内容复制到系统剪贴板");
            }

            @Override
            public void onWatchLikeUser(int position, NewTrendsLikeBean bean) {
                // Opens the homepage of the user who liked the post, passing that user's id as
                // "seqid", which is the extra this fragment's id comes from.
                Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                intents.putExtra("seqid", bean.getUserid());
                startActivity(intents);
            }

            @Override
            public void onWatchCommentUser(int position, TrendsCommentBean bean) {
                Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                intents.putExtra("seqid", bean.getUserid());
                startActivity(intents);
            }
        });

    }


    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is a list page from refresh or load.
        if (flag == 1) {//刷新
            dialog.hide();
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            if (isRefresh) {
                // A refresh swaps in the new data; the second argument is true only when viewing
                // someone else's posts.
                adapter.setNewData(bean.getData(), isMySelf ? false : true);
                adapter.notifyDataSetChanged();
                refreshPersonalTrends.finishRefresh();
            } else {
                // An empty page leaves the list as it was but still ends the load-more spinner.
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData(), isMySelf ? false : true);
                    adapter.notifyDataSetChanged();
                }
                refreshPersonalTrends.finishLoadMore();
            }
        } else if (flag == 2) {//刷新点赞
            dialog.hide();
            // A like changes only its own post, so only that position is fetched again through
            // flag 8.
            refresh(refresh_position);
        } else if (flag == 3) {//删除动态
            dialog.hide();
            // A delete shifts every later position, so the whole list is reloaded from page 1.
            refresh();
        } else if (flag == 4) {//屏蔽该用户
            dialog.hide();
            refresh(refresh_position);
        } else if (flag == 5) {//评论
            dialog.hide();
            refresh(refresh_position);
        } else if (flag == 6) {//举报
            dialog.hide();
            refresh(refresh_position);
        } else if (flag == 8) {//刷新
            RootBean<NewTrendsBean> bean = RootBean.fromJson(message, NewTrendsBean.class);
            if (bean.getData().size() > 0)
                adapter.replaceData(bean.getData().get(0), refresh_position);
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // For a failed page, the spinner that was running is stopped and start is restored.
        if (flag == 1) {
            dialog.hide();
            if (!isRefresh) {
                // Example: a load moved start from 2 to 3 and failed, so start goes back to 2.
                start--;
            }
            // The layout can already be null here, because onDestroyView clears it.
            if (refreshPersonalTrends != null) {
                if (isRefresh) {
                    refreshPersonalTrends.finishRefresh();
                } else refreshPersonalTrends.finishLoadMore();
            }
        } else if (flag == 2 || flag == 3 || flag == 4 || flag == 5 || flag == 6) {
            // A failed one-item reload (flag 8) changes nothing.
            dialog.hide();
        }
    }


    //下拉刷新
    private void refresh() {
        // Resets the paging state so the flag-1 response replaces the list and later loads
        // continue from page 2.
        refresh_position = 0;
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", viewid);
        map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    //局部刷新
    private void refresh(int position) {
        // Asks for a page of one item, so the page number equals the item number: position 3 sends
        // start 4 and limit 1, which returns the fourth post, and that post replaces index 3.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", viewid);
        map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", 1);
        map.put("start", position + 1);
        post("http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 8, map);
    }

    //加载更多
    private void load() {
        // start goes up before the request; if the request fails, onFailure undoes this.
        isRefresh = false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", viewid);
        map.put("uid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.10/game_inter/userDynamic/getUserDynamicShow.do", 1, map);
        dialog.show();
    }

    //点赞或取消点赞
    private void doLikeUserDynamic(int seqid, int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("flag", flag);
        post("http://203.0.113.10/game_inter/userDynamic/doLikeUserDynamic.do", 2, map);
        dialog.show();
    }

    //删除动态
    private void deleteTrends(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        post("http://203.0.113.10/game_inter/userDynamic/deleteUserDynamic.do", 3, map);
        dialog.show();
    }

    //不允许该用户查看
    private void noSeeUserDynamic(String duserid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("duserid", duserid);
        post("http://203.0.113.10/game_inter/userDynamic/noSeeUserDynamic.do", 4, map);
        dialog.show();
    }

    //评论
    private void commentUserDynamic(int seqid, String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("comment", comment);
        post("http://203.0.113.10/game_inter/userDynamic/commentUserDynamic.do", 5, map);
        dialog.show();
    }

    //举报
    private void report(String content, String seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("content", content);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!TextUtils.isEmpty(seqid)) {
            map.put("report_userid", seqid);
        }
        post("http://203.0.113.10/game_inter/gameSundry/report.do", 6, map);
        dialog.show();
    }

    /**
     * Writes nothing into outState and does not call the base implementation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        // Dismisses every popup that is showing before releasing it, then nulls each reference so
        // no view or listener outlives the view hierarchy.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (rvPersonalTrends != null) {
            rvPersonalTrends.removeAllViews();
            rvPersonalTrends = null;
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
        // After this runs the list is null, and onFailure checks refreshPersonalTrends for null
        // because responses can still arrive.
        if (trendsReportBeanList != null) {
            trendsReportBeanList.clear();
            trendsReportBeanList = null;
        }
        if (deleteTrendsPop != null) {
            if (deleteTrendsPop.isShowing()) {
                deleteTrendsPop.dismiss();
            }
            deleteTrendsPop.release();
            deleteTrendsPop = null;
        }
        if (rv_pop_trends != null) {
            rv_pop_trends.removeAllViews();
            rv_pop_trends = null;
        }
        if (et_pop_trends_all_comment_content != null) {
            et_pop_trends_all_comment_content = null;
        }
        if (trendsReportAdapter != null) {
            trendsReportAdapter = null;
        }
        if (refreshPersonalTrends != null) {
            refreshPersonalTrends.removeAllViews();
            refreshPersonalTrends = null;
        }
        // The base class is torn down only after all of this fragment's views and popups are
        // released.
        super.onDestroyView();
    }
}
