/*
 * Shows toasts through the application context and cancels the previous toast before making a new
 * one, so quick calls don't queue up. Empty text does nothing, and so does a missing application
 * instance.
 */
package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelbelia.common.CommonAppContext;

/**
 * Short toasts on the main thread, one at a time: a new text replaces the one shown.
 */
public class ToastUtil {

    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(int res) {
        if (CommonAppContext.sInstance != null) {
            show(CommonAppContext.sInstance.getString(res));
        }
    }

    public static void show(final String s) {
        if (TextUtils.isEmpty(s) || CommonAppContext.sInstance == null) {
            return;
        }
        // A call from another thread posts itself to the main looper and returns, so sToast is
        // only read and changed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(s);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
