/*
 * Builds a LiveWebViewHolder around HtmlConfig.LUCK_GIFT_TIP inside the dialog's container and
 * dismisses the dialog when the holder reports finish. The holder is kept in a field so onDestroy
 * can release it. The screen value chooses between a full-screen window at the bottom and a
 * right-hand panel as wide as half the screen height.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.views.LiveWebViewHolder;

public class LiveWebViewDialogFragment extends AbsDialogFragment{
    /**
     * A field rather than a local so onDestroy can reach the holder; it stays null if
     * onActivityCreated never ran.
     */
    private LiveWebViewHolder mLiveLuckGiftTipViewHolder;
    private int screen;
    public void setScreen(int screen) {
        this.screen = screen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_web;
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
            params.gravity = Gravity.BOTTOM;
        }else {
            // Half the screen height, e.g. 1920/2 = 960 px; unlike the other dialogs, no status
            // bar height is subtracted here.
            params.width = ScreenDimenUtil.getInstance().getScreenHeight() / 2;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT;
        }
        window.setAttributes(params);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLiveLuckGiftTipViewHolder=new LiveWebViewHolder(mContext,(FrameLayout)findViewById(R.id.container), HtmlConfig.LUCK_GIFT_TIP);
        // The holder is attached before its listener is set, so dismiss is wired only once
        // setActionListener runs.
        mLiveLuckGiftTipViewHolder.addToParent();
        mLiveLuckGiftTipViewHolder.setActionListener(new LiveWebViewHolder.ActionListener() {
            @Override
            public void finish() {
                dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a destroy without a prior onActivityCreated, when the holder was never
        // built.
        if(mLiveLuckGiftTipViewHolder!=null){
            mLiveLuckGiftTipViewHolder.release();
        }
    }
}
