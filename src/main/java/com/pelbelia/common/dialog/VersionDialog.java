/*
 * Shows a fixed-width, non-cancelable update prompt whose text, target URL and forced flag are set
 * through setters before it is shown. In onActivityCreated the views are bound, the cancel button
 * and its divider are hidden when an update is forced, and both buttons are wired. Each button
 * closes the dialog first and then reports to the registered listener: update passes the stored
 * URL to onSuccess, and cancel calls onDismiss.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.DpUtil;

public class VersionDialog extends AbsDialogFragment {
    private TextView update;
    private TextView cancel;
    private TextView contentView;
    /**
     * When true, the layout leaves only the update button, so the user cannot decline.
     */
    private boolean forceUpdated;
    private String content;
    private OnDismissListener listener;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version;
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key keeps a forced update from being skipped by pressing
                    // back.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        contentView = (TextView) mRootView.findViewById(R.id.content);
        cancel = (TextView) mRootView.findViewById(R.id.cancel);
        View v_line = mRootView.findViewById(R.id.v_line);
        update = (TextView) mRootView.findViewById(R.id.update);
        // The forced flag is read only here, so setForceUpdate has no effect after the dialog has
        // been shown.
        if (forceUpdated) {
            cancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional: without one, the buttons only close the dialog.
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Passes the URL stored by setUrl, which is null if it was never set.
                    listener.onSuccess(url);
                }
            }
        });
        contentView.setText(content);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdated = forceUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Reports which button closed the dialog: onSuccess for update, with the URL, and onDismiss
     * for cancel.
     */
    public interface OnDismissListener {
        void onSuccess(String url);

        void onDismiss();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }
}
