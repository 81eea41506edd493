/*
 * Popup window that fills the screen, inflates a layout and shows it either at the bottom of a
 * parent view or as a drop-down under it, using an animation style resource. The Builder gathers
 * the layout, the listener and the flags, and build() creates the window, which runs onInitView
 * during construction. show() optionally makes a click on the root view dismiss, then posts the
 * display onto the parent's queue. dismiss() notifies the listener before closing.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drasalin.game.R;
import com.drasalin.game.utils.DensityHelper;

public class OrderPop extends PopupWindow {

    /**
     * 动画为style形式来定义的
     */

    public static final int STYLE_SCALE = R.style.AppPopScaleAnim;// 缩放动画
    public static final int STYLE_ALPHA = R.style.AppPopAlphaAnim;// 渐变动画
    public static final int STYLE_TRANSLATE = R.style.AppPopTranslateAnim;// 平移动画


    private int layout;
    private int style;
    private Activity context;
    private LayoutInflater inflater;
    private View contentView;
    private OnInitViewListener listener;
    private boolean isOtherClose; //点击pop布局是否关闭pop
    private boolean isMatchParent; //是否在底部显示，否则显示在parent下方


    public interface OnInitViewListener{
        void onInitView(View v);
        void ondismissed();
    }


    /**
     * Sizing, focus and animation are fixed here. Only isOtherClose and isMatchParent are read
     * again later, by show().
     */
    private OrderPop(Activity context, int layout, boolean isOtherClose, int style, boolean isMatchParent, OnInitViewListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layout, new LinearLayout(context),
                false);
        this.style = style;
        this.layout = layout;
        this.listener = listener;
        this.isOtherClose = isOtherClose;
        this.isMatchParent = isMatchParent;

        DensityHelper.resetDensity(context,750f);

        setBackgroundDrawable(new ColorDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setAnimationStyle(style);//动画效果
        setContentView(contentView);
        setFocusable(true);
        // Together with the transparent background set above, this lets touches outside the
        // content dismiss the window.
        setOutsideTouchable(true); //是否响应窗口外边点击
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null){
            listener.onInitView(contentView);
        }
        // Called a second time, with the same 750f argument, after onInitView has run, so the call
        // brackets the listener's view setup.
        DensityHelper.resetDensity(context,750f);
    }

    /**
     * Each call replaces the click listener on the root view. Clicks consumed by clickable
     * children never reach it, so only taps on the root's own area dismiss.
     */
    public void show(final View parent){

        if(isOtherClose){
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                // The mode is read when the posted runnable runs, not at the time of the call.
                if(isMatchParent){
                    showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }else {
                    showAsDropDown(parent);
                }

            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h =anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (listener != null){
            listener.ondismissed();
        }
        super.dismiss();
    }

    public static class Builder{
        private Activity context;
        private int layout;
        private OnInitViewListener listener;
        private boolean isOtherClose = false;
        /**
         * Defaults to the scale animation and bottom display. No layout id is preset, so
         * setContentLayout is needed before build().
         */
        private int style = STYLE_SCALE;
        private boolean isMatchParent = true;

        public Builder(Activity context){
            this.context = context;
        }

        public Builder setOnInitViewListener(OnInitViewListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setClickOtherClose(boolean isOtherClose){
            this.isOtherClose = isOtherClose;
            return this;
        }

        public Builder setIsMatchParent(boolean isMatchParent){
            this.isMatchParent = isMatchParent;
            return this;
        }

        public Builder setContentLayout(int layout){
            this.layout = layout;
            return this;
        }

        public Builder setAnimationStyle(int style){
            this.style = style;
            return this;
        }

        public OrderPop build(){
            return new OrderPop(context, layout, isOtherClose, style, isMatchParent, listener);
        }


    }

}
