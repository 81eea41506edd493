/*
 * Hosts a LiveContributeViewHolder for the given live uid inside a cancelable dialog and dismisses
 * the dialog when the holder reports finish. onActivityCreated reads mLiveUid once when it builds
 * the holder, so setLiveUid and setScreen belong before it. The screen value chooses between a
 * full-screen centered window and a right-anchored one narrowed by the status bar height.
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
import com.pelbelia.live.views.LiveContributeViewHolder;

public class LiveContributeDialogFragment extends AbsDialogFragment {

    /**
     * Zero means full-screen and centered; any other value gives the right-aligned width computed
     * below.
     */
    private int screen;
    private String mLiveUid;
    public void setScreen(int screen) {
        this.screen = screen;
    }
    public void setLiveUid(String liveUid) {
        mLiveUid = liveUid;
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
        WindowManager.LayoutParams params = window.getAttributes();
        if (screen==0){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
        } else {
            // For instance, a 1080 px width with a 63 px status bar yields 1080 - 63 = 1017 px.
            params.width = ScreenDimenUtil.getInstance().getScreenWdith()-ScreenDimenUtil.getInstance().getStatusBarHeight();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT;
        }


        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mLiveUid is read here, so a later setLiveUid call has no effect on this holder.
        LiveContributeViewHolder contributeViewHolder =new LiveContributeViewHolder(mContext,(ViewGroup)findViewById(R.id.impress),mLiveUid,0);
        contributeViewHolder.setActionListener(new LiveContributeViewHolder.ActionListener() {
            @Override
            public void finish() {
                dismiss();
            }
        });
        // The lifecycle subscription happens before the holder is attached, and no data load is
        // started from this fragment.
        contributeViewHolder.subscribeActivityLifeCycle();
        contributeViewHolder.addToParent();

    }
}
