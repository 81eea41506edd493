/*
 * Builds the pad in code from KEYS: each row is a horizontal LinearLayout whose keys share its
 * width equally, and the rows share the height equally. Every key but the blank one gets a
 * pressed-state background and a click handler. That handler reads the listener at tap time, so
 * setOnNumberClickListener may come after construction, and taps before it do nothing.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay password number pad: 1-9 in three rows, then an empty key, 0 and 删除. A digit key reports
 * onNumberReturn with that digit; 删除 reports onNumberDelete.
 */
public class NumberKeyboardView extends LinearLayout {

    /**
     * Both the label of the delete key and the value the click handler and text sizing compare
     * against.
     */
    private static final String DELETE = "删除";
    /**
     * The empty string marks the blank bottom-left key, which gets no click handler.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}};

    private OnNumberClickListener listener;

    public interface OnNumberClickListener {
        void onNumberReturn(String number);

        void onNumberDelete();
    }

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The grey background shows through the 1-px gaps between the keys as grid lines.
        setBackgroundColor(0xFFDDDDDD);
        // Density is cast to int before halving: 3.0 gives 1, 4.0 gives 2, and 1.5 gives 0, which
        // Math.max raises to 1 px.
        int line = Math.max(1, (int) getResources().getDisplayMetrics().density / 2);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            // Height 0 with weight 1 splits the pad height evenly between the four rows.
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            rowParams.topMargin = line;
            addView(rowLayout, rowParams);
            for (int i = 0; i < row.length; i++) {
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                // Only keys after the first get a left margin, so the grey lines fall between keys
                // and not at the row's edge.
                if (i > 0) {
                    keyParams.leftMargin = line;
                }
                rowLayout.addView(createKey(context, row[i]), keyParams);
            }
        }
    }

    private TextView createKey(Context context, final String key) {
        TextView tv = new TextView(context);
        tv.setText(key);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 24);
        // Each key is at least 54 dp tall.
        tv.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54,
                getResources().getDisplayMetrics()));
        // The blank key stops here with a flat grey background and no listener.
        if (key.length() == 0) {
            tv.setBackgroundColor(0xFFF2F2F2);
            return tv;
        }
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first matching state set, and the empty set matches every
        // state, so the pressed entry has to come first.
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE5E5E5));
        bg.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        tv.setBackground(bg);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (DELETE.equals(key)) {
                    listener.onNumberDelete();
                } else {
                    // The digit is passed as its label text, for example "7".
                    listener.onNumberReturn(key);
                }
            }
        });
        return tv;
    }

    public void setOnNumberClickListener(OnNumberClickListener listener) {
        this.listener = listener;
    }
}
