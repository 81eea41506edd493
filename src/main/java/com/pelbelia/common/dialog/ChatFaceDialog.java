/*
 * Wraps a face panel view in a plain dialog whose window spans the full width, sizes to the
 * panel's height and sits at the bottom edge.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The face panel shown as a dialog at the bottom of the screen.
 */
public class ChatFaceDialog extends Dialog {

    public ChatFaceDialog(Context context, View faceView) {
        super(context);
        // The title feature has to be requested before setContentView, because the platform
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(faceView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
