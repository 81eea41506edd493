/*
 * Centered, cancelable dialog with a cancel button and an open button. The open button starts
 * YoungPatternSetPasswordActivity only when the cached "young_state" preference equals 2, then
 * dismisses in every case; cancel just dismisses. Views are looked up from mRootView once the host
 * activity has been created.
 */
package com.drasalin.game.young.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasalin.game.young.R;
import com.drasalin.game.young.activity.YoungPatternSetPasswordActivity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.PreferenceUtil;

public class YoungDialogFragment extends AbsDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.young_dialog;
    }

    @Override
    public int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tv_open_young = (TextView) mRootView.findViewById(R.id.tv_open_young);
        TextView tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_open_young.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default 0 applies when no state has been cached yet, so a user whose state
                // was never fetched is not forwarded; any value other than 2 just closes the
                // dialog.
                if (PreferenceUtil.getInt("young_state", 0) == 2){
                    forwardActivity();
                }
                dismiss();
            }
        });
    }

    private void forwardActivity() {
        // The root view supplies the Context for the launch; if it is null, nothing starts and the
        // dialog still dismisses.
        if (mRootView != null) {
            mRootView.getContext().startActivity(new Intent(mRootView.getContext(), YoungPatternSetPasswordActivity.class));
        }
    }
}
