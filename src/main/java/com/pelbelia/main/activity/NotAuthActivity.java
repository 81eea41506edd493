/*
 * Shows a screen with an optional title passed in through start. Its back button and its auth
 * button both call finish, so either one only closes the screen.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class NotAuthActivity extends AbsActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra keys shared by start and main.
     */
    private static final String TITLE = "title";
    private static final String TO = "to";

    private String title;
    private String to;

    /**
     * Puts title and to into the intent as extras and starts this screen.
     */
    public static void start(Context context, String title, String to) {
        if (PatchProxy.isSupport(new Object[]{context, title, to}, null, changeQuickRedirect, true, 4374, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, title, to}, null, changeQuickRedirect, true, 4374, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NotAuthActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TO, to);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_not_auth;
    }

    @Override
    public void main() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4375, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4375, new Class[0], Void.TYPE);
            return;
        }
        // The superclass setup runs first, and the extras are read after it.
        super.main();
        title = getIntent().getStringExtra(TITLE);
        to = getIntent().getStringExtra(TO);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // A null title leaves the layout's default text in the title view.
        if (title != null) {
            tv_title.setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4376, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4376, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });
        // Like the back button, this click only closes the screen.
        findViewById(R.id.tv_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4377, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4377, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });
    }
}
