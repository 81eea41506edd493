/*
 * Bottom dialog that offers to report one trend item. Before showing it, the caller puts a
 * serializable TrendsBean under "bean" and its list index under "position" in the arguments;
 * onActivityCreated reads both, and the index defaults to 0. Tapping report closes the dialog and
 * then passes the view, index and bean to the listener set through setActionListener; tapping
 * close only closes it.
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

public class TrendsReportDialog extends AbsDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TrendsBean entity;
    private int position;
    /**
     * Optional; when it is null, report just closes the dialog.
     */
    private ActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trends_report;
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
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 5134, new Class[]{Window.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5135, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // getArguments() is used without a null check, so the arguments must be set before the
        // dialog is shown.
        entity = (TrendsBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position", 0);
        findViewById(R.id.tv_report).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5136, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_report) {
            // Dismisses before notifying, so the dialog closes whatever the listener does.
            dismiss();
            if (listener != null) {
                listener.onClickReport(view, position, entity);
            }

        } else if (view.getId() == R.id.tv_close) {
            dismiss();

        }

    }


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view together with the index and bean the dialog was opened with.
     */
    public interface ActionListener {
        void onClickReport(View view, int position, TrendsBean bean);
    }

}
