package com.belnevia.wisedu.todayschool.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the contacts and classes tests: a signed-in teacher of the stand-in's data (张明, u-t1),
 * waiting for the request threads, finding shown texts and following the screens the app starts.
 */
public final class ContactsTestSupport {

    private ContactsTestSupport() {
    }

    /** A test class that extends this has the backend stand-in served and the teacher 张明 signed in for each test. */
    public abstract static class AsTeacher extends WithBackend {

        @Before
        public void signInAsTeacher() {
            // Runs before every test, as each test starts with fresh preferences.
            signInTeacher();
        }
    }

    /** Signs in as the stand-in's teacher 张明 (user u-t1, teacher t1, login name zhang, campus 1), as the login does. */
    public static void signInTeacher() {
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        CacheFactory.refresSpCache("user_type", String.class, "T");
        CacheFactory.refresSpCache("user_id", String.class, "u-t1");
        CacheFactory.refresSpCache("teacher_id", String.class, "t1");
        CacheFactory.refresSpCache("user_name", String.class, "zhang");
        CacheFactory.refresSpCache("xqid", String.class, "1");
        CacheFactory.refresSpCache("user_info", String.class,
                "{\"datas\":{\"user\":{\"userId\":\"u-t1\",\"userType\":\"T\",\"fullName\":\"张明\",\"xxmc\":\"示范中学\"}}}");
    }

    /** Clicks the view with that id, then lets the main looper run (ButterKnife lets one click through per looper turn). */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        // Runs work the click posted, and frees ButterKnife for the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the activity shows text, and says whether it does. */
    public static boolean awaitText(Activity activity, String text) throws InterruptedException {
        waitUntil(() -> shows(activity, text));
        // waitUntil's outcome is not returned, so the text is checked again.
        return shows(activity, text);
    }

    /** Taps the shown text (or the clickable view around it) on the activity. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView item) that shows text. */
    public static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The follow box of the list row that shows text. */
    public static android.widget.CheckBox followBox(Activity activity, String text) {
        return row(activity, text).findViewById(com.belnevia.wisedu.R.id.cbFocus);
    }

    /** Taps text on the dialog shown last. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts; a dismissed one fails here.
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog for " + text);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Opens, as the system would, the activity that from started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent, so each call follows the next start in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("did not start " + type.getName() + ": " + next);
        }
        // setup() runs create, start and resume, as the system would on launch.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The app's context, for intents. */
    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
