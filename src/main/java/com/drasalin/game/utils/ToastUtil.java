package com.drasalin.game.utils;

import android.content.Context;

/**
 * A plain toast; hands on to Toaster's normal toast.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toaster.showNormal(context, msg);
    }
}
