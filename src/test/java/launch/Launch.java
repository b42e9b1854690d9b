package launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.ArrayList;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, on Robolectric, with the backend stand-in on this machine:
 * boots the real Application and the launcher activity (or -Dactivity=class with -Dextras=k=v,...),
 * performs -Dsteps (separated by ';': wait:MS, click:ID_NAME, tap:TEXT (the shown view with that text, or the
 * nearest clickable view around it), type:ID_NAME=TEXT, back, shot:NAME),
 * prints the visible texts of each screen and writes PNG screenshots under target/screens/.
 * -Dprefs=key=value,... sets the app's preferences first (see prefs).
 * Run it with: mvn -q test -Dtest=Launch [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;

    @Test
    public void run() throws Exception {
        BackendStub backend = new BackendStub().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            prefs(app);
            Intent intent;
            String name = System.getProperty("activity", "");
            if (name.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, name);
            }
            for (String pair : System.getProperty("extras", "").split(",")) {
                int i = pair.indexOf('=');
                if (i > 0) intent.putExtra(pair.substring(0, i), pair.substring(i + 1));
            }
            open(intent);
            waitFor(2000);
            shot("start");
            String steps = System.getProperty("steps", "wait:6000;shot:after");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("== step " + step);
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                if (step.startsWith("wait:")) {
                    waitFor(Long.parseLong(arg));
                } else if (step.startsWith("click:")) {
                    view(arg).performClick();
                    waitFor(500);
                } else if (step.startsWith("tap:")) {
                    View v = find(current().getWindow().getDecorView(), arg);
                    if (v == null) throw new IllegalStateException("no text " + arg);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    waitFor(500);
                } else if (step.startsWith("type:")) {
                    String[] kv = arg.split("=", 2);
                    ((EditText) view(kv[0])).setText(kv[1]);
                    waitFor(200);
                } else if (step.equals("back")) {
                    current().onBackPressed();
                    waitFor(500);
                } else if (step.startsWith("shot:")) {
                    shot(arg);
                }
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * -Dprefs=key=value,... puts values into the app's preferences before the start (a signed-in user, for
     * example): true/false are stored as booleans, key:int=N as an int, anything else as a string.
     */
    private static void prefs(Application app) {
        android.content.SharedPreferences.Editor editor =
                app.getSharedPreferences(com.module.basis.system.config.BasisConstants.SP_FILE_NAME, 0).edit();
        for (String pair : System.getProperty("prefs", "").split(",")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String key = pair.substring(0, i), value = pair.substring(i + 1);
            if (key.endsWith(":int")) editor.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else editor.putString(key, value);
        }
        editor.commit();
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== open " + type.getName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
    }

    /** Lets the main looper run for ms of app time while background work runs in real time. */
    private void waitFor(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** Opens what the current screen started, and goes back when it finished. */
    private void follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) {
                System.out.println("== app closed");
                return;
            }
            stack.peek().restart().resume();
        }
    }

    private View view(String idName) throws Exception {
        int id = Class.forName("com.belnevia.wisedu.R$id").getField(idName).getInt(null);
        View v = current().findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + current().getClass().getName());
        return v;
    }

    private void shot(String name) throws Exception {
        if (stack.isEmpty()) return;
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== screen " + activity.getClass().getSimpleName() + " texts: " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getPath());
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
