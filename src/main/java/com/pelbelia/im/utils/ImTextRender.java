package com.pelbelia.im.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelbelia.common.CommonAppContext;

/**
 * Text of chats and comments. Faces are emoji characters and show as they are.
 */
public class ImTextRender {

    /**
     * null becomes "".
     */
    public static CharSequence renderChatMessage(String content) {
        return content == null ? "" : content;
    }

    /**
     * The face to insert: its image when faceImageRes is given, else the face text itself.
     */
    public static CharSequence getFaceImageSpan(String content, int faceImageRes) {
        if (faceImageRes == 0 || content == null) {
            return content;
        }
        Drawable drawable = ContextCompat.getDrawable(CommonAppContext.sInstance, faceImageRes);
        if (drawable == null) {
            return content;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString span = new SpannableString(content);
        span.setSpan(new ImageSpan(drawable), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
