package com.module.basis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.basis.system.boot.AppConfig;
import com.module.basis.system.boot.BasisApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendStub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the tests: app time passing while background work runs, finding what is shown, the backend stand-in. */
public final class BasisTestSupport {

    /** A test class that extends this has the backend stand-in served from before each test until after it. */
    public abstract static class WithBackend {

        /**
         * A new stub per test, so requests counted and rows changed never carry over between
         * tests.
         */
        protected BackendStub backend;

        @Before
        public void startBackend() throws Exception {
            backend = new BackendStub().start();
        }

        @After
        public void stopBackend() {
            backend.stop();
        }
    }

    /** Points BasisApplication at this test's application (MyApplication will do it at start). */
    public static void init() {
        // Sets up BasisApplication only when it points at another application object. Robolectric
        // makes a new one per test, so this runs again each test, and a second call in the same
        // test does nothing.
        if (BasisApplication.getApplication() != RuntimeEnvironment.getApplication()) {
            AppConfig config = new AppConfig();
            config.context = RuntimeEnvironment.getApplication();
            config.debug = true;
            config.spFileName = "test_sp";
            config.cacheRootName = "test";
            BasisApplication.onCreate(config);
        }
    }

    /** Runs the main looper, without moving its clock, until done holds, while background pools work in real time. */
    public static void awaitIdle(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 s of real time. idle() runs only what is already due,
        // so posts with a delay stay queued.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.call());
    }

    /** Lets ms of app time pass while the request threads work. */
    public static void run(long ms) throws InterruptedException {
        // Each step sleeps 20 ms of real time and moves the app clock by 100 ms. For example,
        // run(300) is 3 steps: 60 ms real and 300 ms of app time. ms is rounded up to whole steps,
        // so run(150) moves 200 ms, and ms <= 0 does nothing.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets app time pass in steps of 100 ms until the condition holds (at most ms), and says whether it does. */
    public static boolean await(BooleanSupplier condition, long ms) throws InterruptedException {
        // The condition is checked before every step and once more at the end. For example, 20000
        // ms means at most 200 steps, about 4 s of real time.
        for (long t = 0; t < ms; t += 100) {
            if (condition.getAsBoolean()) return true;
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** Lets app time pass until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The result is dropped. Callers that need the condition to hold use await(condition).
        await(condition, 20000);
    }

    /** Lets app time pass until the condition holds (at most 20 s); the test fails when it does not. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        waitUntil(condition);
        // The condition is evaluated again here, so one that held and then turned false fails the
        // test.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The shown view whose text is text, or null. */
    /** The bytes that a GET of url answers (a file the backend stand-in serves). */
    public static byte[] download(String url) throws IOException {
        // A real HTTP call made on the calling thread. The response is closed after its whole body
        // is read.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return served.body().bytes();
        }
    }

    /**
     * isShown needs v and all its ancestors to be visible and attached, so text inside a hidden
     * parent is not found.
     */
    public static View find(View v, String text) {
        return find(v, text, View::isShown);
    }

    /** The view under v whose text is text, shown or not, or null. */
    public static View withText(View v, String text) {
        return find(v, text, any -> true);
    }

    /** The view under v whose text is text, looking only into the views seen lets through, or null. */
    public static View find(View v, String text, Predicate<View> seen) {
        // A view that seen rejects hides its whole subtree. The search is depth-first and returns
        // the first match in child order.
        if (v == null || !seen.test(v)) return null;
        // Whole-text equality: a view whose text only contains text does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, seen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under v (empty ones left out). */
    public static List<String> texts(View v) {
        return texts(v, View::isShown);
    }

    /** The texts under v of the views seen lets through (empty ones left out). */
    public static List<String> texts(View v, Predicate<View> seen) {
        List<String> out = new ArrayList<>();
        collect(v, seen, out);
        return out;
    }

    private static void collect(View v, Predicate<View> seen, List<String> out) {
        // Unlike find, a null v is not accepted here.
        if (!seen.test(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), seen, out);
        }
    }

    /** All views under v (and v) with that id, in order. */
    public static <T extends View> List<T> views(View v, int id) {
        List<T> out = new ArrayList<>();
        withId(v, id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void withId(View v, int id, List<T> out) {
        // v itself counts. The cast to T is not checked here, so a wrong T only fails where an
        // element is used.
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The activity a context belongs to, or null. */
    public static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        // Unwraps ContextWrapper layers until an Activity is reached. An application context gives
        // null.
        return c instanceof Activity ? (Activity) c : null;
    }
}
