/*
 * Smack message listener that holds MsfService as the context for a private helper. The helper
 * shows the app's generic single-line new-message notification, which opens MainActivity.
 */
package com.drasalin.game.listener;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.drasalin.game.R;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.NotifyUtil;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MsgListener implements MessageListener {
    private MsfService context;

    public MsgListener(MsfService context, NotificationManager mNotificationManager) {
        this.context = context;
    }

    @Override
    public void processMessage(Chat chat, Message message) {
    }

    /**
     * Builds the same notification as FileListener's helper. Request code 22 with
     * FLAG_UPDATE_CURRENT shares one PendingIntent across calls, and SINGLE_TOP reuses a
     * MainActivity already at the top.
     */
    private void notify_normal_singLine() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int smallIcon = R.mipmap.ic_launcher;
        String ticker = "您有一条新通知";
        String title = context.getString(R.string.app_name);
        String content = "您收到了一条消息";
        NotifyUtil notify1 = new NotifyUtil(context, 1);
        notify1.notify_normal_singline(pIntent, smallIcon, ticker, title, content, true, true, false);
    }
}
