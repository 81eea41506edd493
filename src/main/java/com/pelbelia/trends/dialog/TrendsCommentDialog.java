/*
 * Bottom dialog that lists the comments of one trend and lets the user post new ones. Callers must
 * call setTrendsId and setComments before the dialog is shown, because onActivityCreated reads
 * both to build the TrendsCommentListViewHolder and the header text. Tapping the input field or
 * the face button opens a TrendsInputDialogFragment with this dialog as its send and dismiss
 * listener. onSend posts the text through TrendsHttpUtil.addcomment, then reloads the list and
 * posts a TrendsBean on EventBus. When the list holder calls onComments, the trend detail is
 * fetched again so the header count follows the server.
 */
package com.pelbelia.trends.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.http.TrendsHttpUtil;
import com.pelbelia.trends.view.TrendsCommentListViewHolder;

import org.greenrobot.eventbus.EventBus;

public class TrendsCommentDialog extends AbsDialogFragment implements TrendsInputDialogFragment.ActionListener, View.OnClickListener, TrendsInputDialogFragment.DismissListener, TrendsCommentListViewHolder.ActionListener {
    /**
     * Robust redirect for this class; when a patch takes over a method, PatchProxy.proxy reports
     * isSupported and the original body returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout fl_list;
    private TextView tv_comment;
    private TrendsCommentListViewHolder listViewHolder;
    /**
     * Trend whose comments are shown; it is copied into the list holder in onActivityCreated and
     * is sent as a string with each new comment, e.g. 42 becomes "42".
     */
    private int trendsId;
    /**
     * Starting count for the header, shown until getTrendsDetail replaces it with the server's
     * value.
     */
    private int comments;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trends_comment;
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
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 5093, new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        // Full width, content height, anchored to the bottom of the screen, with a bottom-to-top
        // animation.
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Keeps the keyboard hidden when the dialog opens and resizes the window when the keyboard
        // does appear, so the bottom-anchored content is not covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5094, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        fl_list = (FrameLayout) findViewById(R.id.fl_list);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        // The holder gets trendsId as an int value at this moment, so setTrendsId has to run
        // before the dialog reaches this point.
        listViewHolder = new TrendsCommentListViewHolder(mContext, fl_list, trendsId);
        listViewHolder.addToParent();
        listViewHolder.setActionListener(this);
        // The header shows the count passed through setComments, e.g. 3 gives a label ending in
        // (3).
        tv_comment.setText("评论(" + comments + ")");
        findViewById(R.id.tv_input).setOnClickListener(this);
        findViewById(R.id.dcb_face).setOnClickListener(this);
    }

    public void setTrendsId(int trendsId) {
        this.trendsId = trendsId;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * Runs when the input dialog closes; it hides the keyboard using the window token of the view
     * that still has focus in this dialog, and returns without hiding anything when no view has
     * focus.
     */
    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tv_comment.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = getDialog().getCurrentFocus();
        if (v == null) {
            return;
        }
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏键盘
        }
    }

    /**
     * Sends the typed text for the current trend. On code 0 it reloads the list, if one exists,
     * and posts a new empty TrendsBean on EventBus for subscribers; any other code shows the
     * server message as a toast.
     */
    @Override
    public void onSend(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 5096, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //添加评论
        TrendsHttpUtil.addcomment(content, trendsId + "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 5101, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE).isSupported) {
                    if (code == 0) {
                        if (listViewHolder != null) {
                            listViewHolder.refresh();
                        }
                        EventBus.getDefault().post(new TrendsBean());
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5097, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both controls open the same input dialog; only the face button asks it to open with the
        // face panel shown.
        if (view.getId() == R.id.tv_input) {
            showInputDialog(false);
        } else if (view.getId() == R.id.dcb_face) {
            showInputDialog(true);
        }
    }

    /**
     * Fetches the trend again and parses info[0] as a TrendsBean to rewrite the header with its
     * current comment count; a non-zero code or an empty info array leaves the header unchanged.
     */
    private void getTrendsDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TrendsHttpUtil.dynamicDetail(trendsId + "", new HttpCallback() {


            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 5102, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE).isSupported && code == 0) {
                    if (info.length > 0) {
                        TrendsBean entity = JSON.parseObject(info[0], TrendsBean.class);
                        int comments = entity.getComments();
                        tv_comment.setText("评论(" + comments + ")");
                    }
                }
            }
        });
    }

    private void showInputDialog(boolean openFace) {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(openFace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5099, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TrendsInputDialogFragment fragment = new TrendsInputDialogFragment();
        Bundle bundle = new Bundle();
        // The input dialog reads the face flag from the "trends_face_open" argument key.
        bundle.putBoolean("trends_face_open", openFace);
        fragment.setArguments(bundle);
        fragment.setActionListener(this);
        fragment.setDismissListener(this);
        // mContext is cast to AbsActivity to reach its support FragmentManager, so this dialog
        // must be hosted by such an activity.
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "input");
    }

    /**
     * Callback from the list holder; it refreshes the header count from the server rather than
     * counting on the device.
     */
    @Override
    public void onComments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //评论后刷新
        getTrendsDetail();
    }
}
