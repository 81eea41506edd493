/*
 * A vertical tab button built in code, with an icon above a label. The constructor reads the icon
 * size, text size, colours, label and drawables from XML attributes. onFinishInflate then adds the
 * ImageView and TextView. setChecked swaps the text colour and loads the selected or default URL
 * into the icon. The colour and URL setters only store values, so they show at the next setChecked
 * call, and a setChecked call before inflation finishes only records the state.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;

public class TabButton2 extends LinearLayout {

    private Context mContext;
    private boolean mChecked;
    private String mTip;
    private Drawable mSelDrawable;
    private Drawable mDefDrawable;
    private ImageView mImg;
    private TextView mText;
    /**
     * Size in pixels for both icon width and height; if the attribute is absent it is 0, so the
     * icon takes no space.
     */
    private int mIconSize;
    private int mTextSize;
    private int mTextColorChecked;
    private int mTextColorUnChecked;
    private String mSelUrl;
    private String mDefUrl;

    /**
     * Screen density, cached once in the constructor so dp2px can convert dp to pixels.
     */
    private float scale;

    public TabButton2(Context context) {
        this(context, null);
    }

    public TabButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        scale = context.getResources().getDisplayMetrics().density;
        // The attributes come from the TabButton styleable, so this class takes the same XML
        // attribute names as that styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        mTip = typedArray.getString(R.styleable.TabButton_tbn_tip);
        mDefDrawable = typedArray.getDrawable(R.styleable.TabButton_tbn_default_drawable);
        mSelDrawable = typedArray.getDrawable(R.styleable.TabButton_tbn_select_drawable);
        // getDimension already returns pixels; the cast drops the fraction, so 23.7px becomes 23.
        mIconSize = (int) typedArray.getDimension(R.styleable.TabButton_tbn_icon_size, 0);
        mTextSize = (int) typedArray.getDimension(R.styleable.TabButton_tbn_text_size, 0);
        mTextColorChecked = typedArray.getColor(R.styleable.TabButton_tbn_text_color_checked, 0);
        mTextColorUnChecked = typedArray.getColor(R.styleable.TabButton_tbn_text_color_unchecked, 0);
        mChecked = typedArray.getBoolean(R.styleable.TabButton_tbn_checked, false);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        mImg = new ImageView(mContext);
        LayoutParams imgLP = new LayoutParams(mIconSize, mIconSize);
        imgLP.setMargins(0, dp2px(4), 0, 0);
        mImg.setLayoutParams(imgLP);
        mText = new TextView(mContext);
        LayoutParams textLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mText.setLayoutParams(textLP);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mText.setText(mTip);
        // Only the label colour follows the initial checked state here; the icon stays empty until
        // setChecked loads an image.
        mText.setTextColor(mChecked ? mTextColorChecked : mTextColorUnChecked);
        this.addView(mImg);
        this.addView(mText);
    }

    public void setSelectTextColor(int color) {
        mTextColorChecked = color;
    }

    public void setDefaultTextColor(int color) {
        mTextColorUnChecked = color;
    }

    public void setSelectUrl(String url) {
        mSelUrl = url;
    }

    public void setDefaultUrl(String url) {
        mDefUrl = url;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        if (mChecked) {
            // Null checks let setChecked run before onFinishInflate has created the views; in that
            // case only mChecked changes.
            if (mText != null) {
                mText.setTextColor(mTextColorChecked);
            }
            if (mImg != null) {
                // Passes the selected URL together with mSelDrawable to
                // ImgLoader.displayWithError, so both must be set before checking the tab.
                ImgLoader.displayWithError(getContext(), mSelUrl, mImg, mSelDrawable);
            }
        } else {
            if (mImg != null) {
                ImgLoader.displayWithError(getContext(), mDefUrl, mImg, mDefDrawable);
            }
            if (mText != null) {
                mText.setTextColor(mTextColorUnChecked);
            }
        }
    }

    private int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 4dp gives
        // 11.0 + 0.5 = 11.5, which becomes 11.
        return (int) (dp * scale + 0.5f);
    }
}
