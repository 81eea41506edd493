/*
 * getItemOffsets reserves room for the dividers around each cell, and onDraw paints the divider
 * colour into those strips. For each visible child, onDraw calls getItemOffsets again, so drawing
 * and layout share one geometry. cellOf reduces a child to column, span size, span count and a
 * last-row flag for GridLayoutManager and StaggeredGridLayoutManager; any other manager is treated
 * as one column.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Light grey dividers space thick (units of a 750-wide design, scaled to the screen width) between
 * the cells of a vertical grid: between neighbouring columns and between rows, none at the outer
 * edges. Every column keeps the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFF2F2F2;

    private int space;
    private Paint paint;

    public DividerGridItemDecoration(Context context, int space) {
        // Integer product before the float division; at least one pixel. Example: space 2 on a
        // 720-pixel screen gives 1440 / 750 = 1.92, rounded to 2.
        this.space = Math.max(1, Math.round(space * context.getResources().getDisplayMetrics().widthPixels / 750f));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int[] cell = cellOf(view, parent, state);
        // Views being removed, or an empty adapter, get no room.
        if (cell == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = cell[0];
        int spanSize = cell[1];
        int spanCount = cell[2];
        boolean lastRow = cell[3] == 1;
        // Each column gives up the same share of the (spanCount - 1) gaps.
        float share = space * (spanCount - 1) / (float) spanCount;
        int endColumn = column + spanSize - 1;
        // Example with spanCount 3 and space 30: share 20. Columns 0, 1, 2 get left 0, 10, 20 and
        // right 20, 10, 0, so each gives up 20. Neighbouring right and left insets add to 30, e.g.
        // 20 + 10.
        int left = Math.round(column * (space - share));
        int right = Math.round(share * (endColumn + 1) - endColumn * space);
        // Only a bottom gap below each row but the last; no top inset.
        outRect.set(left, 0, right, lastRow ? 0 : space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Recomputed per child so the strips drawn match the room reserved.
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (offsets.bottom > 0) {
                // Stretched over the side insets so the row divider also covers the crossings with
                // column gaps.
                c.drawRect(l - offsets.left, b, r + offsets.right, b + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(r, t, r + offsets.right, b, paint);
            }
            if (offsets.left > 0) {
                c.drawRect(l - offsets.left, t, l, b, paint);
            }
        }
    }

    /**
     * {column, spanSize, spanCount, isLastRow ? 1 : 0}, or null for a view no longer in the adapter.
     */
    private static int[] cellOf(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return null;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // Last row means the same span group as the adapter's last item.
            boolean lastRow = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
            return new int[]{lookup.getSpanIndex(position, spanCount), lookup.getSpanSize(position),
                    spanCount, lastRow ? 1 : 0};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            boolean full = lp.isFullSpan();
            // Treats the last spanCount positions as the last row.
            return new int[]{full ? 0 : lp.getSpanIndex(), full ? spanCount : 1, spanCount,
                    position >= itemCount - spanCount ? 1 : 0};
        }
        // A plain list is a grid of one column.
        return new int[]{0, 1, 1, position == itemCount - 1 ? 1 : 0};
    }
}
