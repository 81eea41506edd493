/*
 * Builds a ViewPager and an indicator row in code and keeps them in step. setPages rebuilds one
 * dot per item and a fresh adapter, and each page selection repaints the dots through showDot.
 * Auto-play is a Runnable on a main-thread Handler that reposts itself while playing is true;
 * start clears any pending post before posting, and pause ends the chain. setIndicatorRes may come
 * before or after setPages.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a pager over the pages given to setPages, with a row of indicator dots at the bottom.
 * start() turns the pages by itself every few seconds until pause().
 */
public class MZBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic turns, and before the first turn after start().
     */
    private static final long DELAY = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private int unselectRes;
    private int selectRes;
    private BannerPageClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The count is read at each tick, so a later setPages is picked up without a restart.
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            // With zero or one page the chain stops without reposting, and start() has to be
            // called again after pages are added.
            if (playing && count > 1) {
                // Wraps from the last page to the first, e.g. with 4 pages, item 3 goes to (3 + 1)
                // % 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 12 dp to pixels, e.g. 36 px at density 3, lifting the dots off the bottom edge.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        indicator.setPadding(0, 0, 0, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setIndicatorRes(int unselect, int select) {
        unselectRes = unselect;
        selectRes = select;
        // Repaints at once, so new images show without waiting for a page change.
        showDot(pager.getCurrentItem());
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public View getIndicator() {
        return indicator;
    }

    public <T> void setPages(final List<T> data, final MZHolderCreator creator) {
        indicator.removeAllViews();
        dots.clear();
        // Each dot is 8 dp square with half that as margin on each side, so dot centres sit 16 dp
        // apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each instantiation makes a new holder and view. The view itself is returned as
                // the page's key object, which is why isViewFromObject compares identity.
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The loop above only creates empty ImageViews, so without this no dot would show as
        // selected until the first page change.
        showDot(0);
    }

    public void start() {
        // Removes any pending turn first, so repeated start() calls never run two chains at once.
        pause();
        playing = true;
        handler.postDelayed(turn, DELAY);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // A zero resource is skipped, so until setIndicatorRes is called new dots stay blank.
            int res = i == position ? selectRes : unselectRes;
            if (res != 0) {
                dots.get(i).setImageResource(res);
            }
        }
    }
}
