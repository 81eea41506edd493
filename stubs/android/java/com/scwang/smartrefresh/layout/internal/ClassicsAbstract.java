// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shared by the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;

/** A spinner beside a title line and an optional second line, centred, 60dp high. */
public abstract class ClassicsAbstract extends LinearLayout {
    protected final ProgressBar progress;
    protected final TextView title;
    protected final TextView update;

    protected ClassicsAbstract(Context context, AttributeSet attrs, boolean withUpdateLine) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        // Only a spinner is built here; the library's classic header and footer also have an arrow
        // image that turns as the user pulls, and this stub has none.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(progress, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setId(R.id.srl_classics_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF666666);
        texts.addView(title);
        update = new TextView(context);
        update.setId(R.id.srl_classics_update);
        update.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        update.setTextColor(0xFF7C7C7C);
        update.setVisibility(withUpdateLine ? VISIBLE : GONE);
        texts.addView(update);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            update.setTextColor(colors[1] & 0x00FFFFFF | 0xA0000000);
        }
    }

    /** Shows the spinner while busy, and the given title. */
    protected void show(String text, boolean busy) {
        title.setText(text);
        progress.setVisibility(busy ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
