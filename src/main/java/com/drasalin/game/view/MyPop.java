package com.drasalin.game.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Popup built only through Builder. The content layout is inflated in build() and handed to
 * OnInitViewListener.onInitView, so the caller binds its views there; ondismissed() runs each time
 * the popup closes.
 * <p>
 * isMatchParent: fills the window, shows at the bottom of the anchor's window and dims the activity
 * behind; otherwise it drops down below the anchor and fills the space under it (isShowTop: wraps
 * its content and shows just above the anchor instead). isOtherClose: a tap on the content root
 * outside all of its child views closes the popup. The animation style is used only while
 * isShowAnimation is true.
 */
public class MyPop extends PopupWindow {

    private WeakReference<Context> weakReference;
    private View contentView;
    private OnInitViewListener listener;
    private boolean isOtherClose;
    private boolean isMatchParent;
    private boolean isShowTop;
    private boolean isDimmed;

    public interface OnInitViewListener {
        void onInitView(View view);

        void ondismissed();
    }

    private MyPop(Builder builder) {
        weakReference = new WeakReference<>(builder.context);
        this.listener = builder.listener;
        this.isOtherClose = builder.isOtherClose;
        this.isMatchParent = builder.isMatchParent;
        this.isShowTop = builder.isShowTop;
        // Inflating against a throwaway LinearLayout resolves the root's layout params without
        // adding the view anywhere.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layout,
                new LinearLayout(builder.context), false);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(builder.isShowAnimation ? builder.style : 0);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(isOtherClose);
        if (isShowTop && !isMatchParent) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (isOtherClose) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isOnChild(v, event)) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
        if (listener != null) {
            listener.onInitView(contentView);
        }
    }

    /**
     * True when the touch lands on one of the root's visible direct children.
     */
    private static boolean isOnChild(View root, MotionEvent event) {
        if (!(root instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) root;
        int x = (int) event.getX();
        int y = (int) event.getY();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the popup against the anchor. If the anchor's window is not attached yet (e.g. called
     * from onCreate) the show waits on the anchor's queue. A null anchor shows nothing.
     */
    public void show(final View parent) {
        if (parent == null || contentView == null || isShowing()) {
            return;
        }
        if (parent.getWindowToken() != null) {
            showAt(parent);
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView != null && !isShowing() && parent.getWindowToken() != null) {
                        showAt(parent);
                    }
                }
            });
        }
    }

    private void showAt(View parent) {
        if (isMatchParent) {
            dim(true);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else if (isShowTop) {
            // Centred over the anchor, with its bottom on the anchor's top edge.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int x = (parent.getWidth() - contentView.getMeasuredWidth()) / 2;
            int y = -(parent.getHeight() + contentView.getMeasuredHeight());
            showAsDropDown(parent, x, y);
        } else {
            // Fills the space between the anchor's bottom and the bottom of the screen.
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (h > 0) {
                setHeight(h);
            }
            showAsDropDown(parent);
        }
    }

    /**
     * Dims the whole activity window to half opacity while a full-window popup shows.
     */
    private void dim(boolean dim) {
        Context context = weakReference == null ? null : weakReference.get();
        if (!(context instanceof Activity) || isDimmed == dim) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = dim ? 0.5f : 1f;
        window.setAttributes(lp);
        isDimmed = dim;
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        dim(false);
        super.dismiss();
        if (wasShowing && listener != null) {
            listener.ondismissed();
        }
    }

    /**
     * Drops the content view, the context and the listener. The popup can no longer be shown.
     */
    public void release() {
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentView.setOnTouchListener(null);
            contentView = null;
        }
        dim(false);
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        listener = null;
    }

    /**
     * By default the popup fills the window at the bottom, shows its animation, and a tap outside
     * the content does not close it. The content layout must be set.
     */
    public static class Builder {
        private Context context;
        private int layout;
        private OnInitViewListener listener;
        private boolean isOtherClose = false;
        private boolean isShowTop = false;
        private int style = -1;
        private boolean isMatchParent = true;
        private boolean isShowAnimation = true;

        public Builder(Context context) {
            this.context = context;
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

        public MyPop build() {
            return new MyPop(this);
        }
    }
}
