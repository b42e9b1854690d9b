/*
 * Tests binding a phone number to the logged-in account through settings, account binding and the
 * bind page. Setup logs in and follows the taps through the intents that are really started, so
 * the bind page is started for a result from the account page. It keeps that intent so the bind
 * test can later feed the bind page's result back into the account page and check that the page
 * refreshes. The tests read the backend's smsCodes and casUsers collections and its request log to
 * check what was sent and stored.
 */
package com.belnevia.wisedu.plus.ui.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.accountbind.AccountBindFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belnevia.wisedu.campus.manager.LoginSupport.login;
import static com.belnevia.wisedu.campus.manager.LoginSupport.openSettings;
import static com.belnevia.wisedu.campus.manager.LoginSupport.tap;
import static com.belnevia.wisedu.campus.manager.LoginSupport.texts;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneFragmentTest extends WithBackend {

    /**
     * Request-log entry of the send-code call, used to tell whether a send reached the backend.
     */
    private static final String SEND = "POST /backend-web/bind/sendBindValidCode";

    private ContainerActivity account;
    private Intent bindIntent;
    private ContainerActivity bind;

    @Before
    public void setUp() throws Exception {
        login("zhangsan", "123456");
        // 设置 → 帐号绑定 → 手机号
        ContainerActivity settings = openSettings();
        settings.findViewById(R.id.rl_account_bind).performClick();
        Intent accountIntent = shadowOf(settings).getNextStartedActivity();
        // The container activity hosts a fragment named by class in this extra, so this checks
        // which page the settings row opens.
        assertEquals(AccountBindFragment.class.getName(), accountIntent.getStringExtra(ContainerActivity.FRAGMENT_NAME));
        account = Robolectric.buildActivity(ContainerActivity.class, accountIntent).setup().get();
        // The account starts without a phone, so the bound text at the end proves a change.
        assertEquals("未绑定", phoneText());
        account.findViewById(R.id.ll_phone_num).performClick();
        // Started for a result; the intent is kept to pair with the result handed back later.
        bindIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        bind = Robolectric.buildActivity(ContainerActivity.class, bindIntent).setup().get();
    }

    private String phoneText() {
        return ((TextView) account.findViewById(R.id.tv_bind_phone_num)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }

    /** The code the stand-in texted to the phone. */
    private String sentCode(String mobile) {
        // Returns the first code sent to that mobile; when none exists it throws instead of
        // returning null, so a missing send fails with a clear message.
        for (com.google.gson.JsonElement sms : backend.collection("smsCodes")) {
            if (sms.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return sms.getAsJsonObject().get("code").getAsString();
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    @Test
    public void bindsThePhoneWithTheRightCodeOnly() throws Exception {
        // A seven-digit number is rejected on the page before any request is made.
        type(R.id.et_phone_num, "1380000");
        bind.findViewById(R.id.tv_send_valid_code).performClick();
        assertTrue(texts(bind.getWindow().getDecorView()).contains("手机号格式不正确"));
        assertFalse(backend.requests().contains(SEND));

        type(R.id.et_phone_num, "13800001234");
        bind.findViewById(R.id.tv_send_valid_code).performClick();
        TextView send = bind.findViewById(R.id.tv_send_valid_code);
        // The button text ends in s while the countdown runs, which begins only after a send, and
        // the button is disabled meanwhile.
        waitUntil(() -> send.getText().toString().endsWith("s"));
        assertFalse(send.isEnabled());
        String code = sentCode("13800001234");

        // Builds a code that always differs from the real one: 000000, or 111111 when the real
        // code is 000000.
        type(R.id.et_valid_code, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.tv_sure).performClick();
        // The error dialog comes after the server answers, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).contains("验证码错误"));
        tap(refused.getWindow().getDecorView(), "我知道了");
        assertFalse(bind.isFinishing());

        type(R.id.et_valid_code, code);
        bind.findViewById(R.id.tv_sure).performClick();
        // Waits for a dialog other than the dismissed error dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != refused);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("账号已成功绑定手机"));
        tap(done.getWindow().getDecorView(), "我知道了");
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The two pages were built separately, so the bind result is passed to the account page by
        // hand through its shadow.
        shadowOf(account).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("已绑定 13800001234", phoneText());
        assertEquals("13800001234", CacheFactory.loadSpCache("mobile", String.class, ""));
        // The first casUsers entry is taken as the logged-in account.
        assertEquals("13800001234", backend.collection("casUsers").get(0).getAsJsonObject().get("mobile").getAsString());
    }

    @Test
    public void phoneOfAnotherAccountGetsNoCode() throws Exception {
        // This number already belongs to another account.
        type(R.id.et_phone_num, "13900000002");
        bind.findViewById(R.id.tv_send_valid_code).performClick();
        waitUntil(() -> texts(bind.getWindow().getDecorView()).contains("该手机号已绑定其他帐号"));
        assertTrue(backend.requests().contains(SEND));
        // The send request is made, but no SMS is recorded and the button stays enabled because no
        // countdown started.
        assertEquals(0, backend.collection("smsCodes").size());
        assertTrue(bind.findViewById(R.id.tv_send_valid_code).isEnabled());
    }
}
