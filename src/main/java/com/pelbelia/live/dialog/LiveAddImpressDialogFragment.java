/*
 * Hosts a LiveAddImpressViewHolder inside a cancelable dialog and dismisses the dialog when the
 * holder reports finish. The holder is given the target uid and the screen value.
 * onActivityCreated reads both fields once, so setScreen and setToUid belong before that point.
 * The screen value also decides whether the window fills the screen centered or sits against the
 * right edge.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.views.LiveAddImpressViewHolder;

public class LiveAddImpressDialogFragment extends AbsDialogFragment {
    private String toUid;
    private int screen;
    public void setScreen(int screen) {
        this.screen = screen;
    }
    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_add_impress;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog4;
    }



    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // The animation is set in both branches; only width and gravity depend on screen.
        WindowManager.LayoutParams params = window.getAttributes();
        if (screen==0){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
        } else {
            // Screen width less the status bar height, e.g. 1920 - 60 = 1860 px; with gravity
            // RIGHT, a strip of that height on the left stays uncovered.
            params.width = ScreenDimenUtil.getInstance().getScreenWdith()-ScreenDimenUtil.getInstance().getStatusBarHeight();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT;
        }


        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveAddImpressViewHolder mLiveAddImpressViewHolder =new LiveAddImpressViewHolder(mContext,(ViewGroup)findViewById(R.id.impress),screen);
        mLiveAddImpressViewHolder.setActionListener(new LiveAddImpressViewHolder.ActionListener() {
            @Override
            public void finish() {
                dismiss();
            }
        });
        // The holder is tied to the lifecycle and attached first, and setToUid runs before
        // loadData, so toUid must already be set when the fragment reaches this point.
        mLiveAddImpressViewHolder.subscribeActivityLifeCycle();
        mLiveAddImpressViewHolder.addToParent();
        mLiveAddImpressViewHolder.setToUid(toUid);
        mLiveAddImpressViewHolder.loadData();
    }
}
