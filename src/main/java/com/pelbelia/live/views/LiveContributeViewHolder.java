package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.CommonAppConfig;

/**
 * The contribution ranking of an anchor's room (who sent how many gifts), a page of the live
 * site.
 */
public class LiveContributeViewHolder extends LiveWebViewHolder {

    private static final String CONTRIBUTE = CommonAppConfig.HOST + "/h5/contribute.html?touid=";

    /**
     * @param screen 0 竖屏，其他为横屏；面板的大小由对话框决定
     */
    public LiveContributeViewHolder(Context context, ViewGroup parentView, String liveUid, int screen) {
        super(context, parentView, CONTRIBUTE + liveUid);
    }
}
