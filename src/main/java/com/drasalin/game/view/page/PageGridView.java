package com.drasalin.game.view.page;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A grid that pages sideways: ROWS x COLUMNS cells per page, each page exactly as wide as the view,
 * and a swipe always settles on a whole page (cells fill a page column by column). Its adapter is a
 * PagingAdapter: the data list is padded with getEmpty() to whole pages. If the adapter is also an
 * OnItemClickListener, a tap on a cell that is not padding reports its position.
 */
public class PageGridView extends RecyclerView {

    private static final int ROWS = 2;
    private static final int COLUMNS = 4;

    private int pageAtDown;

    public interface OnItemClickListener {
        void onItemClick(PageGridView pageGridView, int position);
    }

    /**
     * getData() is the adapter's own list, which getItemCount() counts; getEmpty() the value that
     * pads it.
     */
    public abstract static class PagingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract List getData();

        public abstract Object getEmpty();
    }

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child == null || !(getAdapter() instanceof OnItemClickListener)) {
                    return false;
                }
                int position = getChildAdapterPosition(child);
                PagingAdapter adapter = (PagingAdapter) getAdapter();
                if (position == NO_POSITION || position >= adapter.getData().size()
                        || adapter.getData().get(position) == adapter.getEmpty()) {
                    return false;
                }
                ((OnItemClickListener) adapter).onItemClick(PageGridView.this, position);
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof PagingAdapter) {
            final PagingAdapter pagingAdapter = (PagingAdapter) adapter;
            pad(pagingAdapter);
            pagingAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    pad(pagingAdapter);
                }
            });
        }
        super.setAdapter(adapter);
    }

    /**
     * Drops the padding at the end of the list, then pads it again up to a whole page.
     */
    @SuppressWarnings("unchecked")
    private static void pad(PagingAdapter adapter) {
        List data = adapter.getData();
        Object empty = adapter.getEmpty();
        while (!data.isEmpty() && data.get(data.size() - 1) == empty) {
            data.remove(data.size() - 1);
        }
        int pageSize = ROWS * COLUMNS;
        while (data.size() % pageSize != 0) {
            data.add(empty);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Each cell takes an even share of the page; the columns share out the pixels that do not
        // divide evenly, so that a page's columns add up to the page width.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int inner = width - getPaddingLeft() - getPaddingRight();
        int column = getChildLayoutPosition(child) / ROWS % COLUMNS;
        lp.width = inner * (column + 1) / COLUMNS - inner * column / COLUMNS;
        lp.height = (height - getPaddingTop() - getPaddingBottom()) / ROWS;
        child.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pageAtDown = currentPage();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A fling turns at most one page, in its direction.
        int page = velocityX > 0 ? pageAtDown + 1 : velocityX < 0 ? pageAtDown - 1 : pageAtDown;
        scrollToPage(page);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int width = pageWidth();
            if (width > 0 && computeHorizontalScrollOffset() % width != 0) {
                scrollToPage(Math.round(computeHorizontalScrollOffset() / (float) width));
            }
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int currentPage() {
        int width = pageWidth();
        return width > 0 ? Math.round(computeHorizontalScrollOffset() / (float) width) : 0;
    }

    private void scrollToPage(int page) {
        int width = pageWidth();
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        int pages = Math.max(1, (count + ROWS * COLUMNS - 1) / (ROWS * COLUMNS));
        page = Math.max(0, Math.min(page, pages - 1));
        smoothScrollBy(page * width - computeHorizontalScrollOffset(), 0);
    }
}
