// Stand-in for the Umeng Meizu push channel (com.umeng.message.meizu): the receiver base class.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Meizu push broadcasts. No Meizu push service runs here; a broadcast carrying the
 * click extras below is reported as a notification click.
 */
public class UmengMeizuPushReceiver extends BroadcastReceiver {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SELF_DEFINE = "selfDefineContentString";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_TITLE)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_SELF_DEFINE));
        }
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }
}
