// Stand-in for MarqueeView (com.gongwen.marqueen): makes one line of text per item.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Holds the items; a marquee view showing them is rebuilt when setData is called again. */
public class SimpleMF<E> {
    private final Context context;
    final List<E> data = new ArrayList<>();
    final List<TextView> views = new ArrayList<>();
    private SimpleMarqueeView<E> marqueeView;

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> items) {
        data.clear();
        views.clear();
        if (items != null) {
            data.addAll(items);
        }
        for (E item : data) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(item));
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            views.add(view);
        }
        if (marqueeView != null) {
            marqueeView.refill();
        }
    }

    void attach(SimpleMarqueeView<E> view) {
        marqueeView = view;
    }
}
