// Stand-in for ReadMoreTextView (com.borjabravo.readmoretextview): long text is cut, a tap on "展开" shows it all.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text longer than 240 characters shows its first 240 characters and "... 展开"; tapping that shows
 * the whole text followed by " 收起", which cuts it again.
 */
public class ReadMoreTextView extends TextView {
    /**
     * The trim length and link colour are fixed here, and the custom attributes in attrs are never
     * read, unlike the library, which takes its trim settings from XML attributes.
     */
    private static final int TRIM_LENGTH = 240;
    private static final int LINK_COLOR = 0xFF3F86E0;
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean trimmed = true;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        super.setText(display(), type);
    }

    private CharSequence display() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder(trimmed ? fullText.subSequence(0, TRIM_LENGTH) : fullText);
        String link = trimmed ? "... 展开" : " 收起";
        int start = shown.length();
        shown.append(link);
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                trimmed = !trimmed;
                ReadMoreTextView.super.setText(display(), bufferType);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(LINK_COLOR);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return shown;
    }
}
