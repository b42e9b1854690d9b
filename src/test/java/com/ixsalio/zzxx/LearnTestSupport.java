package com.ixsalio.zzxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.basis.util.sp.SPCacheUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import zzxx.db.dao.CheckGradeDao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the learning module's tests: a signed-in user with a chosen grade, time passing, taps by text. */
public final class LearnTestSupport {

    private LearnTestSupport() {
    }

    /** The user of learn.json, signed in, with 七年级 (level 2) chosen. */
    public static void signIn(String userId) {
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", userId);
        CheckGradeDao.getInstance().saveChooseGrade("7", "七年级", "初中", 2);
    }

    /** Lets ms of app time pass while the request threads work. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** What the user sees on top: the showing dialog or popup, else the activity. */
    public static View screen(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == activity) {
            return popup.getContentView().getRootView();
        }
        return activity.getWindow().getDecorView();
    }

    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The shown text view with this text, or null. */
    public static View find(View v, String text) {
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

    public static boolean shows(Activity activity, String text) {
        return find(screen(activity), text) != null;
    }

    /** Taps the shown text on top as a finger does: its clickable view, or the list item holding it. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View v = find(screen(activity), text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        run(300);
    }

    /** How many requests of "METHOD path" reached the backend. */
    public static int count(BackendStub backend, String request) {
        List<String> requests = backend.requests();
        int n = 0;
        for (String r : requests) if (r.equals(request)) n++;
        return n;
    }
}
