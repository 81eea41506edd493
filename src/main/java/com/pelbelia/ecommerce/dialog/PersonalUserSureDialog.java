/*
 * Bottom sheet with one confirm button for the personal-account choice. It slides up at full
 * width, and a tap dismisses it and passes the tapped view to the listener. The window setup
 * matches PayWayDialog's, so both sheets look alike.
 */
package com.pelbelia.ecommerce.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;

/**
 * Bottom sheet confirming that the shop is opened as a person; the button closes it and reports
 * the click, like EnterpriseUserSureDialog does for a company.
 */
public class PersonalUserSureDialog extends AbsDialogFragment {

    private ActionListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_personal_user_sure;
    }

    @Override
    protected int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.personal_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so a listener that opens the next step or another dialog does
                // so while this one is already closing.
                dismiss();
                if (mListener != null) {
                    // The clicked view is passed on so one listener can serve several buttons and
                    // tell them apart by id. With no listener set, the tap only closes the sheet.
                    mListener.onPersonalSureClick(v);
                }
            }
        });
    }

    /**
     * May be set before or after showing, since mListener is read on each click rather than
     * captured when the view is built.
     */
    public void setActionListener(ActionListener listener) {
        mListener = listener;
    }

    public interface ActionListener {
        void onPersonalSureClick(View view);
    }
}
