/*
 * Wraps a plain Dialog so that show and dismiss are skipped once the context passed in has been
 * garbage collected.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import java.lang.ref.WeakReference;

public class LoadDialog extends Dialog {
    /**
     * The weak reference keeps this check from holding the context alive on its own.
     */
    private WeakReference<Context> weakReference;

    public LoadDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        weakReference = new WeakReference<>(context);
    }

    @Override
    public void show() {
        if (weakReference.get() != null) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (weakReference.get() != null) {
            super.dismiss();
        }
    }
}
