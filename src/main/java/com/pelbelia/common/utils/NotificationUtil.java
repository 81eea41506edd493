/*
 * Builds one ongoing progress notification and posts it again and again under an id the caller
 * chooses. The constructor creates the channel on Android O and later, then prepares a builder
 * that showProgress reuses, so each update only changes the bar and posts it again. cancel removes
 * the notification by the same id. isPermissionOpen is static and separate, for checking before
 * any of this is shown.
 */
package com.pelbelia.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

/**
 * A progress notification on its own channel.
 */
public class NotificationUtil {

    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    public NotificationUtil(Context context, String channelId, int smallIcon, String title, String content) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW);
            mManager.createNotificationChannel(channel);
        }
        mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /**
     * 应用的通知是否打开
     */
    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 显示或更新进度，progress 0..100
     */
    public void showProgress(int id, int progress) {
        // The bar is determinate with a max of 100, so progress 42 fills 42 of 100. The same
        // builder keeps the title and text, and setOnlyAlertOnce keeps repeated updates from
        // alerting again.
        mBuilder.setProgress(100, progress, false);
        mManager.notify(id, mBuilder.build());
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }
}
