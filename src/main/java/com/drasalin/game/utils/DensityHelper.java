package com.drasalin.game.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen adaptation for sizes written in pt: the layouts are drawn on a design width (750), so
 * 1pt is set to screen width / design width pixels. Only pt changes; dp and sp stay as they are.
 * Called again wherever a view may have been created with other metrics (adapters, dialogs).
 */
public class DensityHelper {

    public static void resetDensity(Context context, float designWidth) {
        if (context == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // TypedValue turns pt into px as value * xdpi / 72.
        metrics.xdpi = metrics.widthPixels / designWidth * 72f;
        // The application's resources may hold their own metrics object.
        DisplayMetrics appMetrics = context.getApplicationContext() == null ? null
                : context.getApplicationContext().getResources().getDisplayMetrics();
        if (appMetrics != null && appMetrics != metrics) {
            appMetrics.xdpi = appMetrics.widthPixels / designWidth * 72f;
        }
    }
}
