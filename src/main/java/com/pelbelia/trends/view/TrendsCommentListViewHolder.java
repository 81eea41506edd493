/*
 * Shows a pull-to-refresh, load-more list of comments for one trends id, fetched page by page from
 * TrendsHttpUtil.commentList with a server-issued cursor. A refresh clears the cursor and replaces
 * the adapter data, and a load sends the stored cursor and appends. After a successful like or
 * reply, the list is fetched again from the start with as many rows as are already shown. Item
 * callbacks open user pages, toggle a comment's reply expansion, or open an input dialog. Replies
 * from that dialog are posted against the tapped comment. The host ActionListener is told after
 * each successful list response, and release cancels the three request tags.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.adapter.TrendsCommentAdapter;
import com.pelbelia.trends.adapter.TrendsCommentRViewItem;
import com.pelbelia.trends.bean.TrendsCommentBean;
import com.pelbelia.trends.bean.TrendsCommentReplyBean;
import com.pelbelia.trends.dialog.TrendsInputDialogFragment;
import com.pelbelia.trends.http.TrendsHttpUtil;
import com.pelbelia.trends.listener.OnTrendsCommentListener;

import java.util.List;

public class TrendsCommentListViewHolder extends AbsViewHolder implements OnTrendsCommentListener, TrendsInputDialogFragment.ActionListener, TrendsInputDialogFragment.DismissListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_trends_comment;
    private View empty;
    private TrendsCommentAdapter adapter;
    private TrendsCommentRViewItem item;
    private TextView tv_cancel_input;
    /**
     * Null asks for the first page; otherwise it holds the cursor from the last successful
     * response and is sent with the next load.
     */
    private String cursor;
    /**
     * Read once when a request starts and captured there, so callbacks do not depend on its value
     * at reply time.
     */
    private int state;
    private int trendsId;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Set by onClickContent and read by onSend as the comment being replied to.
     */
    private TrendsCommentBean commentReplybean;
    private ActionListener listener;
    public TrendsCommentListViewHolder(Context context, ViewGroup parentView,int trendsId) {
        super(context, parentView,trendsId);
    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        // Expects the first argument to be the Integer trends id; a missing or non-Integer
        // argument throws here.
        trendsId = (int) args[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_comment_list;
    }

    @Override
    public void init() {
        tv_cancel_input = (TextView) findViewById(R.id.tv_cancel_input);
        initEmptyView();
        initRefreshLayout();
        initRecyclerview();
        initListener();
        // The first request is made only after the refresh listener and item listener are wired,
        // so its completion can be shown.
        refresh();
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    private void initEmptyView() {
        // A throwaway LinearLayout supplies layout params without attaching the empty view
        // anywhere.
        empty = LayoutInflater.from(mContext).inflate(R.layout.view_empty_trends_comment, new LinearLayout(mContext), false);
    }

    private void initRecyclerview() {
        rv_trends_comment = (RecyclerView) findViewById(R.id.rv_trends_comment);
        rv_trends_comment.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TrendsCommentAdapter();
        adapter.setEmptyView(empty);
        item = new TrendsCommentRViewItem();
        adapter.addItemStyles(item);
        rv_trends_comment.setAdapter(adapter);
        adapter.setNewData(null);
    }
    private void initListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        item.setOnTrendsCommentListener(this);
    }

    public void refresh(){
        state = REFRESH;
        cursor = null;
        // Normal pages hold 20 comments.
        getCommentList(20);
    }

    private void refreshReallyLoadedData() {
        // Example: after a refresh and two loads, 60 rows are shown, so 60 are requested from the
        // first page and a like or new reply appears without shortening the list.
        int size = getCanRefreshSize();
        state = REFRESH;
        cursor = null;
        getCommentList(size);
    }
    private void load(){
        state=LOAD;
        getCommentList(20);
    }

    private int getCanRefreshSize() {
        return adapter.getData().size();
    }

    private void getCommentList(int size){
        // Captures the mode now, so a refresh and a load that overlap each apply their own result.
        final int reqState = state;
        TrendsHttpUtil.commentList(cursor, "" + trendsId, size, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                int pageend = 0;
                // A non-zero code or empty info leaves data and cursor unchanged, but the
                // indicator below is still finished.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    cursor = obj.getString("cursor");
                    pageend = obj.getIntValue("pageend");
                    // The list is applied both for a middle page (pageend 0) and for the last
                    // page (pageend 1). On load pageend 1 ends paging with no-more-data.
                    if (pageend == 0 || pageend == 1) {
                        List<TrendsCommentBean> list = JSON.parseArray(obj.getString("list"), TrendsCommentBean.class);
                        if (reqState == REFRESH) {
                            adapter.setNewData(list);
                        } else if (reqState == LOAD) {
                            adapter.addData(list);
                        }
                    }
                }
                // pageend stays 0 when parsing is skipped, so a failed-code load ends normally
                // instead of marking no more data.
                if (reqState == REFRESH) {
                    refreshLayout.finishRefresh();
                } else {
                    if (pageend == 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Fires for every success callback, including non-zero codes, and never from
                // onError.
                if(listener!=null){
                    listener.onComments();
                }
            }

            @Override
            public void onError() {
                // Errors only stop the spinner; data, cursor and the host listener are left as
                // they were.
                if (reqState == REFRESH) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onClickCover(View view, int position, TrendsCommentBean bean) {
        // Avatar and nickname taps both open the comment author's home page.
        RouteUtil.forwardUserHome(mContext,""+bean.getUid());
    }

    @Override
    public void onClickNickName(View view, int position, TrendsCommentBean bean) {
        RouteUtil.forwardUserHome(mContext,""+bean.getUid());
    }

    @Override
    public void onClickContent(View view, int position, TrendsCommentBean commentReplybean) {
        // A new dialog is created on each tap; the stored comment stays as the reply target until
        // another content tap.
        this.commentReplybean =commentReplybean;
        showCommentDialog();
    }

    @Override
    public void onClickLike(View view, int position, TrendsCommentBean bean) {
        TrendsHttpUtil.commentLike(""+bean.getId(), new HttpCallback() {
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
    public void onClickMore(View view, int position, TrendsCommentBean bean) {
        TrendsCommentBean comment = adapter.getData().get(position);
        // Flips the row's reply state between 0 and 1, reading the value from the tapped bean,
        // then rebinds the whole list.
        comment.setReply_state(bean.getReply_state()==0?1:0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickReplyNickName(View view, int position, int uid) {
        RouteUtil.forwardUserHome(mContext,""+uid);

    }

    @Override
    public void onClickReplyContent(View v, int position, TrendsCommentReplyBean bean) {

    }
    private void showCommentDialog() {
        TrendsInputDialogFragment fragment = new TrendsInputDialogFragment();
        fragment.setDismissListener(this);
        fragment.setActionListener(this);
        // Assumes mContext is an AbsActivity; any other context throws ClassCastException on this
        // cast.
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "input");
    }

    @Override
    public void onDismiss() {
        // After the dialog closes, the keyboard is hidden through tv_cancel_input's window token,
        // and only when the input method reports itself active.
        tv_cancel_input.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(tv_cancel_input.getWindowToken(), 0);
        }
    }

    @Override
    public void onSend(String content) {
        // Posts the reply under the stored comment's id; success reloads the rows already shown,
        // and failure shows the server message.
        TrendsHttpUtil.commentReply("" + commentReplybean.getId(), content, new HttpCallback() {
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
    public void setActionListener(ActionListener listener){
        this.listener =listener;

    }
    @Override
    public void release() {
        super.release();
        // Pending requests are cancelled by tag so their callbacks do not touch views after
        // release.
        TrendsHttpUtil.cancel("CommentReply");
        TrendsHttpUtil.cancel("commentApprove");
        TrendsHttpUtil.cancel("CommentList");
    }
    /**
     * Lets the host react each time a comment list response has been applied.
     */
    public  interface ActionListener{
        void onComments();
    }
}
