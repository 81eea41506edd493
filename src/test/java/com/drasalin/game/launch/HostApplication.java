package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import com.drasalin.game.base.TmyApplication;

/**
 * The app's own application as runs and tests start it (robolectric.properties): only the push
 * SDK binds to services, its own, which do not run here, so a bind is refused as Android refuses
 * it for a service that is not there (Robolectric would connect it with a null name and binder).
 */
public class HostApplication extends TmyApplication {

    @Override
    public void onCreate() {
        SecurityException refused = new SecurityException("no such service");
        refused.setStackTrace(new StackTraceElement[0]);
        shadowOf(this).setThrowInBindService(refused);
        super.onCreate();
    }
}
