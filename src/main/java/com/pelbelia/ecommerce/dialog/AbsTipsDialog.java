/*
 * Base for yes/no confirmation dialogs. Each subclass supplies the question text and the action to
 * run on confirm. The base inflates dialog_tips, gives the window a fixed width in the centre, and
 * wires both buttons once the activity is created.
 */
package com.pelbelia.ecommerce.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;

/**
 * A centred question with "取消" and "确定"; both close it, only "确定" calls onSure().
 */
public abstract class AbsTipsDialog extends AbsDialogFragment {

    protected abstract String getTips();

    protected abstract void onSure();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 280dp width converted to px for this screen's density, e.g. 840px at density 3;
        // the height follows the content.
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findViewById(R.id.tv_tips)).setText(getTips());
        findViewById(R.id.tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tips_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling onSure, so the dialog is already closing when onSure
                // runs, even if onSure opens another dialog.
                dismiss();
                onSure();
            }
        });
    }
}
