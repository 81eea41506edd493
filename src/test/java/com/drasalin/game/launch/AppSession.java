package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Not a test (surefire ignores the name): the body of RunApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)              // real Skia rendering -> screenshots
@Config(qualifiers = "w360dp-h640dp-xhdpi")           // a phone-sized screen
public class AppSession {
    private final Host host = new Host();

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
            System.out.println("commands: dump | click <id> [n] | type <id> <text> | swipe <id> left|right | wait | shot [file.png] | back | quit");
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
                    case "wait": host.settle(); System.out.println(where()); break;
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
     * A tap on the n-th shown view with that id (1 = the first in the topmost window, list rows in
     * their order); as on a screen, a view that takes no clicks passes the tap to its parent.
     */
    private void tap(String id, int n) {
        if (id.contains("=")) {
            host.click(id);
            return;
        }
        List<View> found = new ArrayList<>();
        List<View> roots = Host.Windows.roots(host.current());
        int res = host.current().getResources().getIdentifier(id, "id", host.current().getPackageName());
        for (int i = roots.size() - 1; i >= 0 && res != 0; i--) {
            collect(roots.get(i), res, found);
        }
        if (found.size() < n) throw new IllegalArgumentException("no view " + n + " shown with id " + id);
        View v = found.get(n - 1);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.settle();
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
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
