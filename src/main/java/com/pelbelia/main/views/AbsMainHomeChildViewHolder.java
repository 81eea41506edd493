/*
 * Base for home pages that open live rooms. watchLive creates one CheckLivePresenter on first use
 * and reuses it afterwards. onDestroy cancels that presenter's pending check, if one was created.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.bean.LiveBean;
import com.pelbelia.main.presenter.CheckLivePresenter;

/**
 * A page of the home screen from which live rooms can be entered.
 */
public abstract class AbsMainHomeChildViewHolder extends AbsMainViewHolder {

    private CheckLivePresenter mCheckLivePresenter;

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * 观看直播
     */
    public void watchLive(LiveBean liveBean, String key, int position) {
        // Created on first use only, so a page that never opens a room creates no presenter.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(mContext);
        }
        mCheckLivePresenter.watchLive(liveBean, key, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when watchLive was never called.
        if (mCheckLivePresenter != null) {
            mCheckLivePresenter.cancel();
        }
    }
}
