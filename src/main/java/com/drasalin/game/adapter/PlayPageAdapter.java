/*
 * Feeds a ViewPager two fragments, with the count and tab titles taken from the titles array.
 * Position 0 maps to one fragment and every other position to the other.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drasalin.game.fragment.play.PublishNeedsFragment;
import com.drasalin.game.fragment.play.ReceiverOrderFragment;

/**
 * The two pages of PlayForYouActivity: 0 发布需求, 1 接单.
 */
public class PlayPageAdapter extends FragmentPagerAdapter {
    private String[] titles = {"发布需求", "接单"};

    public PlayPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PublishNeedsFragment();
        }
        // Reached for position 1, the only other index getCount allows.
        return new ReceiverOrderFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
