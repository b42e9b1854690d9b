/*
 * Robolectric tests for the splash screen, run against the test backend from WithBackend: the
 * splash fetches the school's ad, shows it with a countdown, then opens home. awaitAd runs 1500 ms
 * and then waits until the countdown view shows. nextActivity takes the next started activity's
 * class name, or null. The tests cover the full countdown, skipping, tapping the ad, having no
 * network, a school without an ad image, and pressing back.
 */
package com.belnevia.wisedu.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends WithBackend {

    /**
     * Request line the backend records when the splash asks for the ad of school 999, the id used
     * unless a test overrides school_id.
     */
    private static final String AD_999 = "GET /news-web/homePage/getThomePageBySchId/999";

    private void awaitAd(WelcomeActivity welcome) throws InterruptedException {
        run(1500);
        // A visible countdown view marks that the ad has been shown.
        waitUntil(() -> welcome.findViewById(R.id.time).getVisibility() == View.VISIBLE);
    }

    private static String nextActivity(WelcomeActivity welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Null when nothing has been started, so a test can assert that no navigation has happened
        // yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheSchoolsAdWithCountdownThenOpensHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        awaitAd(welcome);
        assertTrue(backend.requests().contains(AD_999));
        View time = welcome.findViewById(R.id.time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // While the countdown is showing, nothing has been started yet.
        assertNull(nextActivity(welcome));

        // Another 3500 ms covers the rest of the countdown; home then opens and the splash
        // finishes.
        run(3500);
        assertEquals(HomeActivity.class.getName(), nextActivity(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensHomeAtOnceAndTheAdOpensItsPage() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        awaitAd(welcome);
        // Tapping the countdown skips straight to home.
        welcome.findViewById(R.id.time).performClick();
        assertEquals(HomeActivity.class.getName(), nextActivity(welcome));

        // A second splash is needed because the first one has already gone on to home.
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        awaitAd(second);
        // Tapping the ad image opens the web page activity and passes the ad's address in the
        // jumpUrl extra.
        second.findViewById(R.id.iv_splash).performClick();
        Intent ad = shadowOf(second).getNextStartedActivity();
        assertEquals("com.belnevia.wisedu.todayschool.view.activity.AdWebActivity", ad.getComponent().getClassName());
        assertEquals("http://www.school-portal.example/news-web/ad/open-day.html", ad.getStringExtra("jumpUrl"));
    }

    @Test
    public void withoutNetworkGoesStraightOnWithoutAsking() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the splash never requests the ad.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Within 1800 ms the splash moves on to home on its own, with no ad.
        run(1800);
        assertFalse(backend.requests().contains(AD_999));
        assertEquals(HomeActivity.class.getName(), nextActivity(welcome));
    }

    @Test
    public void aSchoolWithoutAdImageGoesStraightOn() throws Exception {
        // Overriding school_id with 998 makes the splash ask for that school's ad, whose answer
        // has no image.
        CacheFactory.refresSpCache("school_id", int.class, 998);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        run(1500);
        // Waits for a start without removing it, so nextActivity can still read it below.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(backend.requests().contains("GET /news-web/homePage/getThomePageBySchId/998"));
        // With no ad, the countdown view stays hidden.
        assertEquals(View.GONE, welcome.findViewById(R.id.time).getVisibility());
        assertEquals(HomeActivity.class.getName(), nextActivity(welcome));
    }

    @Test
    public void backOnTheSplashClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back on the splash finishes it.
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }
}
