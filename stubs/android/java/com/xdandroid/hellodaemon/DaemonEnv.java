// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): registers the work service and starts it.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public final class DaemonEnv {
    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    /** Wake-up interval of the keep-alive alarm, in milliseconds. */
    static int sWakeUpInterval = 6 * 60 * 1000;
    static boolean sInitialized;

    private static final Map<Class<? extends Service>, ServiceConnection> BOUND = new HashMap<>();

    private DaemonEnv() {
    }

    /** Remembers the work service; it is not started until startServiceMayBind or a plain start. */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
        sInitialized = true;
    }

    /** Starts the service and binds to it once, so it stays up while the app runs. */
    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        startServiceSafely(intent);
        if (BOUND.containsKey(serviceClass)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The service died: bind (and so start) it again.
                BOUND.remove(serviceClass);
                startServiceMayBind(serviceClass);
            }
        };
        BOUND.put(serviceClass, connection);
        try {
            sApp.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            BOUND.remove(serviceClass);
        }
    }

    public static void startServiceSafely(Intent intent) {
        if (!sInitialized) {
            return;
        }
        try {
            sApp.startService(intent);
        } catch (Exception ignored) {
            // e.g. a background start the system refuses; the wake-up alarm tries again later
        }
    }
}
