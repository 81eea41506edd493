/*
 * Bottom dialog with take-photo, take-video and close buttons that reports the user's choice to an
 * ActionListener. onActivityCreated only wires the three buttons to onClick, and no arguments are
 * read. The listener is supplied through setActionListener and may be null, in which case the
 * photo and close buttons still close the dialog.
 */
package com.pelbelia.trends.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;

public class TrendsPhotoDialog extends AbsDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TrendsBean entity;
    private int position;
    private ActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trends_photo;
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
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 5131, new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        // Full width, content height, anchored to the bottom, with a bottom-to-top animation.
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5132, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_take_video).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5133, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Photo: dismisses before notifying, and dismisses even when no listener is set.
        if (view.getId() == R.id.tv_take_photo) {
            dismiss();
            if (listener != null) {
                listener.onClickTakePhoto(view);
            }

        } else if (view.getId() == R.id.tv_take_video) {
            // Video: the listener is notified before the dismiss, and with no listener set the
            // dialog stays open.
            if (listener != null) {
                listener.onClickTakeVideo(view);
                dismiss();
            }

        } else if (view.getId() == R.id.tv_close) {
            dismiss();

        }

    }


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the button view that was tapped.
     */
    public interface ActionListener {
        void onClickTakePhoto(View v);

        void onClickTakeVideo(View v);
    }

}
