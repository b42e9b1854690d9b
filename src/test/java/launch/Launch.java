package launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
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

import backend.BackendStub;

import static com.module.basis.BasisTestSupport.activityOf;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.texts;
import static com.module.basis.BasisTestSupport.views;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, on Robolectric, with the backend stand-in on this machine:
 * boots the real Application and the launcher activity (or -Dactivity=class with -Dextras=k=v,...),
 * performs -Dsteps (separated by ';': wait:MS, click:ID_NAME (ID_NAME#N: the N-th), touch:ID_NAME (a finger down and up on it), allow (the user grants the permissions asked for), deny (refuses them), tap:TEXT (the shown view with that text, or the
 * nearest clickable view around it, or the list item holding it), type:ID_NAME=TEXT, ime:ID_NAME (the keyboard's action key
 * on that field, e.g. search), back, shot:NAME; and for a WebView page, which does not load
 * here: load (the page the WebView was last asked for starts: it is requested from the stand-in), loaded (it finishes),
 * link:URL (the page goes to URL), post:URL?FORM (the page posts a form), js:NAME.method(a,b) (the page calls the
 * JavaScript interface NAME), cookie:URL|NAME=VALUE (a server sets a cookie); the string fields of the "data" of the
 * stand-in's last answer are put in later steps for {field}), mqtt:TOPIC=JSON (the MQTT broker stand-in sends a message
 * to the app, as a teacher would; a shown dialog or popup is the screen that click, tap, type and shot act on),
 * prints the visible texts of each screen and writes PNG screenshots under target/screens/.
 * -Dprefs=key=value,... sets the app's preferences first (see prefs).
 * Run it with: mvn -q test -Dtest=Launch [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {

    /**
     * The screens opened so far; the top one is the current screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;
    private final java.util.Map<String, String> vars = new java.util.HashMap<>();

    @Test
    public void run() throws Exception {
        BackendStub backend = new BackendStub().start();
        backend.MqttBrokerStub broker = new backend.MqttBrokerStub().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Preferences are committed before the first screen opens, so the app reads them at
            // start.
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
                // Pairs with no '=' or an empty key are skipped; every value is put as a String
                // extra.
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
                // Only the first ':' splits, so "type:ID=a:b" keeps "a:b"; steps with no ':' get
                // "".
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                for (java.util.Map.Entry<String, String> v : vars.entrySet()) arg = arg.replace("{" + v.getKey() + "}", v.getValue());
                if (step.startsWith("wait:")) {
                    waitFor(Long.parseLong(arg));
                } else if (step.startsWith("click:")) {
                    view(arg).performClick();
                    waitFor(500);
                } else if (step.startsWith("touch:")) {
                    View v = view(arg);
                    long now = android.os.SystemClock.uptimeMillis();
                    // Down and up use the same down time, 50 ms apart, at (1,1) in the view's own
                    // coordinates.
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                    waitFor(500);
                } else if (step.startsWith("tap:")) {
                    View v = find(root(), arg);
                    if (v == null) throw new IllegalStateException("no text " + arg);
                    // Climb to the nearest clickable ancestor, but stop under a list: a list row
                    // is tapped through the list itself.
                    while (!v.isClickable() && v.getParent() instanceof View
                            && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
                    if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
                        // an item of a ListView / GridView: the list handles the tap, as it does a finger's
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    } else {
                        v.performClick();
                    }
                    waitFor(500);
                } else if (step.startsWith("ime:")) {
                    TextView field = (TextView) view(arg);
                    // Only the action bits of imeOptions are passed; flags set in the same field
                    // would otherwise change the action code.
                    field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                    waitFor(500);
                } else if (step.startsWith("type:")) {
                    // The split is limited to two, so the typed text may itself contain '='.
                    String[] kv = arg.split("=", 2);
                    ((EditText) view(kv[0])).setText(kv[1]);
                    waitFor(200);
                } else if (step.startsWith("mqtt:")) {
                    // The topic ends at the first '=', so the JSON may contain '='.
                    broker.publish(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                    waitFor(500);
                } else if (step.equals("allow")) {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                    // Granting in the shadow makes later permission checks pass. The new int[] is
                    // all 0, which is PERMISSION_GRANTED.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                    waitFor(500);
                } else if (step.equals("deny")) {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                    // Denying leaves the shadow's grants as they were.
                    int[] denied = new int[asked.requestedPermissions.length];
                    java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
                    current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
                    waitFor(500);
                } else if (step.equals("back")) {
                    current().onBackPressed();
                    waitFor(500);
                } else if (step.startsWith("shot:")) {
                    shot(arg);
                } else if (step.equals("load") || step.equals("loaded") || step.startsWith("link:")) {
                    WebView web = webView(current().getWindow().getDecorView());
                    String url = shadowOf(web).getLastLoadedUrl();
                    if (step.equals("load")) {
                        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
                        request(url, null);
                    } else if (step.equals("loaded")) {
                        shadowOf(web).getWebViewClient().onPageFinished(web, url);
                    } else {
                        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, arg);
                    }
                    waitFor(300);
                } else if (step.startsWith("post:")) {
                    // A post fires no page callbacks and no wait.
                    request(arg.substring(0, arg.indexOf('?')), arg.substring(arg.indexOf('?') + 1));
                } else if (step.startsWith("js:")) {
                    Object bridge = shadowOf(webView(current().getWindow().getDecorView()))
                            .getJavascriptInterface(arg.substring(0, arg.indexOf('.')));
                    // The last character, taken to be ')', is dropped: "app.pay(1,x)" gives
                    // "pay(1,x".
                    String call = arg.substring(arg.indexOf('.') + 1, arg.length() - 1);
                    String[] args = call.substring(call.indexOf('(') + 1).isEmpty() ? new String[0]
                            : call.substring(call.indexOf('(') + 1).split(",", -1);
                    for (java.lang.reflect.Method m : bridge.getClass().getDeclaredMethods()) {
                        // Every declared method with that name and number of parameters is called.
                        // Only int, long and boolean arguments are converted; all others go in as
                        // strings.
                        if (m.getName().equals(call.substring(0, call.indexOf('('))) && m.getParameterCount() == args.length) {
                            m.setAccessible(true);
                            Object[] values = new Object[args.length];
                            for (int i = 0; i < args.length; i++) {
                                Class<?> t = m.getParameterTypes()[i];
                                values[i] = t == int.class ? Integer.valueOf(args[i]) : t == long.class ? Long.valueOf(args[i])
                                        : t == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                            }
                            System.out.println("== js answer " + m.invoke(bridge, values));
                        }
                    }
                    waitFor(300);
                } else if (step.startsWith("cookie:")) {
                    CookieManager.getInstance().setCookie(arg.substring(0, arg.indexOf('|')), arg.substring(arg.indexOf('|') + 1));
                }
            }
        } finally {
            broker.stop();
            backend.stop();
        }
    }

    /**
     * -Dprefs=key=value,... puts values into the app's preferences before the start (a signed-in user, for
     * example): true/false are stored as booleans, key:int=N as an int, anything else (JSON too) as a string.
     */
    private static void prefs(Application app) {
        android.content.SharedPreferences.Editor editor =
                app.getSharedPreferences(com.module.basis.system.config.BasisConstants.SP_FILE_NAME, 0).edit();
        // A split happens only at a comma followed by key= or key:int=, so a JSON value keeps its
        // inner commas: "u={\"a\":1,\"b\":2},login=true" gives two pairs.
        for (String pair : System.getProperty("prefs", "").split(",(?=[A-Za-z_]+(:int)?=)")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String key = pair.substring(0, i), value = pair.substring(i + 1);
            // The 4 characters of ":int" are removed from the stored key.
            if (key.endsWith(":int")) editor.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else editor.putString(key, value);
        }
        // commit writes the values synchronously, before the app starts reading them.
        editor.commit();
    }

    /** Requests url from the stand-in as a page would (a form body posts it) and keeps the answer's data fields. */
    private void request(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // For statuses from 400 up, the error body is read so it is still printed and parsed.
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // "\\A" makes the whole body one token; an empty body makes next() throw.
        String answer = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        System.out.println("== answer " + url + " " + answer);
        com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data");
        if (data != null && data.isJsonObject()) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : data.getAsJsonObject().entrySet()) {
                // Only primitive fields are kept; numbers and booleans are kept as their text.
                if (e.getValue().isJsonPrimitive()) vars.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    private static WebView webView(View v) {
        // Only a shown WebView counts; the first one found depth-first is returned.
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== open " + type.getName());
        // The covered screen is paused and stopped, as when a new activity comes on top.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
    }

    /** Lets the main looper run for ms of app time while background work runs in real time. */
    private void waitFor(long ms) throws Exception {
        // Each round moves the main looper 100 ms for 20 ms of real time, and ms is rounded up to
        // 100: wait:500 is 5 rounds, about 100 ms real.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** Opens what the current screen started, and goes back when it finished. */
    private void follow() throws Exception {
        // Taking the intent consumes it, so each started activity is opened once. Intents with no
        // component are not followed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        // A loop, because finishing one screen can leave the one below it finishing too.
        while (!stack.isEmpty() && current().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (stack.isEmpty()) {
                System.out.println("== app closed");
                return;
            }
            try {
                // a screen opened for a result hands its result back to the one that opened it
                shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
            }
            stack.peek().restart().resume();
        }
    }

    /** The view with that id name; ID_NAME#N is the N-th of several (list rows), counted from 1. */
    private View view(String idName) throws Exception {
        // #N counts from 1; with no # the first match is used.
        int n = idName.contains("#") ? Integer.parseInt(idName.substring(idName.indexOf('#') + 1)) : 1;
        // An unknown id name throws here, before any view is searched.
        int id = Class.forName("com.belnevia.wisedu.R$id").getField(idName.replaceAll("#.*", "")).getInt(null);
        List<View> found = views(root(), id);
        View v = found.size() >= n ? found.get(n - 1) : null;
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + current().getClass().getName());
        return v;
    }

    private void shot(String name) throws Exception {
        if (stack.isEmpty()) return;
        Activity activity = current();
        View root = root();
        List<String> texts = texts(root);
        System.out.println("== screen " + activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog or popup)")
                + " texts: " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // At least 1 px each way, since createBitmap throws for a width or height of 0, as with a
        // view not laid out.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The running number keeps the files in step order, such as 01-start.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getPath());
    }

    /** The shown dialog or popup window over the current screen, or else the screen itself. */
    private View root() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog or popup is used only when it is shown and belongs to the current screen; one
        // left from a screen below is ignored.
        if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == current()) return dialog.getWindow().getDecorView();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == current()) return popup.getContentView().getRootView();
        return current().getWindow().getDecorView();
    }
}
