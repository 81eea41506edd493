package com.drasalin.game.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the home page's horizontal "daily selection" row: space between the cards and edge
 * before the first and after the last one. Both are in units of a 750-wide design and scaled to
 * screenWidth, e.g. 24 on a 1080-px screen gives 34 px.
 */
public class HomeDailyItemDeraction extends RecyclerView.ItemDecoration {

    private int space;
    private int edge;

    public HomeDailyItemDeraction(int screenWidth, int space, int edge) {
        this.space = space * screenWidth / 750;
        this.edge = edge * screenWidth / 750;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int left = position == 0 ? edge : space / 2;
        int right = position == state.getItemCount() - 1 ? edge : space - space / 2;
        outRect.set(left, 0, right, 0);
    }
}
