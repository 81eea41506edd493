package com.pelbelia.ecommerce.view.view;

/**
 * Keeps track of the one list row whose actions are slid open, so that it can be closed when the
 * list scrolls or another row opens.
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager sInstance = new SwipeLayoutManager();
    private SwipeLayout mCurrentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return sInstance;
    }

    /**
     * Called by a row when it opens; a different row that was open closes.
     */
    public void setCurrentLayout(SwipeLayout layout) {
        if (mCurrentLayout != null && mCurrentLayout != layout) {
            mCurrentLayout.close();
        }
        mCurrentLayout = layout;
    }

    public void closeCurrentLayout() {
        if (mCurrentLayout != null) {
            mCurrentLayout.close();
            mCurrentLayout = null;
        }
    }

    /**
     * A row that can slide open.
     */
    public interface SwipeLayout {
        void close();
    }
}
