package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.drasalin.game.base.TmyApplication;

/**
 * The app as the host runs it (robolectric.properties): before the app starts, bound services are
 * made to behave as on Android, where a connection gets the service's component and unbinding does
 * not call onServiceDisconnected (Robolectric's defaults hand the push SDK's connection a null
 * component, and its unbind then loops).
 */
public class HostApplication extends TmyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "bound"), null);
        shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        super.onCreate();
    }
}
