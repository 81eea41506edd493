package com.drasalin.game.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid that does not scroll by itself, for a RecyclerView nested in a scrolling page.
 */
public class NoneScrollGridLayoutManager extends GridLayoutManager {

    public NoneScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
