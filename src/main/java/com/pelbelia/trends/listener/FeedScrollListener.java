/*
 * Tracks which rows of a RecyclerView are visible as it scrolls and, on each scroll state change,
 * calls autoPlayVideo with a play tag when scrolling stops and a pause tag while it moves.
 */
package com.pelbelia.trends.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述：RecyclerView滑动接口
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {
    private int firstVisibleItem = 0;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // Positions update only for LinearLayoutManager and its subclasses such as
        // GridLayoutManager; other managers leave the previous values in place.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            firstVisibleItem   = linearManager.findFirstVisibleItemPosition();
            lastVisibleItem    = linearManager.findLastVisibleItemPosition();
            // Span between the first and last visible positions, e.g. 3 and 7 give 4; with no
            // items both finders return -1, which gives 0.
            visibleCount       =  lastVisibleItem - firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVideo(recyclerView, VideoTag.TAG_AUTO_PLAY_VIDEO);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
            // Dragging, settling and any other state all take the pause branch.
            default:
                autoPlayVideo(recyclerView, VideoTag.TAG_PAUSE_VIDEO);
                break;
        }
    }

    private int visibleCount = 0;
    private int lastVisibleItem = 0;


    private void autoPlayVideo(RecyclerView view, VideoTag handleVideoTag) {
    }

    private enum VideoTag {
        TAG_AUTO_PLAY_VIDEO,
        TAG_PAUSE_VIDEO
    }
}
