/*
 * Tests the change-password page, opened from settings after logging in through LoginSupport.
 * submit fills the current, new and repeat fields, clicks send and runs briefly. shows searches
 * every text in the window. casLogin reports which password the backend now accepts: 1 when a CAS
 * login with it returns a ticket, else 0. That confirms whether the change happened on the server,
 * not just on screen.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.widget.EditText;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

import static com.belnevia.wisedu.campus.manager.LoginSupport.PORTAL;
import static com.belnevia.wisedu.campus.manager.LoginSupport.login;
import static com.belnevia.wisedu.campus.manager.LoginSupport.openFromSettings;
import static com.belnevia.wisedu.campus.manager.LoginSupport.page;
import static com.belnevia.wisedu.campus.manager.LoginSupport.texts;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest extends WithBackend {

    /**
     * Backend request key whose absence proves that local validation stopped a submit.
     */
    private static final String MODIFY = "POST /cas-admin/cas/user/modifyPassWorld";

    private ContainerActivity page;

    @Before
    public void setUp() throws Exception {
        login("zhangsan", "123456");
        page = openFromSettings(R.id.rl_change_password).get();
    }

    private void submit(String old, String fresh, String again) throws InterruptedException {
        ((EditText) page.findViewById(R.id.etCurrentPassword)).setText(old);
        ((EditText) page.findViewById(R.id.etNewPassword)).setText(fresh);
        ((EditText) page.findViewById(R.id.etSureNew)).setText(again);
        page.findViewById(R.id.btSend).performClick();
        run(100);
    }

    private boolean shows(String text) {
        return texts(page.getWindow().getDecorView()).contains(text);
    }

    private static int casLogin(String password) throws Exception {
        return page(PORTAL + "cas/login", new FormBody.Builder().add("username", "zhangsan").add("password", password).build())
                .has("ticket") ? 1 : 0;
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
        // Mismatched new passwords and an empty current password are both rejected on the page
        // before any request.
        submit("123456", "abc123", "abc12");
        assertTrue(shows("两次输入的新密码不一致"));
        submit("", "abc123", "abc123");
        assertTrue(shows("请输入当前密码"));
        assertFalse(backend.requests().contains(MODIFY));

        // A wrong current password does reach the server, which refuses; the page stays open and
        // the old password still logs in.
        submit("111111", "abc123", "abc123");
        waitUntil(() -> shows("当前密码错误"));
        assertTrue(backend.requests().contains(MODIFY));
        assertFalse(page.isFinishing());
        assertEquals(1, casLogin("123456"));

        // With the right current password the page closes, the old password stops working and the
        // new one logs in.
        submit("123456", "abc123", "abc123");
        waitUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(0, casLogin("123456"));
        assertEquals(1, casLogin("abc123"));
    }
}
