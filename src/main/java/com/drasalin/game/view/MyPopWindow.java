/*
 * Builds a popup window from an inflated layout and shows it either anchored to the bottom of a
 * parent view with the host activity's window dimmed, or as a drop-down below it. The Builder
 * collects options and build() creates the window, which inflates the layout and calls
 * OnInitViewListener.onInitView at once. show() posts the actual display onto the parent's message
 * queue. dismiss() restores the window alpha and notifies the listener. release() detaches views
 * and drops the activity reference and listener, so it belongs after the popup is no longer used.
 */
package com.drasalin.game.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class MyPopWindow extends PopupWindow {

    /**
     * Only the activity is held weakly, but the constructor, show() and the dimming branch of
     * dismiss() all call get() without a null check, so the activity must still be alive when they
     * run.
     */
    private WeakReference<Activity> weakReference;
    private LayoutInflater inflater;
    private View contentView;
    private OnInitViewListener listener;
    private boolean isOtherClose;
    private boolean isMatchParent; //是否在底部显示并调暗背景
    private int style;
    private boolean isShowTop;
    private boolean isShowAnimation;
    private int layout;

    /**
     * onInitView fires once, inside the constructor after setContentView, so it can look up
     * children of the inflated root. ondismissed fires on every dismiss() call, before the window
     * actually closes.
     */
    public interface OnInitViewListener {
        void onInitView(View v);

        void ondismissed();
    }


    /**
     * Empties the content view's parent and the content view itself, then nulls every held
     * reference. After this, show() would fail on the null weakReference, so call it only once the
     * popup is finished with.
     */
    public void release() {
        if (contentView != null) {
            if (contentView.getParent() != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ViewGroup vp = (ViewGroup) contentView.getParent();
                    vp.removeAllViews();//移除父容器中所有的子view
                }
            }
            if (contentView instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) contentView;
                vp.removeAllViews();
            }
            contentView = null;
        }

        if (inflater != null) {
            inflater = null;
        }

        if (weakReference != null) {
            if (weakReference.get() != null) {
                weakReference.clear();
            }
            weakReference = null;
        }

        if (listener != null) {
            listener = null;
        }

    }

    /**
     * All window setup happens here, so every option must be on the Builder before build();
     * setters called on the window later are not reapplied.
     */
    private MyPopWindow(WeakReference<Activity> context, int layout, boolean isOtherClose, Boolean isShowTop, int style, boolean isMatchParent, boolean isShowAnimation, OnInitViewListener listener) {
        this.weakReference = context;
        inflater = LayoutInflater.from(weakReference.get());
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout_* attributes be read without adding the view anywhere.
        contentView = inflater.inflate(layout, new LinearLayout(weakReference.get()),
                false);
        this.isShowAnimation = isShowAnimation;
        this.layout = layout;
        this.listener = listener;
        this.isOtherClose = isOtherClose;
        this.isMatchParent = isMatchParent;
        // A ColorDrawable made with no argument has colour 0, so the popup background is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable());
        // Returning false hands every touch on to normal dispatch, so clicks reach the content
        // view's children.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(false); //是否响应窗口外边点击
        // isShowTop sizes the window to its content; otherwise it fills the screen in both
        // directions.
        if (isShowTop) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (listener != null) {
            listener.onInitView(contentView);
        }

    }


    /**
     * Posting to the parent delays display until the parent's queue runs, after it has been
     * attached. A null parent shows nothing.
     */
    public void show(final View parent) {

        if (isMatchParent) {
            Window window = weakReference.get().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.5f;
            window.setAttributes(lp);
            if (parent != null)
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                });
        } else {
            if (parent != null)
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        showAsDropDown(parent);
                    }
                });
        }
    }

    @Override
    public void showAsDropDown(View anchor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {

        if (isMatchParent && weakReference != null) {
            Window window = weakReference.get().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }

        if (listener != null) {
            listener.ondismissed();
        }
        super.dismiss();
    }

    /**
     * Defaults give a full-screen, bottom-aligned popup that dims the activity. The layout id has
     * no default, so setContentLayout must be called, since build() inflates it immediately.
     */
    public static class Builder {
        private WeakReference<Activity> weakReference;
        private int layout;
        private OnInitViewListener listener;
        private boolean isOtherClose = false;
        private boolean isShowTop = false;
        private int style = 0;
        private boolean isMatchParent = true;
        private boolean isShowAnimation = true;

        public Builder(Activity context) {
            weakReference = new WeakReference<>(context);
        }

        public Builder setOnInitViewListener(OnInitViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setClickOtherClose(boolean isOtherClose) {
            this.isOtherClose = isOtherClose;
            return this;
        }

        public Builder setIsMatchParent(boolean isMatchParent) {
            this.isMatchParent = isMatchParent;
            return this;
        }

        public Builder setIsShowAnimation(boolean isShowAnimation) {
            this.isShowAnimation = isShowAnimation;
            return this;
        }

        public Builder setIsShowTop(boolean isShowTop) {
            this.isShowTop = isShowTop;
            return this;
        }

        public Builder setContentLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.style = style;
            return this;
        }

        public MyPopWindow build() {
            return new MyPopWindow(weakReference, layout, isOtherClose, isShowTop, style, isMatchParent, isShowAnimation, listener);
        }


    }

}
