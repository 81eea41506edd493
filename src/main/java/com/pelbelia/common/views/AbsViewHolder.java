package com.pelbelia.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.interfaces.LifeCycleListener;

/**
 * A piece of screen with its own layout, shown inside a parent view of an activity or dialog.
 * The constructor hands the extra arguments to processArguments, inflates getLayoutId() and
 * calls init(); addToParent() then shows it. After subscribeActivityLifeCycle() it follows the
 * lifecycle of its AbsActivity and is released when the activity is destroyed.
 */
public abstract class AbsViewHolder implements LifeCycleListener {

    protected String mTag;
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        mTag = getClass().getSimpleName();
        mContext = context;
        mParentView = parentView;
        mContentView = createContentView();
        init();
    }

    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        mTag = getClass().getSimpleName();
        mContext = context;
        mParentView = parentView;
        processArguments(args);
        mContentView = createContentView();
        init();
    }

    /**
     * Runs before the layout is inflated, so getLayoutId() may depend on the arguments.
     */
    protected void processArguments(Object... args) {

    }

    protected abstract int getLayoutId();

    /**
     * The layout of getLayoutId(), or an empty FrameLayout for a holder that builds its views in
     * init() (getLayoutId() 0).
     */
    private View createContentView() {
        if (getLayoutId() == 0) {
            return new FrameLayout(mContext);
        }
        return LayoutInflater.from(mContext).inflate(getLayoutId(), mParentView, false);
    }

    public abstract void init();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int res) {
        return (T) mContentView.findViewById(res);
    }

    public View getContentView() {
        return mContentView;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public void addToParent() {
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void removeFromParent() {
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    /**
     * 订阅 Activity 的生命周期
     */
    public void subscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).addLifeCycleListener(this);
        }
    }

    /**
     * 取消订阅 Activity 的生命周期
     */
    public void unSubscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).removeLifeCycleListener(this);
        }
    }

    /**
     * 释放资源：取消请求、停止计时等
     */
    public void release() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onReStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        unSubscribeActivityLifeCycle();
        release();
    }
}
