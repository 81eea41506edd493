/*
 * Horizontal progress bar built entirely in code. setSteps clears the row and rebuilds it as
 * icon-over-title columns joined by weighted one-dp lines. It colours everything up to the current
 * step orange and the rest grey. Sizes are multiplied by display density, so they stay the same in
 * dp across screens.
 */
package com.pelbelia.ecommerce.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of steps, each an icon over its title, joined by lines. Steps up to the current one show
 * their "complete" icon and a highlighted title.
 */
public class StepView extends LinearLayout {

    private static final int COLOR_DONE = Color.parseColor("#FF9500");
    private static final int COLOR_TODO = Color.parseColor("#999999");

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param current 当前步骤，从 0 开始
     */
    public void setSteps(List<String> titles, List<Integer> completeIcons, List<Integer> unCompleteIcons, int current) {
        // Starts from an empty row on each call, so calling again with a new current index redraws
        // the bar rather than appending to it.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // 28dp icon, e.g. 84px at density 3.
        int iconSize = (int) (28 * density);
        for (int i = 0; i < titles.size(); i++) {
            // Inclusive: with current 1, steps 0 and 1 and the line into step 1 are done; a
            // negative current marks none.
            boolean done = i <= current;
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(done ? COLOR_DONE : COLOR_TODO);
                // Width 0 with weight 1 lets the lines share all the leftover width equally; the
                // height is one dp.
                LayoutParams lineLp = new LayoutParams(0, (int) density, 1);
                // A 16dp bottom margin shifts the vertically centred line upward, away from the
                // title text.
                lineLp.bottomMargin = (int) (16 * density);
                addView(line, lineLp);
            }
            LinearLayout step = new LinearLayout(getContext());
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            List<Integer> icons = done ? completeIcons : unCompleteIcons;
            // Icon lists may be null or shorter than the titles; such steps get an empty 28dp
            // image.
            if (icons != null && i < icons.size()) {
                icon.setImageResource(icons.get(i));
            }
            step.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(11);
            title.setTextColor(done ? COLOR_DONE : COLOR_TODO);
            step.addView(title);
            addView(step);
        }
    }
}
