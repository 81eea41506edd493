package com.drasalin.game.view;

import android.app.Dialog;
import android.content.Context;

import com.drasalin.game.R;

/**
 * The loading dialog shown while a request runs: a spinner with "加载中..." on a dark rounded box.
 * A tap outside does not close it; the back key does. setBackGround replaces the box's background.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        // Only the box shows; the window around it stays transparent and undimmed.
        super(context, R.style.dialog4);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Uses a drawable resource as the box's background (e.g. R.drawable.bg_dialog_red).
     */
    public void setBackGround(int resId) {
        findViewById(R.id.ll_load).setBackgroundResource(resId);
    }
}
