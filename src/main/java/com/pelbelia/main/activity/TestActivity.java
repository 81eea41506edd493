/*
 * Test screen that reads the link typed into et_link when the jump button is tapped and passes it
 * to TaobaoUtil.toTaobao with this activity.
 */
package com.pelbelia.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.TaobaoUtil;
import com.pelbelia.main.R;

public class TestActivity extends AbsActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void main() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4445, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4445, new Class[0], Void.TYPE);
            return;
        }
        Button jump = (Button) findViewById(R.id.jump);
        // Found once in main and read again on each click, so the text sent is whatever the field
        // holds at tap time.
        TextView et_link = (TextView) findViewById(R.id.et_link);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4446, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4446, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // TestActivity.this supplies the activity, because inside the listener this refers
                // to the listener.
                TaobaoUtil.toTaobao(TestActivity.this, et_link.getText().toString());
            }
        });
    }
}
