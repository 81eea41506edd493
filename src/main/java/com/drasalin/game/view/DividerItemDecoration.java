/*
 * Reserves a gap after each list item in getItemOffsets and paints a filled band into that gap in
 * onDraw, under the items. Both methods ask isLast, so the last adapter item and any view without
 * an adapter position get neither gap nor band.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider between the items of a linear list: a light grey band dividerHeight thick (units of a
 * 750-wide design, scaled to the screen width) after every item but the last. orientation is
 * LinearLayoutManager.VERTICAL (bands under the items) or HORIZONTAL (bands to their right).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFF2F2F2;

    private int orientation;
    private int dividerHeight;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation, int dividerHeight) {
        // Any value other than HORIZONTAL falls back to VERTICAL.
        this.orientation = orientation == LinearLayoutManager.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        // Scales design units to pixels, e.g. 2 on a 1080-px-wide screen gives round(2.88) = 3;
        // the floor of 1 keeps a tiny value from rounding to nothing.
        this.dividerHeight = Math.max(1, Math.round(dividerHeight
                * context.getResources().getDisplayMetrics().widthPixels / 750f));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts the band just past the child's bottom margin and adds its translation, so
                // the band moves with an item while it animates.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getItemCount() - 1 is the last index. A view with NO_POSITION counts as last, so it gets
        // no gap, and with zero items every view counts as last.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
