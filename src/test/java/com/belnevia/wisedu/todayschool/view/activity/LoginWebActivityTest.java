/*
 * Drives the login web page end to end under Robolectric against the backend that WithBackend
 * supplies. setUp opens the home screen as a guest and taps the login strip. It then starts the
 * launched activity from that intent and captures its WebView, its WebViewClient and the
 * JavaScript object registered as "android". Tests fire the WebView callbacks by hand, in the
 * order a real page would (onPageStarted, shouldOverrideUrlLoading, onPageFinished), because
 * Robolectric's WebView loads no pages itself. Results are read from CacheFactory's preference
 * cache, the cookie manager and the next started activity.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.google.gson.JsonObject;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import okhttp3.FormBody;

import static com.belnevia.wisedu.campus.manager.LoginSupport.PORTAL;
import static com.belnevia.wisedu.campus.manager.LoginSupport.page;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest extends WithBackend {

    private LoginWebActivity login;
    private WebView web;
    private WebViewClient client;
    /**
     * The object registered under the name "android"; its class is never named here, so its
     * methods are reached reflectively through call.
     */
    private Object bridge;

    @Before
    public void setUp() throws Exception {
        // 游客在首页点“登录”浮条
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_home_login_float).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Checks that the tap really started the login page before that same intent, with whatever
        // extras the home screen set, is reused to build it.
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginWebActivity.class, next).setup().get();
        web = login.findViewById(R.id.webview);
        client = shadowOf(web).getWebViewClient();
        bridge = shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * Invokes the first declared bridge method with a matching name and argument count; overloads
     * with the same count are not told apart, and an unknown name fails with the method name as
     * the message.
     */
    private Object call(String method, String... args) throws Exception {
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Declared methods may be non-public, so access is opened before invoking.
                m.setAccessible(true);
                return m.invoke(bridge, (Object[]) args);
            }
        }
        throw new AssertionError(method);
    }

    @Test
    public void casLoginKeepsTheSessionAndReopensHome() throws Exception {
        // The activity loads the CAS login page on creation, so its URL is taken from the shadow
        // instead of being built here.
        String loginPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(loginPage.startsWith(PORTAL + "cas/login"));
        client.onPageStarted(web, loginPage, null);
        client.onPageFinished(web, loginPage);
        // 登录页提交表单，CAS 带票据跳回 service
        JsonObject refused = page(PORTAL + "cas/login", new FormBody.Builder().add("username", "zhangsan").add("password", "x").build());
        // A wrong password answers code 0 with no ticket; only the correct pair below yields one.
        assertEquals(0, refused.get("code").getAsInt());
        String ticket = page(PORTAL + "cas/login", new FormBody.Builder()
                .add("username", "zhangsan").add("password", "123456").build()).get("ticket").getAsString();
        // schId=999 here is what later shows up as school_id 999, both through the bridge and in
        // the cache.
        String callback = PORTAL + "backend-web/auth/callback?schId=999&ticket=" + ticket;
        // True means the client handles the navigation itself; the next line shows it loads the
        // callback into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, callback));
        assertEquals(callback, shadowOf(web).getLastLoadedUrl());
        // 回调页：后台登录，CAS 设 token cookie，页面经桥写入用户信息
        client.onPageStarted(web, callback, null);
        JsonObject user = page(callback, null);
        // The token cookie must exist before onPageFinished, since finishing a page without it
        // leaves the user logged out, as the third test shows.
        CookieManager.getInstance().setCookie(PORTAL, "token=" + user.get("token").getAsString());
        call("cacheWeb", "user_id", user.get("user_id").getAsString());
        call("cacheWeb", "user_type", user.get("user_type").getAsString());
        call("cacheWeb", "school_id", user.get("school_id").getAsString());
        // Reads back through the bridge what cacheWeb stored while the started page is on the
        // portal host.
        assertEquals("999", call("getCacheWeb", "school_id"));
        // 回调重定向到首页地址：不再加载，登录完成后重开首页
        assertTrue(client.shouldOverrideUrlLoading(web, PORTAL + "index.html"));
        // Finishing the callback page with the token cookie set is what completes login: the
        // checks below expect is_login, the token, the full cookie string, the bridged values, and
        // a fresh home screen.
        client.onPageFinished(web, callback);
        run(300);

        assertTrue(CacheFactory.loadSpCache("is_login", boolean.class, false));
        assertEquals(user.get("token").getAsString(), CacheFactory.loadSpCache("token", String.class, ""));
        assertTrue(CacheFactory.loadSpCache("cookie", String.class, "").contains("token="));
        assertEquals("u1001", CacheFactory.loadSpCache("user_id", String.class, ""));
        assertEquals("P", CacheFactory.loadSpCache("user_type", String.class, ""));
        // school_id went in through the bridge as the string "999" and is read back as the int
        // 999.
        assertEquals(999, (int) CacheFactory.loadSpCache("school_id", int.class, 0));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK makes the new home screen replace the guest one instead of stacking on it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());
        // 票据只能用一次
        assertEquals(0, page(callback, null).get("code").getAsInt());
    }

    @Test
    public void bridgeServesOnlyTheLoginHost() throws Exception {
        // A foreign host starts first, so the bridge must check the host of the latest started
        // page: the write is dropped and reads return "".
        client.onPageStarted(web, "http://www.other.example/cas/login", null);
        call("cacheWeb", "user_id", "intruder");
        assertEquals("", call("getCacheWeb", "user_id"));
        assertEquals("", CacheFactory.loadSpCache("user_id", String.class, ""));

        // Identical calls after a portal page starts do succeed, so the host check follows the
        // most recent onPageStarted.
        client.onPageStarted(web, PORTAL + "cas/login", null);
        call("cacheWeb", "user_id", "u1002");
        assertEquals("u1002", call("getCacheWeb", "user_id"));
        assertEquals("u1002", CacheFactory.loadSpCache("user_id", String.class, ""));
    }

    @Test
    public void finishedPageWithoutTokenKeepsTheUserOnTheLoginPage() throws Exception {
        // No token cookie was set, so finishing the login page must neither log in nor navigate.
        client.onPageStarted(web, PORTAL + "cas/login", null);
        client.onPageFinished(web, PORTAL + "cas/login");
        assertFalse(CacheFactory.loadSpCache("is_login", boolean.class, false));
        assertEquals("", CacheFactory.loadSpCache("cookie", String.class, ""));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void backOnTheLoginPageLeavesAsGuest() throws Exception {
        // Back from the login page finishes it and still returns to home, with is_login left
        // false.
        login.onBackPressed();
        run(300);
        assertTrue(login.isFinishing());
        assertFalse(CacheFactory.loadSpCache("is_login", boolean.class, false));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
