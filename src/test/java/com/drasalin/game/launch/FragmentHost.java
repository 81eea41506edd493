package com.drasalin.game.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * A bare screen that shows one of the app's pages that no screen of the program hosts (the old
 * home tabs), named by the extra "fragment" (the start command:
 * -Dactivity=com.drasalin.game.launch.FragmentHost -Dextras=fragment=<class>).
 */
public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.custom);
        setContentView(frame);
        String name = getIntent().getStringExtra("fragment");
        try {
            Fragment page = (Fragment) Class.forName(name).newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, page).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no page " + name, e);
        }
    }
}
