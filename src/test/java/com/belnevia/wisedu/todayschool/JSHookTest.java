/*
 * Drives the bridge object that AppServiceActivity registers on its WebView under the name
 * "android", calling its methods directly as page script would and checking what the activity does
 * next. Each test opens a fresh activity through open(), which stores it in the page field read by
 * web() and next(), so open() must run before either helper. Results are read through Robolectric
 * shadows: started intents, the WebView's last loaded URL, view state, saved settings and whether
 * activities are finishing.
 */
package com.belnevia.wisedu.todayschool;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page utilities of the JS bridge, called as a page in AppServiceActivity calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class JSHookTest {

    /**
     * Activity built by the latest open() call; it is reassigned each time, so the helpers look at
     * the newest page.
     */
    private AppServiceActivity page;

    /**
     * Starts AppServiceActivity with the URL in the "openUrl" extra and runs setup() so the
     * WebView exists. It then returns the object registered under "android"; the cast fails the
     * test if that object is not a JSHook.
     */
    private JSHook open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppServiceActivity.class).putExtra("openUrl", url);
        page = Robolectric.buildActivity(AppServiceActivity.class, intent).setup().get();
        return (JSHook) shadowOf(web()).getJavascriptInterface("android");
    }

    private WebView web() {
        return page.findViewById(R.id.wv_scroll);
    }

    /**
     * Takes the next started-activity intent off the page's queue, so each call uses up one
     * intent; with nothing queued it returns null, which callsWithAMissingArgumentDoNothing relies
     * on.
     */
    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void previewsImagesDialsAndOpensPages() {
        JSHook hook = open("http://www.school-portal.example/app/news/index.html");
        // The single-URL overload opens PhotoActivity with a one-element "urls" list.
        hook.openImage("http://www.school-portal.example/static/apps/blue.png");
        Intent preview = next();
        assertEquals(PhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("http://www.school-portal.example/static/apps/blue.png"), preview.getStringArrayListExtra("urls"));

        // The indexed overload passes the whole array as "urls" and the index unchanged, so index
        // 1 here picks the second of two images.
        hook.openImage(1, new String[]{"http://a.example/1.png", "http://a.example/2.png"});
        preview = next();
        assertEquals(2, preview.getStringArrayListExtra("urls").size());
        assertEquals(1, preview.getIntExtra("index", -1));

        // The number is passed as a long and comes back as a tel: URI on ACTION_DIAL, which opens
        // the dialer without placing the call.
        hook.call(13800001111L);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());

        hook.jumpWebPage("http://www.school-portal.example/app/score/index.html");
        assertEquals("http://www.school-portal.example/app/score/index.html", next().getStringExtra("openUrl"));
        // openUrlFromHome also starts AppServiceActivity and carries the URL in "openUrl", the
        // same extra that open() sets.
        hook.openUrlFromHome("http://www.school-portal.example/app/library/index.html");
        Intent fromHome = next();
        assertEquals(AppServiceActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals("http://www.school-portal.example/app/library/index.html", fromHome.getStringExtra("openUrl"));
    }

    @Test
    public void theMenuShowsThePagesTitleAndRunsItsActionOnTap() {
        JSHook hook = open("http://www.school-portal.example/app/notice/index.html");
        TextView menu = page.findViewById(R.id.tv_menu);
        // showMenu takes a title and a URL; a tap loads that URL into the page's own WebView, so a
        // javascript: URL runs script in the page.
        hook.showMenu("发布", "javascript:publish()");
        assertTrue(menu.isShown());
        assertEquals("发布", menu.getText().toString());
        menu.performClick();
        assertEquals("javascript:publish()", shadowOf(web()).getLastLoadedUrl());

        // Hiding the menu is checked through its text, which is cleared to the empty string.
        hook.hideMenu();
        assertEquals("", menu.getText().toString());
    }

    @Test
    public void givesThePageTheTokenSchoolAndDevice() {
        JSHook hook = open("http://www.school-portal.example/app/news/index.html");
        // With no cookie saved, getToken returns an empty string rather than null.
        assertEquals("", hook.getToken());
        // The token is the value of the token= entry in the saved cookie. Here it is the second
        // entry, after JSESSIONID, which yields tk-456.
        SPCacheUtil.putString("cookie", "JSESSIONID=ab12; token=tk-456");
        assertEquals("tk-456", hook.getToken());
        // 登录时保存的 cookie 也可能以 token 开头
        SPCacheUtil.putString("cookie", "token=tk-123; JSESSIONID=ab12");
        assertEquals("tk-123", hook.getToken());

        assertEquals(999, hook.getSchoolId());
        // getDevice reads the Android ID from secure settings, so writing it through the shadowed
        // content resolver sets the result.
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        assertEquals("dev-42", hook.getDevice());
    }

    @Test
    public void loginAndChangeIdentityLeaveThePage() {
        // Marks a logged-in student before any activity starts, so the test can show that login()
        // flips is_login to false.
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        CacheFactory.refresSpCache("user_id", String.class, "stu1");
        // A running HomeActivity is built so the test can check that login() finishes it as well
        // as the current page.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JSHook hook = open("http://www.school-portal.example/app/score/index.html");
        hook.login();
        assertFalse(CacheFactory.loadSpCache("is_login", boolean.class, true));
        assertTrue(page.isFinishing() && home.isFinishing());
        // LoginWebActivity is looked up in the application-wide queue of started activities rather
        // than through next().
        assertEquals(LoginWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Each bridge call that closes the page needs a fresh activity, so open() is called again
        // before it.
        hook = open("http://www.school-portal.example/app/score/index.html");
        hook.changeIdentity();
        assertEquals(ContainerActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());

        hook = open("http://www.school-portal.example/app/score/index.html");
        hook.finishPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCommentBarOpensOnAClassCirclePageAndClosesOnFlip() {
        JSHook hook = open("http://www.school-portal.example/friend_circle/index.html");
        View bar = page.findViewById(R.id.rlInput);
        hook.showInput("回复 张三");
        // The main looper is drained before the checks, so any work that showInput posted to it
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("回复 张三", ((EditText) page.findViewById(R.id.emojicon_edit_text)).getHint().toString());
        // Flipping the class-circle page sets the bar to GONE, not INVISIBLE.
        hook.onClassCircleFlip();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void callsWithAMissingArgumentDoNothing() {
        JSHook hook = open("http://www.school-portal.example/app/news/index.html");
        // Null, an empty array and null URLs are each passed once; none of these calls may start
        // an activity or finish the page.
        hook.openImage(null);
        hook.openImage(0, new String[0]);
        hook.jumpWebPage(null);
        hook.openUrlFromHome(null);
        assertNull(next());
        assertFalse(page.isFinishing());
    }
}
