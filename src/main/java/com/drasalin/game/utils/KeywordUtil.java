package com.drasalin.game.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.drasalin.game.http.HttpManager;

import java.util.Locale;

/**
 * Search results with each occurrence of the keyword drawn in a colour. Text and keyword may come
 * URL-encoded as the server keeps them; both are decoded first.
 */
public class KeywordUtil {

    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String content = HttpManager.utf8ToString(text);
        SpannableString span = new SpannableString(content);
        String key = HttpManager.utf8ToString(keyword);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return span;
        }
        // Case is ignored for Latin letters; the lengths stay the same.
        String lowerContent = content.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int start = lowerContent.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerContent.indexOf(lowerKey, end);
        }
        return span;
    }
}
