/*
 * Centered confirmation dialog with a confirm button and a cancel button, and canCancel reporting
 * false. The confirm button dismisses the dialog, then calls the registered CancleListener if
 * there is one; the cancel button only dismisses. A caller registers the listener through
 * setIsCancleListener before the user taps.
 */
package com.pelbelia.ecommerce.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;

public class OrderCancelTipsDialog extends AbsDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; when it is null, confirming just closes the dialog.
     */
    private CancleListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_order_tips;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public void setWindowAttributes(Window window) {
        // Content-sized window, centered, using the slide-up animation.
        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 1414, new Class[]{Window.class}, Void.TYPE).isSupported) {
            window.setWindowAnimations(R.style.bottomToTopAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1415, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            findViewById(R.id.tv_sure).setOnClickListener(this);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1416, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.tv_sure) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismiss();
                if (clickListener != null) {
                    clickListener.onSureListener();
                }
            } else if (id == R.id.tv_cancel) {
                dismiss();
            }
        }
    }


     /**
      * Replaces any earlier listener; passing null turns confirmation into a plain dismiss.
      */
     public void setIsCancleListener(CancleListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called only from the confirm button, after the dialog has been dismissed.
     */
    public interface CancleListener {
        void onSureListener();
    }
}
