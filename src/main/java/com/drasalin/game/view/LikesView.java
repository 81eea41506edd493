/*
 * Keeps its own copy of the likes list and turns it into one spanned text on demand. setLikes only
 * swaps the copy, and nothing changes on screen until notifyDataSetChange builds the text. Each
 * name gets its own ClickableSpan holding its bean, and LinkMovementMethod sends a tap to the span
 * under the finger, which calls the current listener.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drasalin.game.bean.NewTrendsLikeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "liked by" line under a trend: the nick names of the users who liked it, separated by
 * "，". Each name can be tapped on its own and reports its NewTrendsLikeBean. setLikes then
 * notifyDataSetChange() rebuilds the line.
 */
public class LikesView extends TextView {

    private static final int NAME_COLOR = 0xFF576B95;

    private List<NewTrendsLikeBean> likes = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NewTrendsLikeBean bean);
    }

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this movement method the spans are drawn but taps never reach them.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A tapped name gets a light grey highlight instead of the default selection colour.
        setHighlightColor(0x33000000);
    }

    public void setLikes(List<NewTrendsLikeBean> likes) {
        // Copies the entries rather than keeping the caller's list; null leaves it empty, so the
        // next rebuild sets empty text.
        this.likes.clear();
        if (likes != null) {
            this.likes.addAll(likes);
        }
    }

    public void notifyDataSetChange() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < likes.size(); i++) {
            final NewTrendsLikeBean bean = likes.get(i);
            if (i > 0) {
                builder.append("，");
            }
            int start = builder.length();
            // A null nick name still gets a span, but it has zero length, so it cannot be tapped;
            // its separator is still appended.
            builder.append(bean.getNick_name() == null ? "" : bean.getNick_name());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so setting it after the rebuild still
                    // works.
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(NAME_COLOR);
                    // Colours the name and drops the underline that a ClickableSpan draws by
                    // default.
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
