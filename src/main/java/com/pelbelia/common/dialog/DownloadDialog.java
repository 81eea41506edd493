/*
 * Shows a fixed-width download progress dialog that cannot be dismissed by the user and follows
 * download progress through EventBus. Once the view exists, onActivityCreated binds the views,
 * registers the fragment and shows the text set earlier with setContent. DownLoadEvent posts then
 * arrive in setProgress on the main thread, which updates the percentage, size text and bar, or
 * closes the dialog on completion or error. The fragment unregisters in onDestroy, so no events
 * reach it after it is gone.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.event.DownLoadEvent;
import com.pelbelia.common.utils.DpUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadDialog extends AbsDialogFragment {
    private String content;
    private TextView tv_progress;
    private TextView contentView;
    private TextView tv_size_progress;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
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
        // 280 dp is turned into pixels for the current screen density, so the dialog keeps the
        // same physical width on every screen.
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
                    // Returning true consumes the back key, so together with canCancel returning
                    // false the dialog can only be closed by the button or by a progress event.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress);
        TextView tv_i_know = (TextView) mRootView.findViewById(R.id.tv_i_know);
        contentView = (TextView) mRootView.findViewById(R.id.content);
        tv_progress = (TextView) mRootView.findViewById(R.id.tv_progress);
        tv_size_progress = (TextView) mRootView.findViewById(R.id.tv_size_progress);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The check avoids registering twice if onActivityCreated runs again for the same
        // instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the value set through setContent before this point is shown, because the text is
        // applied once here.
        contentView.setText(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProgress(DownLoadEvent downLoadEvent) {
        // Reaching 100 percent or an error closes the dialog instead of drawing a full bar.
        if (downLoadEvent.getProgress() == 100 || downLoadEvent.isError()) {
            dismiss();
        } else {
            if (tv_progress != null) {
                tv_progress.setText(downLoadEvent.getProgress() + "%");
            }
            if (tv_size_progress != null) {
                // Both sizes are divided by 1,048,576 and truncated, so 5,767,168 of 10,485,760
                // shows as "5M/10M".
                tv_size_progress.setText(divider(downLoadEvent.getCurrentSize(), 1024 * 1024) + "M/" + divider(downLoadEvent.getMaxSize(), 1024 * 1024) + "M");
            }
            if (progressBar != null) {
                progressBar.setProgress(downLoadEvent.getProgress());
            }
        }
    }

    /**
     * @param dividend 被除数
     * @param divisor  除数
     */
    private long divider(long dividend, long divisor) {
        // The divisor used here is 1,048,576, a power of two, so the exact BigDecimal division
        // always terminates. longValue then drops the fraction, so 5.5 becomes 5.
        BigDecimal dividendValue = new BigDecimal(dividend);
        BigDecimal divisorValue = new BigDecimal(divisor);
        return dividendValue.divide(divisorValue).longValue();
    }

    /**
     * Must be called before the dialog is shown, since the text is only read in onActivityCreated.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so no further progress events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
