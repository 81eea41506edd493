package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a RecyclerView's items. Sizes are given in the units of a design that is designWidth
 * wide (750 unless given) and scaled to the screen width.
 * <p>
 * space: the gap between neighbouring items (and between rows of a grid); left, top, right, bottom:
 * the margins between the items and the list's edges. headerCount and footerCount positions at the
 * start and end of the adapter (an adapter's header and footer views) get no spacing.
 * Works with linear lists in either orientation and with vertical grids.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int headerCount;
    private int footerCount;

    /**
     * The same size between the items and at every edge, on a 750-wide design.
     */
    public BaseItemDecoration(Context context, int space) {
        this(context, 750, space);
    }

    /**
     * The same size between the items and at every edge.
     */
    public BaseItemDecoration(Context context, int designWidth, int space) {
        this(context, designWidth, space, space, space, space, space);
    }

    public BaseItemDecoration(Context context, int designWidth, int space, int left, int top, int right, int bottom) {
        this(context, designWidth, space, left, top, right, bottom, 0, 0);
    }

    public BaseItemDecoration(Context context, int designWidth, int space, int left, int top, int right, int bottom,
                              int headerCount, int footerCount) {
        float scale = context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
        this.space = Math.round(space * scale);
        this.left = Math.round(left * scale);
        this.top = Math.round(top * scale);
        this.right = Math.round(right * scale);
        this.bottom = Math.round(bottom * scale);
        this.headerCount = headerCount;
        this.footerCount = footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION
                || position < headerCount || position >= itemCount - footerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - headerCount;
        int count = itemCount - headerCount - footerCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int row = lookup.getSpanGroupIndex(position, spanCount) - rowOf(lookup, headerCount, spanCount);
            int lastRow = lookup.getSpanGroupIndex(itemCount - footerCount - 1, spanCount) - rowOf(lookup, headerCount, spanCount);
            setGrid(outRect, column, spanSize, spanCount, row == 0, row == lastRow);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            int spanCount = staggered.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = lp.isFullSpan() ? 0 : lp.getSpanIndex();
            int spanSize = lp.isFullSpan() ? spanCount : 1;
            setGrid(outRect, column, spanSize, spanCount, index < spanCount, index >= count - spanCount);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(index == 0 ? left : space, top, index == count - 1 ? right : 0, bottom);
        } else {
            outRect.set(left, index == 0 ? top : space, right, index == count - 1 ? bottom : 0);
        }
    }

    private static int rowOf(GridLayoutManager.SpanSizeLookup lookup, int position, int spanCount) {
        return position == 0 ? 0 : lookup.getSpanGroupIndex(position, spanCount);
    }

    /**
     * Splits the edges and the gaps between the columns so that every column keeps the same width.
     */
    private void setGrid(Rect outRect, int column, int spanSize, int spanCount, boolean firstRow, boolean lastRow) {
        // Total horizontal room taken from the row: both edges plus spanCount - 1 gaps; each
        // column gives up an equal share of it.
        float total = left + right + space * (spanCount - 1);
        float share = total / spanCount;
        int endColumn = column + spanSize - 1;
        // The left inset of column c is what remains of the edge after the previous columns'
        // shares and gaps.
        int l = Math.round(left + column * (space - share));
        int r = Math.round(share * (endColumn + 1) - left - endColumn * space);
        outRect.set(l, firstRow ? top : space, r, lastRow ? bottom : 0);
    }
}
