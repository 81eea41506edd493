/*
 * Runs the app in one Robolectric session for hand or scripted driving. It starts StandInServer on
 * port 0, routes the JVM's HTTP through it as a proxy, registers a gallery app for image picks,
 * optionally signs in, then starts a screen. Commands come from -Dscript split on ';' or from
 * standard input, one line each. Each command maps to a Host call or a private helper; the helpers
 * call host.settle() after acting so what they print reflects the screen. A RuntimeException from
 * a command is printed and the loop goes on; quit, end of input or an empty script finishes all
 * activities and stops the server.
 */
package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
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
    /**
     * One Host serves every command and helper, so they all act on the same current screen.
     */
    private final Host host = new Host();

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take a free port, which is read back with server.port().
        StandInServer server = StandInServer.start(0);
        // http.proxyHost and http.proxyPort are the JVM's standard proxy properties, so HTTP
        // clients that honour them send plain-http requests to this server whatever host the app
        // names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        Context app = RuntimeEnvironment.getApplication();
        // Without a resolver for ACTION_PICK on external images, the app would find no app to pick
        // with.
        ResolveInfo gallery = new ResolveInfo();   // the device's gallery app: a pick gets the newest photo (Host)
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // The default is the app's launcher screen; -Dactivity replaces it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("activity");
        if (name != null) {
            launch = new Intent(app, Class.forName(name));
            // Extras are split on commas, so an extra's value cannot itself hold a comma.
            putExtras(launch, System.getProperty("extras", "").split(","));   // -Dextras=name=text,name:int=5,...
        }
        String login = System.getProperty("login");   // -Dlogin=phone/password: signs in on the login screen first
        // The phone is the text before the first '/', the password the rest; a value with no '/'
        // makes substring throw before anything is typed.
        if (login != null) {
            host.start(new Intent(app, Class.forName("com.drasalin.game.activity.LoginActivity")));
            ((TextView) host.find("et_login_phone")).setText(login.substring(0, login.indexOf('/')));
            ((TextView) host.find("et_login_pwd")).setText(login.substring(login.indexOf('/') + 1));
            host.click("tv_login_put");
            // waitFor's result is ignored, so a failed login still goes on to the launch and
            // prints where it stayed.
            host.waitFor(() -> !where().equals("LoginActivity"));
            System.out.println("logged in -> " + where());
        }
        // The launch screen opens only after the login steps have finished.
        host.start(launch);
        System.out.println("started " + host.current().getClass().getName() + " (" + app.getClass().getName() + ")");

        List<String> commands = new ArrayList<>();
        String script = System.getProperty("script");
        if (script != null) {
            // Script commands are split on ';', so a command in a script cannot contain one.
            commands.addAll(Arrays.asList(script.split(";")));
        } else {
            System.out.println("commands: dump | click <id>[=text] [n] | tap <text> | type <id> <text|$sms:phone> | swipe <id> left|right"
                    + " | scroll <id> | hold <id> [s] | link <text> | start <class> [extras] | wait [s] | allow | photo [name] | shot [file.png] | back | quit");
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
            // A limit of three keeps the third word whole, so typed text keeps its spaces.
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "dump": dump(); break;
                    case "click": host.click(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1); System.out.println("clicked " + w[1] + " -> " + where()); break;
                    // tap and link take the rest of the line after the four-letter word, e.g.
                    // "link Terms" gives " Terms", trimmed to "Terms".
                    case "tap": host.tapText(line.substring(4).trim()); System.out.println("tapped " + line.substring(4).trim() + " -> " + where()); break;
                    // This split has no limit, so each word after the class name becomes its own
                    // extra.
                    case "start": start(line.split("\s+")); System.out.println("started " + where()); break;
                    // settle after setText lets any work the text change posted run before the
                    // next command.
                    case "type": ((TextView) host.find(w[1])).setText(typed(server, w.length > 2 ? w[2] : "")); host.settle(); break;
                    case "swipe": swipe(w[1], w.length > 2 && w[2].equals("right")); break;
                    case "scroll": scroll(w[1]); break;
                    case "hold": hold(w[1], w.length > 2 ? Double.parseDouble(w[2]) : 2); break;
                    case "wait": waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 0); System.out.println(where()); break;
                    case "link": host.link(line.substring(4).trim()); System.out.println("linked " + line.substring(4).trim() + " -> " + where()); break;
                    // The requested permissions are read before allow, so the printout names the
                    // request that was granted.
                    case "allow": String[] asked = host.asked(); host.allow(); System.out.println("allowed " + String.join(",", asked) + " -> " + where()); break;
                    case "photo": photo(w.length > 1 ? w[1] : "photo.png"); break;
                    case "shot": shot(w.length > 1 ? w[1] : "target/screenshot.png"); break;
                    case "back": host.back(); System.out.println("back -> " + where()); break;
                    // quit cleans up and returns at once instead of leaving the loop.
                    case "quit": host.finishAll(); server.stop(); return;
                    default: System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught, e.g. a missing word or a bad number; checked
                // exceptions from photo or shot end the run.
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

    /** "$sms:<phone>" stands for the SMS code the stand-in last sent to that phone. */
    private static String typed(StandInServer server, String text) {
        // The prefix ends in '|', so "$sms:138" matches only keys starting "138|" and not those of
        // longer numbers; with no match the text is typed as written.
        if (text.startsWith("$sms:")) {
            // Entries are iterated while holding server.db's monitor.
            synchronized (server.db) {
                for (java.util.Map.Entry<String, String> e : server.db.smsCodes.entrySet()) {
                    if (e.getKey().startsWith(text.substring(5) + "|")) return e.getValue();
                }
            }
        }
        return text;
    }

    /** start <class> [extras]: opens a screen from the current one. */
    private void start(String[] w) {
        Intent intent;
        try {
            intent = new Intent(host.current(), Class.forName(w[1]));
        } catch (ClassNotFoundException e) {
            // Rewrapping as IllegalArgumentException makes the loop print the error and go on.
            throw new IllegalArgumentException("no screen " + w[1]);
        }
        putExtras(intent, Arrays.copyOfRange(w, 2, w.length));
        host.start(intent);
    }

    /** Extras as name=text, name:int=5, name:bool=true, or a link (scheme://...) as the intent's data. */
    private static void putExtras(Intent intent, String[] extras) {
        for (String e : extras) {
            // A link sets ACTION_VIEW and the data; with several links the last one wins.
            if (e.contains("://")) {
                intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(e));
                continue;
            }
            // Words without '=' are skipped, such as the single empty string from splitting an
            // absent -Dextras.
            if (!e.contains("=")) continue;
            // Split at the first '=', so "q=a=b" gives name q and value "a=b".
            String name = e.substring(0, e.indexOf('='));
            String value = e.substring(e.indexOf('=') + 1);
            // ":int" is four characters, so "page:int=5" becomes int extra page = 5; a non-number
            // throws NumberFormatException.
            if (name.endsWith(":int")) intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
            else if (name.endsWith(":bool")) intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(name, value);
        }
    }

    /** Lets the servers' replies arrive while the app's clock and the real one run on for some seconds. */
    private void waitFor(double seconds) {
        // The wall-clock deadline is fixed first, so the looper steps below count toward it.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        host.settle();
        // The main looper's clock moves in steps of at most one second: 2.5 gives steps of 1, 1
        // and 0.5 s, each followed by a settle; 0 gives none.
        for (double left = seconds; left > 0; left--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Math.min(left, 1) * 1000)));
            host.settle();
        }
        // Settling repeatedly until real time catches up lets results that other threads post in
        // that time be run.
        while (System.currentTimeMillis() < end) {
            host.settle();
        }
    }

    /** A finger pressed on the view for some seconds, then lifted (a long press, a record button). */
    private void hold(String id, double seconds) {
        View v = host.find(id);
        // The climb stops at the first clickable or long-clickable ancestor, or at the root, whose
        // parent is not a View.
        while (!v.isLongClickable() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();   // as a finger: the press reaches the view around that takes it
        }
        // Both events share one down time; the up event's time comes seconds later.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Holding through waitFor moves the looper clock, so delayed callbacks the press posted
        // can run before the finger lifts.
        waitFor(seconds);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        host.settle();
        System.out.println("held " + id + " -> " + where());
    }

    /** A finger drawn up over a list or scrolling view: its further rows come into view. */
    private void scroll(String id) {
        View v = host.find(id);
        // List views move by whole rows with scrollListBy; other views only shift their content by
        // one view height.
        if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(v.getHeight());
        } else {
            v.scrollBy(0, v.getHeight());
        }
        host.settle();
        System.out.println("scrolled " + id);
    }

    /** A picture taken with the device's camera app: a plain PNG in the camera folder. */
    private void photo(String name) throws Exception {
        // The photo goes under DCIM/Camera, and the folder is created if absent.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        // The image is 320 by 240, one solid colour.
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
        // It fails with IllegalArgumentException when the named view holds no ViewPager.
        ViewPager pager = Host.firstIn(host.find(id), ViewPager.class);
        if (pager == null) throw new IllegalArgumentException(id + " holds no pager");
        // "right" goes back one page, anything else forward one page.
        pager.setCurrentItem(pager.getCurrentItem() + (right ? -1 : 1), true);
        // One second of looper time lets the smooth page change finish before the page number is
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle();
        System.out.println("page " + pager.getCurrentItem());
    }

    private void dump() {
        System.out.println("screen " + where());
        // Each root Host.Windows.roots gives for the current screen is dumped as its own tree.
        for (View root : Host.Windows.roots(host.current())) {
            dump(root, "");
        }
        String[] asked = host.asked();
        // A pending permission request is listed, ready for the allow command.
        if (asked != null) System.out.println("permission asked: " + String.join(",", asked));
        // This is the latest toast of the whole run, so it may come from an earlier command.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast \"" + toast + "\"");
    }

    private void dump(View v, String indent) {
        // Gone views and their children are left out; invisible ones are printed and marked
        // hidden.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry are printed in hex instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Position is relative to the parent, then width x height.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" (checked)");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint \"").append(((EditText) v).getHint()).append('"');
        System.out.println(sb);
        if (v instanceof WebView) {
            // The WebView's page text is indented to sit under its view.
            System.out.println(indent + "  " + Host.page((WebView) v).replace("\n", "\n" + indent + "  "));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String path) throws Exception {
        View root = host.current().getWindow().getDecorView();
        // An unlaid-out window has width or height 0, which makes createBitmap throw
        // IllegalArgumentException, printed by the loop.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File(path).getAbsoluteFile();
        // Missing folders are created, as for the default target/screenshot.png.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + f + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}
