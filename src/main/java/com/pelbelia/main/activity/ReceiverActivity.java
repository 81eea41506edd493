/*
 * Takes a link that opens a live room and routes it to that room. onCreate reads the roomid query
 * parameter and fetches the room through getLiveByLiveId. The callback parses the first info entry
 * as a LiveBean and passes it to watchLive, which hands it to CheckLivePresenter. A missing URI,
 * an empty room ID, a nonzero code, an empty reply or a parse result of null each end in finish.
 * onDestroy cancels the request and the presenter.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.live.bean.LiveBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.presenter.CheckLivePresenter;

/**
 * 点击房间链接打开后的跳转
 */
public class ReceiverActivity extends Activity {

    /**
     * Passed to every PatchProxy check here; when a method is patched, the patch runs instead of
     * the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CheckLivePresenter mCheckLivePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4378, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4378, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no URI or no roomid parameter there is nothing to open, so the activity finishes at
        // once.
        if (uri != null) {
            String roomId = uri.getQueryParameter("roomid");
            if (!TextUtils.isEmpty(roomId)) {
                getLiveByLiveId(roomId);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 根据房间号获取房间数据
     */
    private void getLiveByLiveId(String roomId) {
        if (PatchProxy.isSupport(new Object[]{roomId}, this, changeQuickRedirect, false, 4379, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{roomId}, this, changeQuickRedirect, false, 4379, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The reply goes to the callback field below, which is tagged "getLiveByLiveId" for
        // cancelling in onDestroy.
        MainHttpUtil.getLiveByLiveId(roomId, callback);
    }

    /**
     * Held as a field so onDestroy can drop it. Each failure branch finishes the activity, and
     * only a parsed LiveBean goes on.
     */
    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4382, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4382, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
                return;
            }
            if (code == 0) {
                if (info.length > 0) {
                    // Only the first info entry is parsed, as a LiveBean.
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean != null) {
                        watchLive(liveBean);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    };

    public void watchLive(LiveBean liveBean) {
        if (PatchProxy.isSupport(new Object[]{liveBean}, this, changeQuickRedirect, false, 4380, new Class[]{LiveBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{liveBean}, this, changeQuickRedirect, false, 4380, new Class[]{LiveBean.class}, Void.TYPE);
            return;
        }
        // The presenter is created on first use and reused on later calls.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(this);
        }
        mCheckLivePresenter.watchLive(liveBean);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4381, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4381, new Class[0], Void.TYPE);
        } else {
            // The superclass runs first, and the pending room request and any presenter work are
            // cancelled after it.
            super.onDestroy();
            MainHttpUtil.cancel("getLiveByLiveId");
            if (callback != null) {
                callback = null;
            }
            if (mCheckLivePresenter != null) {
                mCheckLivePresenter.cancel();
            }
        }
    }
}
