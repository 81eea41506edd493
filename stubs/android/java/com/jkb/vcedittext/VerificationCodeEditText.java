// Stand-in for VerificationCodeEditText (com.jkb.vcedittext): a fixed-length code field, one box per digit.
package com.jkb.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Takes at most 4 digits, drawn in 4 boxes; reports every change and, when the 4th digit is
 * entered, onInputCompleted.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * The box count is fixed at 4 here; the library reads it from the figures XML attribute, which
     * this stub ignores along with its other attributes.
     */
    private static final int FIGURES = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(0);
        setGravity(Gravity.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFFCCCCCC);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                    if (s.length() == FIGURES) {
                        listener.onInputCompleted(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float side = Math.min(getHeight() - boxPaint.getStrokeWidth(), (getWidth() - gap * (FIGURES - 1)) / FIGURES);
        float left = (getWidth() - side * FIGURES - gap * (FIGURES - 1)) / 2;
        float top = (getHeight() - side) / 2;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        CharSequence text = getText();
        for (int i = 0; i < FIGURES; i++) {
            float x = left + i * (side + gap);
            // Every box gets the same grey outline; the library draws a line under each digit and
            // colours the one being filled, which this stub does not.
            canvas.drawRect(x, top, x + side, top + side, boxPaint);
            if (text != null && i < text.length()) {
                float baseline = top + side / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), x + side / 2, baseline, textPaint);
            }
        }
    }
}
