package com.drasalin.game;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.launch.Host;
import com.drasalin.game.utils.PreferencesUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.StandInServer;

/**
 * Base of the job tests: one stand-in server for the JVM, put back to its seed data before each
 * test and reached through the proxy setting, the app's singletons cleared, and a Host that plays
 * Android's part. Seed users: 13800000001/luna123 (seqid 1001, pay password 123456) and
 * 13800000002/kai123 (seqid 1002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {
    protected static StandInServer server;
    protected final Host host = new Host();

    @Before
    public void freshState() throws Exception {
        if (server == null) {
            System.setProperty("xmpp.accounts.dir", new File("target/xmpp/data/localhost/accounts").getAbsolutePath());
            server = StandInServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        File seed = new File("stubs/server/seed.json");
        Db fresh = new Db(JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)), server.db.dataDir);
        synchronized (server.db) {
            server.db.tables.clear();
            server.db.tables.putAll(fresh.tables);
            server.db.smsCodes.clear();
        }
        clearStatic(DaoManager.class, "mDaoManager");
        // the picker's double-tap guard reads a clock that starts anew in each test
        Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.set(null, 0L);
        TmyApplication.xmppConnection = null;
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "isGuided", true);
    }

    @After
    public void finish() {
        host.finishAll();
    }

    /** Opens a screen of the app as the host would. */
    protected Activity open(Class<? extends Activity> screen) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs in through the login screen and lands on the main screen. */
    protected Activity login(String phone, String pwd) {
        open(com.drasalin.game.activity.LoginActivity.class);
        type("et_login_phone", phone);
        type("et_login_pwd", pwd);
        host.click("tv_login_put");
        assertTrue("logged in", host.waitFor(() -> !DaoManager.getUserBean().getSeqid().equals("0")
                && host.current() instanceof com.drasalin.game.activity.MainActivity));
        return host.current();
    }

    protected void type(String id, String text) {
        ((TextView) host.find(id)).setText(text);
    }

    protected String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    protected View view(String id) {
        return host.find(id);
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    private static void clearStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
