/*
 * A title bar whose look comes from TitleView XML attributes: a title with its text colour and bar
 * background, a back icon, and an optional text and icon on the right. The constructor must run in
 * order: read attributes, inflate and find the child views, then apply values and listeners,
 * because the last step needs both. Back clicks go to onBackClick, and clicks on the right text or
 * right icon both go to onMoreClick. The listener is read at click time, so it can be set after
 * inflation. The colour, title and right-text setters update the shown views at once.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalin.game.R;

public class TitleView extends RelativeLayout {

    //title布局
    private RelativeLayout title;
    //右边图标
    private ImageView ivTitleMore;
    //左边图标
    private ImageView ivTitleBack;
    //右边文字
    private TextView tvTitleMore;
    //标题
    private TextView tvTitleContent;

    //右边字体颜色
    private int moreColor;

    //标题字体颜色
    private int titleColor;
    //标题背景颜色
    private int titleBackgroundColor;
    //标题内容
    private String titleContent;
    //右边内容
    private String moreContent;
    //右边图标
    private Drawable moreSrc;

    //返回图标
    private Drawable backSrc;

    /**
     * May be null; each click handler checks it and then does nothing.
     */
    private OnTitleClickListener listener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initLaout(context);
        initListener();
    }

    /**
     * 获取属性
     *
     * @param context
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // When attrs is null, as from the one-argument constructor, the defaults below apply:
        // black text, a white background, and no strings or icons.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        moreColor = mTypedArray.getColor(R.styleable.TitleView_tv_g_more_color, Color.BLACK);
        titleColor = mTypedArray.getColor(R.styleable.TitleView_tv_a_title_color, Color.BLACK);
        titleBackgroundColor = mTypedArray.getColor(R.styleable.TitleView_tv_b_title_bg, getResources().getColor(R.color.white));
        titleContent = mTypedArray.getString(R.styleable.TitleView_tv_c_title_text);
        moreContent = mTypedArray.getString(R.styleable.TitleView_tv_f_more_text);
        moreSrc = mTypedArray.getDrawable(R.styleable.TitleView_tv_e_more_src);
        backSrc = mTypedArray.getDrawable(R.styleable.TitleView_tv_d_back_src);
        // Recycle only after every value has been read.
        mTypedArray.recycle();
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void initLaout(Context context) {
        // Inflated without attaching, so the root can be kept and searched; it is then added as
        // the single child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, false);
        title = (RelativeLayout) view.findViewById(R.id.l_title);
        ivTitleMore = (ImageView) view.findViewById(R.id.iv_title_more);
        ivTitleBack = (ImageView) view.findViewById(R.id.iv_title_back);
        tvTitleMore = (TextView) view.findViewById(R.id.tv_title_more);
        tvTitleContent = (TextView) view.findViewById(R.id.tv_title_content);
        addView(view);
    }


    /**
     * 初始化显示内容和点击事件
     */
    private void initListener() {
        // A null title leaves the text empty.
        tvTitleContent.setText(titleContent);
        tvTitleContent.setTextColor(titleColor);
        title.setBackgroundColor(titleBackgroundColor);
        // An absent or empty right text hides it, and no click listener is set on it.
        if (!TextUtils.isEmpty(moreContent)) {
            tvTitleMore.setVisibility(VISIBLE);
            tvTitleMore.setText(moreContent);
            tvTitleMore.setTextColor(moreColor);
            tvTitleMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(v);
                    }
                }
            });
        } else {
            tvTitleMore.setVisibility(GONE);
        }
        // Without a back-icon attribute, the image from the layout stays.
        if (backSrc != null) {
            ivTitleBack.setImageDrawable(backSrc);
        }


        // The back icon always gets a listener, even without a custom drawable.
        ivTitleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
            }
        });


        // The right icon and the right text can both be visible at once, and both report
        // onMoreClick.
        if (moreSrc != null) {
            ivTitleMore.setVisibility(VISIBLE);
            ivTitleMore.setImageDrawable(moreSrc);
            ivTitleMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(v);
                    }
                }
            });
        } else {
            ivTitleMore.setVisibility(GONE);
        }

    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        tvTitleContent.setTextColor(titleColor);
    }

    public int getMoreColor() {
        return moreColor;
    }

    public void setMoreColor(int moreColor) {
        this.moreColor = moreColor;
        tvTitleMore.setTextColor(moreColor);
    }

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        title.setBackgroundColor(titleBackgroundColor);
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
        tvTitleContent.setText(titleContent);
    }

    public String getMoreContent() {
        return moreContent;
    }

    /**
     * Unlike construction, this also re-applies moreColor and always attaches the click listener,
     * so right text set only from code still reports clicks. A null or empty value hides it.
     */
    public void setMoreContent(String moreContent) {
        this.moreContent = moreContent;
        tvTitleMore.setText(moreContent);
        tvTitleMore.setTextColor(moreColor);
        tvTitleMore.setVisibility(TextUtils.isEmpty(moreContent) ? GONE : VISIBLE);
        tvTitleMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v);
                }
            }
        });
    }

    public Drawable getMoreSrc() {
        return moreSrc;
    }

    public void setMoreSrc(Drawable moreSrc) {
        this.moreSrc = moreSrc;
    }

    public Drawable getBackSrc() {
        return backSrc;
    }

    public void setBackSrc(Drawable backSrc) {
        this.backSrc = backSrc;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods receive the clicked child view, not the TitleView.
     */
    public interface OnTitleClickListener {
        void onBackClick(View v);

        void onMoreClick(View v);
    }
}
