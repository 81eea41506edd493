/*
 * Handles the click on a push notification delivered through UmengMeizuPushReceiver. It keeps the
 * base class handling, then writes the title, content and custom payload to the log and hands them
 * to FileSaveUtil.saveMzStringTxt.
 */
package com.drasalin.game.receiver;

import android.content.Context;
import android.util.Log;

import com.drasalin.game.utils.FileSaveUtil;
import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeiZuReceiver extends UmengMeizuPushReceiver {
    private static final String TAG = MeiZuReceiver.class.getName();

    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        super.onNotificationClicked(context, title, content, selfDefineContentString);
        Log.e(TAG, "title:" + title + ",content:" + content + ",selfDefineContentString:" + selfDefineContentString);
        // All three fields are joined into one string per click, with no separator between a
        // field's value and the next label.
        FileSaveUtil.saveMzStringTxt("Mz: title=" + title + "content=" + content + "selfDefineContentString=" + selfDefineContentString);
    }

}
