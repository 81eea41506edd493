/*
 * Adds spacing around each child of a RecyclerView and can paint it. getItemOffsets splits
 * dividerWidth evenly between the columns of a GridLayoutManager (one column otherwise) and puts
 * dividerHeight under every item. onDraw paints a bar under and right of each visible child unless
 * setOnlySetItemOffsetsButNoDraw(true) was called. The dp sizes are turned into pixels once, in
 * the constructor.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a list or grid: dividerWidth (dp) between columns, dividerHeight (dp)
 * under each row, painted in color unless only the offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final int mDividerHeight;
    private final Paint mPaint;
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        float density = context.getResources().getDisplayMetrics().density;
        // The dp value is rounded to the nearest pixel. For example, 1 dp at density 2.75 gives
        // 2.75 + 0.5 = 3.25, so 3 px.
        mDividerWidth = (int) (dividerWidth * density + 0.5f);
        mDividerHeight = (int) (dividerHeight * density + 0.5f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // Views being removed report a negative position and get no offsets.
        if (position < 0) {
            return;
        }
        // The column is derived from the position alone, so the spacing assumes each item spans
        // one column.
        int column = position % spanCount;
        //每列分到相同的总宽度：左右两侧合计 mDividerWidth * (spanCount - 1) / spanCount
        outRect.left = column * mDividerWidth / spanCount;
        // With spanCount 3 and width 30 px, the columns get left/right of 0/20, 10/10 and 20/0.
        // Each totals 20, so all items end up the same width. With one column, both sides are 0.
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        outRect.bottom = mDividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOnlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar under a child matches the bottom offset from getItemOffsets.
            if (mDividerHeight > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerHeight, mPaint);
            }
            if (mDividerWidth > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth, child.getBottom(), mPaint);
            }
        }
    }
}
