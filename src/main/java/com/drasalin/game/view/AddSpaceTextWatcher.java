package com.drasalin.game.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups an ID card number as it is typed: a space after the 6th, 10th and 14th character
 * ("110101 1990 0101 123X"). maxLength caps the text with its spaces (21 holds all 18 characters).
 * Subclasses that override afterTextChanged call super first and then read the grouped text.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    private static final int[] GROUPS = {6, 4, 4, 4};

    private EditText editText;
    private int maxLength;
    private boolean isFormatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text.replace(" ", ""));
        if (formatted.equals(text)) {
            return;
        }
        // The cursor stays behind the same character it followed before the spaces moved.
        int cursor = editText.getSelectionEnd();
        int charsBefore = 0;
        for (int i = 0; i < Math.min(cursor, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                charsBefore++;
            }
        }
        int newCursor = 0;
        for (int seen = 0; newCursor < formatted.length() && seen < charsBefore; newCursor++) {
            if (formatted.charAt(newCursor) != ' ') {
                seen++;
            }
        }
        isFormatting = true;
        s.replace(0, s.length(), formatted);
        isFormatting = false;
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }

    /**
     * Puts the spaces between the groups, dropping what would not fit in maxLength.
     */
    private String format(String chars) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (int g = 0; g < GROUPS.length && index < chars.length(); g++) {
            if (g > 0) {
                sb.append(' ');
            }
            int end = Math.min(chars.length(), index + GROUPS[g]);
            sb.append(chars, index, end);
            index = end;
        }
        if (index < chars.length()) {
            sb.append(chars.substring(index));
        }
        if (sb.length() > maxLength) {
            sb.setLength(maxLength);
        }
        return sb.toString().trim();
    }
}
