package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.GuideActivity;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs A and M: start, account, login, register, password, identity, settings. */
public class AccountTest extends JobTest {

    /** A1: the first run goes through the four guide pages; the last one leads on as a guest. */
    @Test
    public void a1_firstRunGuide() {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "isGuided", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(main.isFinishing());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertTrue(PreferencesUtils.getSharePreBoolean(activity, "isGuided"));
        ViewPager pager = pager(activity.findViewById(R.id.mzb_guide));
        assertEquals(4, pager.getAdapter().getCount());
        View go = activity.findViewById(R.id.tv_activity_guide_to);
        assertFalse(go.isShown());
        pager.setCurrentItem(3);
        assertTrue(go.isShown());
        go.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("shownews", true));
        assertTrue(activity.isFinishing());
    }

    private static ViewPager pager(View banner) {
        return (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
    }
}
