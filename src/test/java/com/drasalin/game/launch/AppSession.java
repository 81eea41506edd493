package com.drasalin.game.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire ignores the name): the body of RunApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)              // real Skia rendering -> screenshots
@Config(qualifiers = "w360dp-h640dp-xhdpi")           // a phone-sized screen
public class AppSession {
    private Activity activity;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("activity", launch.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        activity = controller.get();
        idle();
        System.out.println("started " + name + " (" + app.getClass().getName() + ")");

        List<String> commands = new ArrayList<>();
        String script = System.getProperty("script");
        if (script != null) {
            commands.addAll(Arrays.asList(script.split(";")));
        } else {
            System.out.println("commands: dump | click <id> | type <id> <text> | shot [file.png] | back | quit");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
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
                    case "dump": dump(activity.getWindow().getDecorView(), ""); break;
                    case "click": find(w[1]).performClick(); idle(); System.out.println("clicked " + w[1]); break;
                    case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); idle(); break;
                    case "shot": shot(w.length > 1 ? w[1] : "target/screenshot.png"); break;
                    case "back": activity.onBackPressed(); idle(); System.out.println("finishing=" + activity.isFinishing()); break;
                    case "quit": controller.pause().stop().destroy(); return;
                    default: System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private void dump(View v, String indent) {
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
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String path) throws Exception {
        View root = activity.getWindow().getDecorView();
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
