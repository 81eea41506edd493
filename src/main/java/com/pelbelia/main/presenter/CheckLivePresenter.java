package com.pelbelia.main.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.bean.LiveBean;

/**
 * Enters a live room: asks the server whether the room can be watched (Live.CheckLive), then opens
 * the audience screen. The audience screen (player and live room) is not part of this build, so
 * then a toast says the room cannot be opened.
 */
public class CheckLivePresenter {

    private static final String TAG = "checkLive";
    //观众直播间
    private static final String LIVE_AUDIENCE = "com.pelbelia.live.activity.LiveAudienceActivity";

    private Context mContext;
    private String mKey;
    private int mPosition;

    public CheckLivePresenter(Context context) {
        mContext = context;
    }

    public void watchLive(LiveBean bean) {
        watchLive(bean, "", 0);
    }

    /**
     * @param key      列表的来源，直播间内上下滑动切换房间时用
     * @param position 在列表中的位置
     */
    public void watchLive(final LiveBean bean, String key, int position) {
        if (bean == null) {
            return;
        }
        mKey = key;
        mPosition = position;
        HttpClient.getInstance().get("Live.CheckLive", TAG)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("liveuid", bean.getUid())
                .params("stream", bean.getStream())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            forwardLiveActivity(bean);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    private void forwardLiveActivity(LiveBean bean) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(mContext.getPackageName(), LIVE_AUDIENCE));
        intent.putExtra("liveUid", bean.getUid());
        intent.putExtra("liveStream", bean.getStream());
        intent.putExtra("liveKey", mKey);
        intent.putExtra("livePosition", mPosition);
        if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtil.show("暂时无法进入直播间");
            return;
        }
        mContext.startActivity(intent);
    }

    public void cancel() {
        HttpClient.getInstance().cancel(TAG);
    }
}
