// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): a service that runs a job and restarts itself.
package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Each start asks shouldStopService: true stops the work and the service; otherwise startWork runs
 * unless isWorkRunning says it already does. While it runs, an alarm starts the service again every
 * DaemonEnv wake-up interval, and onDestroy starts it again, until cancelJobAlarmSub is called or a
 * subclass skips super.onDestroy().
 */
public abstract class AbsWorkService extends Service {
    private static final int WAKE_UP_REQUEST = 8888;
    private Intent lastIntent;
    private boolean stopping;

    /** @return true to stop, false to keep running, null when it cannot tell (nothing is done). */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** @return true when the work runs, false when not, null when it cannot tell. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /** Called when the service is destroyed; the intent is the one it was last started with. */
    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastIntent = intent;
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (Boolean.TRUE.equals(shouldStop)) {
            stopping = true;
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
            stopSelf();
        } else if (shouldStop != null) {
            if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
                startWork(intent, flags, startId);
            }
            scheduleWakeUp(this, getClass());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(lastIntent);
        if (!stopping) {
            DaemonEnv.startServiceSafely(new Intent(getApplicationContext(), getClass()));
        }
        super.onDestroy();
    }

    /** Cancels the wake-up alarm of the registered work service. */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.sInitialized) {
            return;
        }
        AlarmManager alarms = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.cancel(wakeUpIntent(DaemonEnv.sApp, DaemonEnv.sServiceClass));
        }
    }

    private static void scheduleWakeUp(Context context, Class<?> serviceClass) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            int interval = DaemonEnv.sWakeUpInterval;
            alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                    interval, wakeUpIntent(context, serviceClass));
        }
    }

    private static PendingIntent wakeUpIntent(Context context, Class<?> serviceClass) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getService(context, WAKE_UP_REQUEST, new Intent(context, serviceClass), flags);
    }
}
