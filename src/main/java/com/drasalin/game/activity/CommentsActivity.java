/*
 * Shows paged comments for one item passed in the launching intent, plus a row of tag chips read
 * from the same item. init reads the "isCa" flag and the serialized "bean", builds the list and
 * its adapter, then sets up pull-to-refresh and load-more and starts an automatic refresh. Both
 * gestures post to one of two endpoints, chosen by isCa, with request flag 1. onSuccess and
 * onFailure, routed by the shared isRefresh flag, replace or append adapter data, adjust the page
 * counter and close the matching loading state.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.CommentAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CommentBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabCommentBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * These fields are filled in by ButterKnife.bind in onCreate and stay null until then.
 */
public class CommentsActivity extends BaseActivity {

    @BindView(R.id.rl_comments_back)
    RelativeLayout rlCommentsBack;
    @BindView(R.id.rl_comments_parent)
    RelativeLayout rlCommentsParent;
    @BindView(R.id.fl_comments)
    FlowLayout flComments;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.refresh_comments)
    SmartRefreshLayout refreshComments;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;

    /**
     * Chooses both the id key sent to the server and which chip builder runs; it is false when the
     * intent lacks the extra.
     */
    private boolean isCa;
    /**
     * Required: init and every request dereference it without a null check, so the activity must
     * be launched with a "bean" extra.
     */
    private CaAndAccompanyBean caBean;
    private CommentAdapter adapter;
    /**
     * True when the last request sent was a refresh and false for a load-more. The response
     * handlers read it to choose between replacing and appending, so it always reflects the most
     * recently sent request.
     */
    private boolean isRefresh;
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Page number for load-more, starting at 1. Refresh resets it to 1, each load increments it
     * before sending, and a failed load decrements it. Example: after a refresh start is 1, a load
     * sends 2, and if that fails start returns to 1, so the next load sends 2 again.
     */
    private int start = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }

        if (caBean != null) {
            caBean = null;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comments;
    }

    /**
     * The order matters: the adapter must exist before initRefresh, because autoRefresh there
     * triggers refresh and its response is written into the adapter.
     */
    @Override
    protected void init() {
        StatusBarUtils.red(this);
        isCa = getIntent().getBooleanExtra("isCa", false);
        caBean = (CaAndAccompanyBean) getIntent().getSerializableExtra("bean");
        initData();
        initRecyclerView();
        initRefresh();

        if (isCa) {
            initCaFlower();
        } else {
            initAccompnayFlower();
        }
    }

    private void initData() {

    }

    /**
     * Adds one inflated chip per entry of the bean's tab comment list to the flow layout. Each
     * chip toggles its own text color on tap, using its current color as its only state.
     */
    private void initCaFlower() {

        for (TabCommentBean flow : caBean.getTab_comment_list()) {
            View fView = LayoutInflater.from(mContext).inflate(R.layout.flowlayout_textview, new LinearLayout(mContext), false);
            final TextView tv_flow_item = (TextView) fView.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(flow.getTab_name());
            flComments.addView(fView);
            tv_flow_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A white chip turns dark gray and a chip of any other color turns white, so
                    // the effect of the first tap depends on the color the chip layout starts
                    // with.
                    if (tv_flow_item.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                        tv_flow_item.setTextColor(Color.parseColor("#333333"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_zhi_shai_default_bg);
                    } else {
                        tv_flow_item.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_zhi_shai_default_bg);
                    }
                }
            });
        }
    }

    /**
     * Builds the same chips as initCaFlower from the same tab list; isCa only decides which of the
     * two runs.
     */
    private void initAccompnayFlower() {
        for (TabCommentBean flow : caBean.getTab_comment_list()) {
            View fView = LayoutInflater.from(mContext).inflate(R.layout.flowlayout_textview, new LinearLayout(mContext), false);
            final TextView tv_flow_item = (TextView) fView.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(flow.getTab_name());
            flComments.addView(fView);
            tv_flow_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv_flow_item.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                        tv_flow_item.setTextColor(Color.parseColor("#333333"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_zhi_shai_default_bg);
                    } else {
                        tv_flow_item.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_zhi_shai_default_bg);
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        // The adapter starts on the activity's own list. An empty refresh later clears that list
        // and hands it back, while non-empty pages come from the parsed response.
        adapter = new CommentAdapter(list);
        rvComments.setLayoutManager(new LinearLayoutManager(mContext));
        rvComments.setAdapter(adapter);
        // Opens the commenter's home page, passing the comment's userid under the "seqid" key.
        adapter.setOnCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(CommentBean bean, View view) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        refreshComments.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshComments.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshComments.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // Shows the refresh header and fires the refresh listener, so the first page loads as soon
        // as init finishes.
        refreshComments.autoRefresh();
    }

    // 请求网络数据成功
    @Override
    protected void onSuccess(int flag, String message) {
        // Only request flag 1 is handled; refresh and load both send that flag, so isRefresh is
        // what separates them.
        if (flag == 1) {
            RootBean<CommentBean> bean = RootBean.<CommentBean>fromJson(message, CommentBean.class);
            // A null parse result, null data or an empty page all go to the else branch.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                if (isRefresh) {
                    // setNewData replaces the content for a refresh; addData appends a load-more
                    // page after the existing comments.
                    adapter.setNewData(bean.getData());
                    refreshComments.finishRefresh();
                } else {
                    adapter.addData(bean.getData());
                    refreshComments.finishLoadMore();
                }
                llNoComment.setVisibility(View.GONE);
            } else {
                // An empty first page shows the no-comment view and empties the list. An empty
                // later page only ends the loading state, and start stays advanced.
                if (isRefresh) {
                    llNoComment.setVisibility(View.VISIBLE);
                    list.clear();
                    adapter.setNewData(list);
                    refreshComments.finishRefresh();
                } else {
                    refreshComments.finishLoadMore();
                }
            }
        }
    }

    // 请求网络数据失败
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            // UI updates are skipped when the layout field is null.
            if (refreshComments != null) {
                if (isRefresh) {
                    refreshComments.finishRefresh();
                } else {
                    // Undoes the increment from load so the failed page is requested again;
                    // refresh needs no undo because it always resets start to 1.
                    start--;
                    refreshComments.finishLoadMore();
                }
            }
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Sends page 1 with limit 10, both as strings; the literal "1" matches start after the
        // reset. The id key is yka_id or play_id depending on isCa, and both take the bean's
        // seqid.
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        if (isCa) {
            map.put("yka_id", caBean.getSeqid() + "");
        } else {
            map.put("play_id", caBean.getSeqid() + "");
        }
        map.put("limit", "10");
        map.put("start", "1");
        post((isCa ? "http://203.0.113.10/game_inter/user/getYkaComment.do" : "http://203.0.113.10/game_inter/user/getPlayComments.do"), 1, map);
    }

    /**
     * 加载
     */
    private void load() {
        // Increments before the request is built, so the first load after a refresh asks for page
        // 2.
        start++;
        isRefresh = false;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        if (isCa) {
            map.put("yka_id", caBean.getSeqid() + "");
        } else {
            map.put("play_id", caBean.getSeqid() + "");
        }
        map.put("limit", "10");
        map.put("start", start + "");
        // Posts to the same endpoint as refresh with flag 1, so both share one response path.
        post((isCa ? "http://203.0.113.10/game_inter/user/getYkaComment.do" : "http://203.0.113.10/game_inter/user/getPlayComments.do"), 1, map);
    }

    @OnClick(R.id.rl_comments_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields through CommentsActivity_ViewBinding, which also connects the
        // back click to onViewClicked.
        ButterKnife.bind(this);
    }
}
