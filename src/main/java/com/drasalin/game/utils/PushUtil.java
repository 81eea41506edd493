/*
 * Reads a room id or dynamic id from the launch intent's URI and forwards it to the main screen,
 * or to login when the stored uid is "-1", then finishes the activity.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainActivity;

public class PushUtil {
    private String id; //动态id或房间id
    private int shareType = 0; //1 直播间 2 动态
    public void getPushInfo(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String roomId = uri.getQueryParameter("roomid");
            String dynamicId = uri.getQueryParameter("dynamicid");
            // roomid wins when both are present; with neither, id and shareType keep their
            // previous values (null and 0 on a fresh instance).
            if (!TextUtils.isEmpty(roomId)) {
                shareType = 1;
                id = roomId;
            } else if (!TextUtils.isEmpty(dynamicId)) {
                shareType = 2;
                id = dynamicId;
            }
            if (!CommonAppConfig.getInstance().getUid().equals("-1")) {
                MainActivity.forward(activity, false, id, shareType);
            } else {
                LoginActivity.forward(id, shareType);
            }
            activity.finish();
        }
    }
}
