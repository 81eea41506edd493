/*
 * Shows a paged list and fetches its pages through a DataHelper. The view builds a
 * SmartRefreshLayout around a RecyclerView itself; pull down or initData runs refresh, and pull up
 * runs loadMore. The helper makes the request for a page number, turns the reply into items and
 * gets told how each load ended. The items go to a RefreshAdapter. mPage records the last page
 * that brought items, and the empty view is shown only after a first page with no items.
 * setDataHelper and the adapter have to be set before the first load.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A paged list: pull down (or initData) loads page 1 into the adapter, pull up loads the next
 * page. The DataHelper makes the requests and turns the reply into items; an empty first page
 * shows the empty layout.
 */
public class CommonRefreshView extends FrameLayout {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private DataHelper mDataHelper;
    private RefreshAdapter mAdapter;
    /**
     * The last page loaded with items; page numbers start at 1.
     */
    private int mPage = 1;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setHasFixedSize(true);
        // The refresh layout wraps the RecyclerView, so pull gestures on the list trigger refresh
        // and load more.
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        // Calling this again swaps the old empty view out instead of stacking a second one.
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        // The view is inflated with this as parent for its layout params but attached by hand.
        mEmptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
        mEmptyView.setVisibility(GONE);
        // It is added after the refresh layout, so it draws on top of the list. It stays hidden
        // until a refresh returns no items.
        addView(mEmptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        // This adapter is used for items only when the DataHelper's getAdapter returns null and
        // this adapter is a RefreshAdapter.
        mRecyclerView.setAdapter(adapter);
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        // Changing the helper does not reset an adapter that was already resolved.
        mDataHelper = dataHelper;
    }

    /**
     * 从第一页重新加载
     */
    public void initData() {
        refresh();
    }

    /**
     * The adapter that gets the items: the helper's, else the RecyclerView's.
     */
    private RefreshAdapter adapter() {
        // The adapter is resolved on first use after a helper exists and then kept. A later
        // setRecyclerViewAdapter does not change where items go.
        if (mAdapter == null && mDataHelper != null) {
            mAdapter = mDataHelper.getAdapter();
            if (mAdapter == null && mRecyclerView.getAdapter() instanceof RefreshAdapter) {
                mAdapter = (RefreshAdapter) mRecyclerView.getAdapter();
            }
        }
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (mDataHelper == null) {
            // Without a helper, the pull animation is closed so the refresh spinner does not hang.
            mRefreshLayout.finishRefresh();
            return;
        }
        // The page is reset before the request, so a later loadMore asks for page 2 even if this
        // refresh fails.
        mPage = 1;
        mDataHelper.loadData(mPage, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Every outcome ends the refresh animation first, including a non-zero code.
                mRefreshLayout.finishRefresh();
                // A non-zero code counts as a failure: its message is shown as a toast and the
                // list is left as it was.
                if (code != 0) {
                    ToastUtil.show(msg);
                    mDataHelper.onRefreshFailure();
                    return;
                }
                List list = mDataHelper.processData(info);
                // A null list counts as zero items. The adapter's setList then clears the rows.
                int size = list == null ? 0 : list.size();
                RefreshAdapter adapter = adapter();
                if (adapter != null) {
                    adapter.setList(list);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(size == 0 ? VISIBLE : GONE);
                }
                // Load more is turned off when page 1 is empty, so pull up does nothing until a
                // refresh brings items.
                mRefreshLayout.setEnableLoadMore(size > 0);
                mDataHelper.onRefreshSuccess(list, size);
            }

            @Override
            public void onError() {
                mRefreshLayout.finishRefresh();
                mDataHelper.onRefreshFailure();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadMore() {
        if (mDataHelper == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        // The next page is computed but not stored yet. For example, with mPage 2 the request asks
        // for page 3.
        final int page = mPage + 1;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a non-zero code mPage stays put, so the next pull asks for the same page
                // again.
                if (code != 0) {
                    mRefreshLayout.finishLoadMore();
                    ToastUtil.show(msg);
                    mDataHelper.onLoadMoreFailure();
                    return;
                }
                List list = mDataHelper.processData(info);
                int size = list == null ? 0 : list.size();
                // mPage moves only when the page has items. An empty page 3 leaves mPage at 2 and
                // marks the list as having no more data.
                if (size > 0) {
                    mPage = page;
                    RefreshAdapter adapter = adapter();
                    if (adapter != null) {
                        adapter.insertList(list);
                    }
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The helper hears of every reply with code 0, including the empty one, with size
                // 0.
                mDataHelper.onLoadMoreSuccess(list, size);
            }

            @Override
            public void onError() {
                mRefreshLayout.finishLoadMore();
                mDataHelper.onLoadMoreFailure();
            }
        });
    }

    public interface DataHelper<T> {
        /**
         * The adapter to fill, or null to fill the RecyclerView's own RefreshAdapter.
         */
        RefreshAdapter<T> getAdapter();

        /**
         * p is the 1-based page number. The callback has to be invoked, or the refresh or load
         * more animation is not finished.
         */
        void loadData(int p, HttpCallback callback);

        /**
         * May return null, which is treated as an empty page.
         */
        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
