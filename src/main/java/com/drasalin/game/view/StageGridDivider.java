/*
 * Item spacing for a staggered grid: the constructor scales the divider from a 750-unit design
 * width to the real screen width, and getItemOffsets applies it. Position 0 gets no inset from
 * this code. Every other item takes a full divider on one side and half on the other, so two
 * neighbouring half insets add up to one divider between columns.
 */
package com.drasalin.game.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class StageGridDivider extends RecyclerView.ItemDecoration {
    private int divider;

    public StageGridDivider(int screenWidth, int divider) {
        // Integer division truncates: divider 20 on a 1080-pixel screen gives 21600 / 750 = 28.
        this.divider = (divider * screenWidth) / 750;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With any other layout manager, outRect is left as passed in.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            if (itemPosition == 1) {
                outRect.set(divider, 0, divider / 2, divider);
            } else if (itemPosition == 2) {
                outRect.set(divider / 2, 0, divider, divider);
            } else {
                // Position 0 returns before outRect is set.
                if(itemPosition==0){
                    return;
                }
                // Past position 2, positions one past a multiple of spanCount get the full left
                // inset; all other positions get the full right inset.
                if ((itemPosition - 1) % spanCount == 0) {
                    outRect.set(divider, 0, divider / 2, divider);
                } else {
                    outRect.set(divider / 2, 0, divider, divider);
                }
            }
        }
    }
}
