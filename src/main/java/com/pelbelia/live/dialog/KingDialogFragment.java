/*
 * Shows a cancelable dialog from the dialog_live_king layout. Its only wired view, tv_king_q,
 * forwards clicks to a listener supplied by the caller. The screen value picks between a
 * full-width window at the bottom and a narrower window at the bottom.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.R;

public class KingDialogFragment extends AbsDialogFragment {
    /**
     * Zero selects the full-width layout in setWindowAttributes; any other value selects the
     * computed width.
     */
    private int screen;
    public void setScreen(int screen) {
        this.screen = screen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_king;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.tv_king_q).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setOnClickListener is called, or after it is given
                // null, are dropped instead of throwing.
                if (listener!=null){
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (screen==0){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
        } else {
            // Half the screen height minus the status bar: a 1920 px height and a 60 px status bar
            // give 1920/2 - 60 = 900 px.
            params.width = ScreenDimenUtil.getInstance().getScreenHeight()/2-ScreenDimenUtil.getInstance().getStatusBarHeight();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
        }


        window.setAttributes(params);
    }

    View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
