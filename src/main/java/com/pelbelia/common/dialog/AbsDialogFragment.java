package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.ClickUtil;

/**
 * Base of the version-B dialogs: a Dialog of getDialogStyle() showing the layout of
 * getLayoutId(), cancelable by back and outside taps when canCancel() is true; the window is
 * shaped by setWindowAttributes(). Subclasses find their views from onActivityCreated on.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        CommonAppContext.init(mContext);
        //0：没有布局文件，子类往空的 FrameLayout 里放内容
        mRootView = getLayoutId() != 0 ? LayoutInflater.from(mContext).inflate(getLayoutId(), null) : new FrameLayout(mContext);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setCancelable(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }
}
