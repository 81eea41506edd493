/*
 * Feeds a ViewPager three order fragments with tab titles from the titles array. getCount follows
 * the array's length, and getItem maps each position to a fragment.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drasalin.game.fragment.order.OrderCaFragment;
import com.drasalin.game.fragment.order.OrderPlayForFragment;
import com.drasalin.game.fragment.order.OrderPlayWithFragment;

/**
 * The three order lists of OrderAllActivity, in its page order: 0 代练, 1 陪玩, 2 约咖.
 */
public class OrderAllPageAdapter extends FragmentPagerAdapter {
    private String[] titles = {"代练", "陪玩", "约咖"};

    public OrderAllPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls to the default branch and gets an OrderCaFragment,
        // so a title added to the array also needs its own case here.
        switch (position) {
            case 0:
                return new OrderPlayForFragment();
            case 1:
                return new OrderPlayWithFragment();
            default:
                return new OrderCaFragment();
        }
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
