package com.pelbelia.common.interfaces;

/**
 * Lifecycle of the AbsActivity a view holder lives in, see AbsViewHolder.subscribeActivityLifeCycle.
 */
public interface LifeCycleListener {
    void onCreate();

    void onStart();

    void onReStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
