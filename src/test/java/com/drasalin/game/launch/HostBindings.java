package com.drasalin.game.launch;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Binding as on Android (robolectric.properties): a bind to a service the manifest does not
 * declare fails at once, instead of Robolectric's answer with no component, which the push SDK's
 * threads would get at any time, even between two tests.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostBindings extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        return super.bindService(intent, conn, flags);
    }
}
