package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.young.activity.YoungPatternSetPasswordActivity;
import com.drasalin.game.young.activity.YoungPatternStatusActivity;
import com.drasalin.game.young.dialog.YoungDialogFragment;
import com.pelbelia.common.activity.AbsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs Q: the second version's modules (live home, trends, shop, teen mode), started by intents. */
public class SecondVersionTest extends JobTest {

    @Before
    public void boundServices() {
        // the push SDK binds a service of its own: Android hands it a component name, and does not
        // call onServiceDisconnected when the SDK unbinds
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "bound"), new Binder());
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** Q20: teen mode, offered by its dialog, gets a password typed twice and is on afterwards. */
    @Test
    public void q20_youngModePasswordAndStatus() {
        pbLogin("13800000002");
        Activity status = open(YoungPatternStatusActivity.class);
        assertEquals("青少年模式已关闭", text("tv_young_pattern_status_state"));
        new YoungDialogFragment().show(((AbsActivity) status).getSupportFragmentManager(), "young");
        host.settle();
        host.click("tv_open_young");
        assertTrue(host.current() instanceof YoungPatternSetPasswordActivity);
        type("vet_young_pattern_set_password", "1234");
        host.click("iv_young_pattern_set_password_next");
        type("vet_young_pattern_set_password_entry", "1243");
        host.click("iv_young_pattern_set_password_entry_next");
        assertEquals("两次密码不一致", toast());
        type("vet_young_pattern_set_password_entry", "1234");
        host.click("iv_young_pattern_set_password_entry_next");
        assertTrue(host.waitFor(() -> host.current() instanceof YoungPatternStatusActivity
                && text("tv_young_pattern_status_state").equals("青少年模式已开启")));
        assertEquals("0", user(1002).getString("young_state"));
        assertEquals("1234", user(1002).getString("young_pwd"));
    }

    /** Logs in on the second version's login screen with the SMS code the stand-in sent. */
    private void pbLogin(String phone) {
        open(com.pelbelia.main.activity.LoginActivity.class);
        type("et_phone", phone);
        host.click("tv_send_code");
        type("et_code", server.db.smsCodes.get(phone + "|live"));
        host.click("tv_bind");
        assertTrue("logged in", host.waitFor(() -> host.current() instanceof com.pelbelia.main.activity.MainActivity));
    }

    private static JSONObject user(int seqid) {
        synchronized (server.db) {
            return server.db.user(seqid);
        }
    }
}
