/*
 * Checks that logging out, from the settings sheet or with no network, clears the session on the
 * device and sends the user to the login page. Setup logs in, copies the token into the WebView
 * cookie store, saves a grade choice and opens the home page, so each of those has something for a
 * logout to clear. The shared assertion then checks all of them together. The settings test also
 * checks that the server-side session ended.
 */
package com.belnevia.wisedu.campus.manager;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.plus.ui.settings.SettingsFragment;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.leancloud.im.v2.AVIMClient;
import zzxx.db.dao.CheckGradeDao;

import static com.belnevia.wisedu.campus.manager.LoginSupport.PORTAL;
import static com.belnevia.wisedu.campus.manager.LoginSupport.login;
import static com.belnevia.wisedu.campus.manager.LoginSupport.tap;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemManagerTest extends WithBackend {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Login fills the preference cache (cookie, token, user id, user type, school id and the
        // login flag), and the logout assertion later expects those keys to be gone.
        login("zhangsan", "123456");
        // The cookie is set by hand so the logout has a WebView cookie to remove; without it the
        // null-cookie check would pass whether or not logout cleared anything.
        CookieManager.getInstance().setCookie(PORTAL, "token=" + SPCacheUtil.getString("token", ""));
        // A grade is saved so the grade table holds a choice before logout; the assertion expects
        // its level id to read 0 afterwards.
        CheckGradeDao.getInstance().saveChooseGrade("g1", "初二", "初中", 2);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the chat client is open, so the later check that it is closed shows the
        // logout's effect rather than a client that never opened.
        waitUntil(() -> AVIMClient.getInstance("u1001", "u1001").isOpen());
    }

    private void assertLoggedOutToLoginPage() {
        // Checks key presence, not value, so a key left behind with an empty string still fails.
        for (String key : new String[]{"user_id", "user_type", "school_id", "cookie", "token"}) {
            assertFalse(key, SPCacheUtil.getSharedPreferences().contains(key));
        }
        assertFalse(SystemManager.isLogin());
        assertNull(CookieManager.getInstance().getCookie(PORTAL));
        assertEquals(0, CheckGradeDao.getInstance().queryleveId());
        assertFalse(AVIMClient.getInstance("u1001", "u1001").isOpen());
        assertTrue(home.isFinishing());
        // Read from the application rather than the home activity, so a start made from any
        // context is seen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensTheLoginPage() throws Exception {
        ContainerActivity settings = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(home, SettingsFragment.class)).setup().get();
        settings.findViewById(R.id.rl_logout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.getWindow().getDecorView(), "退出登录");
        // The logout calls are asynchronous; the test waits for the CAS logout, and by then the
        // backend logout request is expected to be in the log too.
        waitUntil(() -> backend.requests().contains("GET /cas/logout"));
        assertTrue(backend.requests().contains("GET /backend-web/auth/logout"));
        assertTrue(settings.isFinishing());
        assertLoggedOutToLoginPage();
        // 服务端会话也结束了
        assertEquals(0, LoginSupport.page(PORTAL + "backend-web/bind/profiles", null).get("code").getAsInt());
    }

    @Test
    public void logoutWithoutNetworkStillClearsTheDevice() throws Exception {
        System.setProperty("http.proxyPort", "1"); // 没有网络：连不上任何服务器
        // Called directly rather than through the settings sheet, so no confirmation dialog is
        // involved.
        SystemManager.getInstance().logout();
        // No request will ever reach the backend log to wait on, so a fixed 500 ms run is used
        // instead of waitUntil to let the failing calls and the clearing finish.
        run(500);
        assertLoggedOutToLoginPage();
    }
}
