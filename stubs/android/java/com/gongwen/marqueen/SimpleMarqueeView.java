// Stand-in for MarqueeView (com.gongwen.marqueen): flips through lines of text, bottom to top.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/** Shows one item of its SimpleMF at a time and moves to the next every 3 s while flipping. */
public class SimpleMarqueeView<E> extends ViewFlipper {
    private SimpleMF<E> factory;
    private OnItemClickListener<TextView, E> itemClickListener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval and animations are fixed here, and attrs go only to ViewFlipper; the library's
        // MarqueeView reads its own XML attributes, such as marqueeInterval and
        // marqueeAnimDuration, to set them.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getDisplayedChild();
                if (itemClickListener != null && factory != null && index < factory.data.size()) {
                    itemClickListener.onItemClickListener((TextView) getCurrentView(), factory.data.get(index), index);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        this.factory = factory;
        factory.attach(this);
        refill();
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        itemClickListener = listener;
    }

    /** Flips only when there is more than one item. */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    void refill() {
        removeAllViews();
        for (TextView view : factory.views) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
