// Stand-in for XFloatView (com.xuexiang.xfloatview): a view floating above other apps.
package com.xuexiang.xfloatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Inflates getLayoutId(), then calls initFloatView and initListener. show() adds it as an overlay
 * window (it needs the draw-over-apps permission), clear() removes it. If canMoveOrTouch it can be
 * dragged, and with isAdsorbView it then snaps to the nearer side edge; a tap without a drag is a
 * click for setOnFloatViewClickListener.
 */
public abstract class XFloatView {
    private final Context context;
    private final WindowManager windowManager;
    private final View floatRootView;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View.OnClickListener clickListener;
    private boolean shown;

    public XFloatView(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
        floatRootView.setOnTouchListener(new Dragger());
        floatRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        initFloatView();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initFloatView();

    protected abstract void initListener();

    /** Whether the view can be dragged (a tap still clicks either way). */
    protected abstract boolean canMoveOrTouch();

    /** Whether a dragged view snaps to the nearer side edge. */
    protected abstract boolean isAdsorbView();

    public View findViewById(int id) {
        return floatRootView.findViewById(id);
    }

    public void setOnFloatViewClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void show() {
        if (!shown) {
            windowManager.addView(floatRootView, params);
            shown = true;
        }
    }

    public void clear() {
        if (shown) {
            windowManager.removeViewImmediate(floatRootView);
            shown = false;
        }
    }

    private class Dragger implements View.OnTouchListener {
        private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (canMoveOrTouch() && (moved || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                        moved = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        update();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        v.performClick();
                    } else if (isAdsorbView()) {
                        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                        params.x = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                        update();
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void update() {
            if (shown) {
                windowManager.updateViewLayout(floatRootView, params);
            }
        }
    }
}
