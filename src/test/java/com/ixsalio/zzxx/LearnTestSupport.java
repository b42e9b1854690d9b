package com.ixsalio.zzxx;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendStub;
import zzxx.db.dao.CheckGradeDao;

import static com.module.basis.BasisTestSupport.activityOf;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the learning module's tests: a signed-in user with a chosen grade, taps by text. */
public final class LearnTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private LearnTestSupport() {
    }

    /** A test class that extends this has the backend stand-in served and the user u1001 signed in for each test. */
    public abstract static class AsLearner extends WithBackend {

        @Before
        public void signInAsLearner() {
            signIn("u1001");
        }
    }

    /** The user of learn.json, signed in, with 七年级 (level 2) chosen. */
    public static void signIn(String userId) {
        // The login flag, the user id and the chosen grade "7" at level 2 are what the learning
        // screens read as a signed-in learner.
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", userId);
        CheckGradeDao.getInstance().saveChooseGrade("7", "七年级", "初中", 2);
    }

    /** Starts the activity and waits until it shows text. */
    public static <T extends Activity> T openShowing(Class<T> type, String text) throws InterruptedException {
        T activity = Robolectric.buildActivity(type).setup().get();
        await(() -> shows(activity, text));
        return activity;
    }

    /** What the user sees on top: the showing dialog or popup, else the activity. */
    public static View screen(Activity activity) {
        // A showing dialog of this activity is preferred to its popup. Only the latest popup is
        // looked at, and windows of other activities are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == activity) {
            return popup.getContentView().getRootView();
        }
        return activity.getWindow().getDecorView();
    }

    public static boolean shows(Activity activity, String text) {
        return find(screen(activity), text) != null;
    }

    /** Taps the shown text on top as a finger does: its clickable view, or the list item holding it. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View v = find(screen(activity), text);
        assertNotNull("no text " + text, v);
        // Climb to the nearest clickable ancestor, but stop at a direct child of an AdapterView,
        // because list rows take taps through the list rather than through their own click
        // listener.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        // A row that is not clickable gets an item click with its own position and id, as the list
        // would dispatch it for a finger tap.
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // Gives the work started by the tap time to finish before the caller checks the screen.
        run(300);
    }

    /** How many requests of "METHOD path" reached the backend. */
    public static int count(BackendStub backend, String request) {
        List<String> requests = backend.requests();
        int n = 0;
        // Counts only exact matches of "METHOD path".
        for (String r : requests) if (r.equals(request)) n++;
        return n;
    }
}
