package com.drasalin.game.launch;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Android's part in binding to a service (robolectric.properties): a bind to a service that no
 * manifest declares fails, as on a device. Only the push SDK binds, to its own services, which do
 * not run here; Robolectric alone would connect it with a null name and binder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceBinds extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        return super.bindService(service, conn, flags);
    }
}
