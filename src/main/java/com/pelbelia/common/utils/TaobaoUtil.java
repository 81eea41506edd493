/*
 * Shows a toast for an empty link and otherwise opens the link with ACTION_VIEW. When the Taobao
 * package is installed, the intent is bound to it with the app's own scheme. If no activity can
 * handle the intent, a toast is shown.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelbelia.common.CommonAppConfig;

/**
 * Opens a Taobao goods link in the Taobao app when it is installed, else in the browser.
 */
public class TaobaoUtil {

    private static final String TAOBAO = "com.taobao.taobao";

    public static void toTaobao(Activity activity, String link) {
        if (TextUtils.isEmpty(link)) {
            ToastUtil.show("请输入链接");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (CommonAppConfig.isAppExist(TAOBAO)) {
            intent.setData(Uri.parse(link.replaceFirst("^https?://", "taobao://")));
            intent.setPackage(TAOBAO);
        } else {
            intent.setData(Uri.parse(link));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法打开此链接");
        }
    }
}
