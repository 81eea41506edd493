package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The six-box pay password field. Digits come from a NumberKeyboardView through addPassword and
 * deleteLastPassword, never from the system keyboard; each entered digit shows as a dot in its box.
 * getText() holds the digits themselves.
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, density));
        borderPaint.setColor(0xFFD8D8D8);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);

        setBackgroundColor(Color.WHITE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        // Only the number keyboard types here: the field never takes focus, so no soft keyboard.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setShowSoftInputOnFocus(false);
        if (getMinHeight() <= 0) {
            setMinHeight((int) (48 * density));
        }
    }

    /**
     * Appends the digits while fewer than six are entered; the rest are dropped.
     */
    public void addPassword(String password) {
        if (password == null) {
            return;
        }
        int room = PASSWORD_LENGTH - getText().length();
        if (room <= 0) {
            return;
        }
        getText().append(password.length() > room ? password.substring(0, room) : password);
    }

    /**
     * Removes the last digit; nothing happens when the field is empty.
     */
    public void deleteLastPassword() {
        int length = getText().length();
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn: six boxes, with a dot for each digit entered.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        rect.set(left, top, left + width - 2 * half, top + height - 2 * half);
        canvas.drawRect(rect, borderPaint);
        float boxWidth = rect.width() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = rect.left + boxWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }
        float radius = Math.min(boxWidth, rect.height()) / 8;
        int count = Math.min(getText().length(), PASSWORD_LENGTH);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(rect.left + boxWidth * (i + 0.5f), rect.centerY(), radius, dotPaint);
        }
    }
}
