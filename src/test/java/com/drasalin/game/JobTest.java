package com.drasalin.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.launch.Host;
import com.drasalin.game.utils.PreferencesUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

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
 * 13800000002/kai123 (seqid 1002). The steps that several job tests take (finding what is shown,
 * the number pad, web pages, pictures and the picker) are here, once.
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
        setStatic(DaoManager.class, "mDaoManager", null);
        // the picker's double-tap guard reads a clock that starts anew in each test
        setStatic(DoubleUtils.class, "lastClick", 0L);
        // the file provider keeps the folders of the test that used it first; each test has its own
        setStatic(FileProvider.class, "sCache", new HashMap<>());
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

    /** Waits for the latest toast to say this; true when it does. */
    protected boolean toastSoon(String text) {
        return host.waitFor(() -> text.equals(toast()));
    }

    /** Opens a skill's detail as the lists do. */
    protected void openSkill(int owner, int skill) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), JiNengDetailActicity.class)
                .putExtra("userid", owner).putExtra("pub_id", skill).putExtra("type", 0));
    }

    /** The buyer has a live free order with the companion already, so the next one is paid. */
    protected static void usedFreeTrial(int buyer, int owner) {
        synchronized (server.db) {
            server.db.insert("orders", Db.obj("out_trade_no", server.db.tradeNo("P"), "s_type", 0, "userid", buyer,
                    "play_userid", owner, "play_id", owner == 1002 ? 4 : 1, "tech_id", owner == 1002 ? 2 : 1, "play_count", 1,
                    "unit", "局", "unit_fee", 15, "total_fee", 15, "coupons_id", 0, "coupons_fee", 0, "order_desc", "",
                    "order_type", 1, "pay_state", 1, "exe_state", 3, "reverse_exe_state", 3, "is_comments", 1, "quick", 0,
                    "createTime", "2026-11-01 10:00:00", "updateTime", "2026-11-01 10:00:00"));
        }
    }

    protected static JSONObject user(int seqid) {
        synchronized (server.db) {
            return server.db.user(seqid);
        }
    }

    protected static JSONObject skill(int id) {
        synchronized (server.db) {
            return server.db.get("skills", id);
        }
    }

    // ---- what the screen shows ---------------------------------------------------------------

    protected int idOf(String name) {
        return host.current().getResources().getIdentifier(name, "id", host.current().getPackageName());
    }

    /** Every shown view with that id, on the screen and its popups (bottom window first), in layout order. */
    protected List<View> all(String id) {
        List<View> out = new ArrayList<>();
        for (View root : Host.Windows.roots(host.current())) {
            out.addAll(all(root, id));
        }
        return out;
    }

    /** The shown views with that id in or under the view, in layout order. */
    protected List<View> all(View in, String id) {
        int res = idOf(id);
        List<View> out = new ArrayList<>();
        collect(in, v -> v.getId() == res, out);
        return out;
    }

    /** The texts of the shown views with that id, as all(id) lists them. */
    protected List<String> texts(String id) {
        return texts(all(id));
    }

    /** The texts of the views; a layout's is the texts inside it, joined. */
    protected static List<String> texts(List<View> views) {
        List<String> out = new ArrayList<>();
        for (View v : views) {
            out.add(v instanceof TextView ? ((TextView) v).getText().toString() : joined((ViewGroup) v));
        }
        return out;
    }

    private static String joined(ViewGroup g) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            sb.append(c instanceof TextView ? ((TextView) c).getText() : c instanceof ViewGroup ? joined((ViewGroup) c) : "");
        }
        return sb.toString();
    }

    /** The texts of the shown text views on the screen and its popups. */
    protected List<String> shown() {
        List<View> out = new ArrayList<>();
        for (View root : Host.Windows.roots(host.current())) {
            collect(root, v -> v instanceof TextView, out);
        }
        return texts(out);
    }

    protected boolean shown(String text) {
        return shown().contains(text);
    }

    private static void collect(View v, Predicate<View> keep, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (keep.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), keep, out);
        }
    }

    /** Presses keys of a number pad: digits, and 删除 (delete). */
    protected void keys(String pad, String keys) {
        for (String key : keys.split("(?<=删除)|(?=删除)|(?<=\\d)(?=\\d)")) {
            host.click(pad + "=" + key);
        }
    }

    /** Types the pay password on the number pad of the balance payment. */
    protected void payPassword(String digits) {
        keys("nkv_yue_pay", digits);
    }

    // ---- web pages ---------------------------------------------------------------------------

    /** The address the screen's web view loaded last. */
    protected String loadedUrl() {
        return shadowOf((WebView) view("webView")).getLastLoadedUrl();
    }

    // ---- pictures ----------------------------------------------------------------------------

    /** A small picture in the app's own folder of that kind (pictures, movies), where the picker looks. */
    protected static File picture(String folder, String name) throws IOException {
        return png(RuntimeEnvironment.getApplication().getExternalFilesDir(folder), name);
    }

    /** A photo taken beforehand with the phone's camera app. */
    protected static File cameraPhoto(String name) throws IOException {
        return png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), name);
    }

    private static File png(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the picture picker with this step and picks its first file (after the camera tile). */
    protected void pickPicture(Runnable openPicker) {
        // the picker ignores an open within 800 ms of the last one, as a double tap
        setStatic(DoubleUtils.class, "lastClick", 0L);
        openPicker.run();
        host.click("picture_recycler", 2);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
