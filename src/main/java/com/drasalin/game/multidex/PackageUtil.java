/*
 * Looks up this app's own PackageInfo, first giving a Robust patch the chance to supply the result
 * instead.
 */
package com.drasalin.game.multidex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 207, new Class[]{Context.class}, PackageInfo.class);
        // When a patch handles this method, its result is returned and the lookup below is
        // skipped.
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty PackageInfo rather than null, so callers never get null when the
            // lookup fails.
            pi = new PackageInfo();
        }
        return pi;
    }
}
