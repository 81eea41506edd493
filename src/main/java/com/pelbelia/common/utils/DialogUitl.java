/*
 * Builds two kinds of dialog: a loading dialog from the dialog_loading layout, whose caption shows
 * only for non-empty text, and a two-button confirm dialog that is shown at once. The loading
 * dialog is returned unshown, so the caller shows and dismisses it.
 */
package com.pelbelia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.LoadDialog;

/**
 * Loading and confirm dialogs.
 */
public class DialogUitl {

    /**
     * 加载中，不可取消
     */
    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null, false);
    }

    /**
     * 加载中，返回键可取消
     */
    public static Dialog loadingDialogCanCanceled(Context context, String text) {
        return loadingDialog(context, text, true);
    }

    private static Dialog loadingDialog(Context context, String text, boolean cancelable) {
        LoadDialog dialog = new LoadDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // The lookup finds the caption only because setContentView ran just before it.
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText(text);
        // TextUtils.isEmpty is true for both null and "", so the one-argument loadingDialog always
        // hides the caption.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        // Outside taps never close it, even when cancelable is true; only the back key can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 确认对话框：取消只关闭；确定先关闭再回调，content 为 null
     */
    public static void showSimpleDialog(Context context, String content, final SimpleCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            // The cast holds because the builder's dialog is an AlertDialog, a
                            // Dialog subclass. content is always null because this dialog has no
                            // input field.
                            callback.onConfirmClick((Dialog) dialog, null);
                        }
                    }
                })
                .show();
    }

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }
}
