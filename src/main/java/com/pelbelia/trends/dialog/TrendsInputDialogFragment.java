/*
 * Shows the comment input as a bottom-docked dialog whose content is built by
 * TrendsCommentInputViewHolder rather than a layout of its own. onActivityCreated builds the
 * holder, registers this fragment as its send listener, focuses the text field and, if asked,
 * switches to the face panel. A send then flows from the holder to onSendContent, on to the
 * ActionListener and into dismiss(), whose onDismiss reaches the DismissListener. onDestroy
 * releases the holder it created.
 */
package com.pelbelia.trends.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.trends.listener.TrendsCommentSendListener;
import com.pelbelia.trends.view.TrendsCommentInputViewHolder;

/**
 * The comment input at the bottom of the screen: a TrendsCommentInputViewHolder with text field
 * and face panel. A sent text goes to the ActionListener and closes the input; closing it in any
 * way tells the DismissListener. The argument "trends_face_open" opens it on the face panel.
 */
public class TrendsInputDialogFragment extends AbsDialogFragment implements TrendsCommentSendListener {

    public static final String FACE_OPEN = "trends_face_open";

    private TrendsCommentInputViewHolder mInputViewHolder;
    private ActionListener mActionListener;
    private DismissListener mDismissListener;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Keeps the keyboard up while the dialog shows and resizes the window for it, so the
        // bottom-docked field stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView must be a ViewGroup for the holder to attach to; the listener is set before
        // addToParent so it is in place before the content is added.
        mInputViewHolder = new TrendsCommentInputViewHolder(mContext, (ViewGroup) mRootView);
        mInputViewHolder.setTrendsCommentListener(this);
        mInputViewHolder.addToParent();
        View content = mInputViewHolder.getContentView();
        EditText editText = content.findViewById(com.pelbelia.trends.R.id.et_go_comment);
        // The null checks let the holder's content lack the text field or the face button without
        // a crash.
        if (editText != null) {
            editText.requestFocus();
        }
        Bundle args = getArguments();
        if (args != null && args.getBoolean(FACE_OPEN, false)) {
            //勾选表情按钮，由输入框自己切换到表情面板
            View btnFace = content.findViewById(com.pelbelia.trends.R.id.btn_face);
            if (btnFace != null) {
                btnFace.performClick();
            }
        }
    }

    @Override
    public void onSendContent(String content) {
        if (mActionListener != null) {
            mActionListener.onSend(content);
        }
        // The ActionListener is told before dismiss, and dismiss then leads to onDismiss, so a
        // send fires onSend followed by the DismissListener.
        dismiss();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Null if the fragment is destroyed before onActivityCreated ran.
        if (mInputViewHolder != null) {
            mInputViewHolder.release();
        }
        super.onDestroy();
    }

    public interface ActionListener {
        void onSend(String content);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
