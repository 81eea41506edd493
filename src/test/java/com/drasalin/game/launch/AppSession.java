package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Not a test (surefire ignores the name): the body of RunApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)              // real Skia rendering -> screenshots
@Config(qualifiers = "w360dp-h640dp-xhdpi")           // a phone-sized screen
public class AppSession {
    private final Host host = new Host();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("activity");
        if (name != null) {
            launch = new Intent(app, Class.forName(name));
        }
        host.start(launch);
        System.out.println("started " + host.current().getClass().getName() + " (" + app.getClass().getName() + ")");

        List<String> commands = new ArrayList<>();
        String script = System.getProperty("script");
        if (script != null) {
            commands.addAll(Arrays.asList(script.split(";")));
        } else {
            System.out.println("commands: dump | click <id> [n] | type <id> <text> | swipe <id> left|right | wait [s] | allow | photo [name] | shot [file.png] | back | quit");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        while (true) {
            String line;
            if (script != null) {
                if (commands.isEmpty()) break;
                line = commands.remove(0).trim();
            } else {
                System.out.print("> ");
                System.out.flush();
                line = in.readLine();
                if (line == null) break;
                line = line.trim();
            }
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "dump": dump(); break;
                    case "click": tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1); System.out.println("clicked " + w[1] + " -> " + where()); break;
                    case "type": ((TextView) host.find(w[1])).setText(w.length > 2 ? w[2] : ""); host.settle(); break;
                    case "swipe": swipe(w[1], w.length > 2 && w[2].equals("right")); break;
                    case "wait": waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 0); System.out.println(where()); break;
                    case "allow": allow(); break;
                    case "photo": photo(w.length > 1 ? w[1] : "photo.png"); break;
                    case "shot": shot(w.length > 1 ? w[1] : "target/screenshot.png"); break;
                    case "back": host.back(); System.out.println("back -> " + where()); break;
                    case "quit": host.finishAll(); server.stop(); return;
                    default: System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        host.finishAll();
        server.stop();
    }

    private String where() {
        Activity a = host.current();
        return a == null ? "(no screen)" : a.getClass().getSimpleName();
    }

    /**
     * Taps the n-th shown view with that id (in the order dump lists them), or in a list without
     * ids (an AdapterView) its n-th row; as a finger's touch, the tap reaches the nearest clickable
     * view or list row around it.
     */
    private void tap(String id, int n) {
        View v = host.find(id);
        if (v instanceof AdapterView) {
            if (((AdapterView<?>) v).getChildCount() < n) throw new IllegalArgumentException("no row " + n + " in " + id);
            v = ((AdapterView<?>) v).getChildAt(n - 1);
        } else if (n > 1) {
            Activity a = host.current();
            List<View> found = new ArrayList<>();
            for (View root : Host.Windows.roots(a)) {
                collect(root, a.getResources().getIdentifier(id, "id", a.getPackageName()), found);
            }
            if (found.size() < n) throw new IllegalArgumentException("no view " + n + " shown with id " + id);
            v = found.get(n - 1);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                host.settle();
                return;
            }
            v = parent;
        }
        v.performClick();
        host.settle();
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Lets the servers' replies arrive, and the clock run on for some seconds. */
    private void waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            host.settle();
        } while (System.currentTimeMillis() < end);
    }

    /** The system's permission dialog: the user allows what the screen asked for last. */
    private void allow() {
        Activity a = host.current();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || answered.contains(r)) throw new IllegalStateException("no permission asked");
        answered.add(r);
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        host.settle();
        System.out.println("allowed " + String.join(",", r.requestedPermissions) + " -> " + where());
    }

    /** A picture taken with the device's camera app: a plain PNG in the camera folder. */
    private void photo(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3F8FD2);
        File f = new File(dir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("photo " + f);
    }

    /** A swipe over a pager turns it one page (left: to the next page). */
    private void swipe(String id, boolean right) {
        ViewPager pager = pagerIn(host.find(id));
        if (pager == null) throw new IllegalArgumentException(id + " holds no pager");
        pager.setCurrentItem(pager.getCurrentItem() + (right ? -1 : 1), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle();
        System.out.println("page " + pager.getCurrentItem());
    }

    private static ViewPager pagerIn(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = pagerIn(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private void dump() {
        System.out.println("screen " + where());
        for (View root : Host.Windows.roots(host.current())) {
            dump(root, "");
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(host.current()).getLastRequestedPermission();
        if (asked != null && !answered.contains(asked)) System.out.println("permission asked: " + String.join(",", asked.requestedPermissions));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast \"" + toast + "\"");
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" (checked)");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint \"").append(((EditText) v).getHint()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String path) throws Exception {
        View root = host.current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File(path).getAbsoluteFile();
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + f + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}
