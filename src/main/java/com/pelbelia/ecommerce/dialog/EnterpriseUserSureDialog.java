/*
 * Shows a cancelable, full-width bottom dialog with a single confirm button for enterprise user
 * authentication. A confirm tap dismisses the dialog and passes the tapped view to the optional
 * ActionListener.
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

public class EnterpriseUserSureDialog extends AbsDialogFragment implements View.OnClickListener {

    private ActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_enterprise_user_anthen_sure;
    }

    @Override
    public int getDialogStyle() {
        return com.pelbelia.common.R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        // Back and outside taps close the dialog without calling the listener.
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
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
        findViewById(R.id.tv_enterprise_user_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_enterprise_user_sure) {
            // The dialog is dismissed first, then the tapped view is handed to the listener; with
            // no listener set, the tap only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onEnterSureClick(v);
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onEnterSureClick(View v);
    }
}
