package com.belnevia.wisedu.todayschool;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.belnevia.widget.utils.permission.PermissionUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.ixsalio.cpdaily.ahjsyz.wxapi.WXPayEntryActivity;
import com.module.basis.BasisTestSupport.WithBackend;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static com.module.basis.BasisTestSupport.download;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payments and voice recording of the JS bridge, called as a page in AppServiceActivity calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class JSHookPayTest extends WithBackend {

    private AppServiceActivity page;
    private JSHook hook;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppServiceActivity.class)
                .putExtra("openUrl", "http://www.school-portal.example/member/pay.html");
        page = Robolectric.buildActivity(AppServiceActivity.class, intent).setup().get();
        // The hook comes from the WebView shadow, so it is the same object the page would call.
        hook = (JSHook) shadowOf(web()).getJavascriptInterface("android");
    }

    @After
    public void tearDown() {
        // Restores the unpaid answers that the first test relies on, so a paid answer set by
        // another test cannot leak into the next one.
        PayTask.setAnswer("6001");
        WXAPIFactory.setPayAnswer(-2);
    }

    private WebView web() {
        return page.findViewById(R.id.wv_scroll);
    }

    private int alipayOrders() {
        // Locks ORDERS while reading its size, because the hook's pay calls add to it while the
        // test polls.
        synchronized (PayTask.ORDERS) {
            return PayTask.ORDERS.size();
        }
    }

    /** Waits for the WeChat answer the stand-in sends to WXPayEntryActivity and opens that screen with it. */
    private WXPayEntryActivity awaitWeChat() throws InterruptedException {
        // peek leaves the intent queued, and get then takes it, so the next call waits for the
        // next WeChat answer.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    }

    @Test
    public void eachOrderComesFromTheBackendAndAnUnpaidAnswerReachesThePage() throws Exception {
        // Counts are taken relative to the start because ORDERS is static and keeps orders from
        // earlier tests.
        int orders = alipayOrders();
        hook.aliPay("stu1", "999", "1", "98.00");
        waitUntil(() -> alipayOrders() == orders + 1);
        run(200);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        hook.aliPayJiaofei("stu1", "999", "c1", "200.00");
        waitUntil(() -> alipayOrders() == orders + 2);
        hook.aliPayBook("stu1", "999", "B001");
        waitUntil(() -> alipayOrders() == orders + 3);
        // Index orders + 2 is the book order; its amount comes from the backend, because
        // aliPayBook is given no amount.
        assertTrue(PayTask.ORDERS.get(orders + 2).contains("\"total_amount\":\"35.50\""));

        hook.wechatPay("stu1", "999", "1", "98.00");
        WXPayEntryActivity result = awaitWeChat();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        hook.wechatPayJiaofei("stu1", "999", "c2", "120.00");
        awaitWeChat();
        hook.wechatPayBook("stu1", "999", "B001");
        awaitWeChat();

        // Each of the three pay kinds posts to its own backend path, once for Alipay and once for
        // WeChat.
        for (String path : new String[]{"member-server", "course-select", "online-shop"}) {
            assertTrue(backend.requests().contains("POST /" + path + "/pay/alipay"));
            assertTrue(backend.requests().contains("POST /" + path + "/pay/payWeiXinOrder"));
        }
        // Six records in all: three pay kinds over two channels.
        assertEquals(6, backend.collection("payOrders").size());
        // None of the unpaid answers reaches the page's jump() callback.
        assertNotEquals("javascript:jump()", shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void aPaidAlipayOrderTellsThePage() throws Exception {
        // With a paid answer, the page loads jump(), evaluates refreshMoney() and shows a success
        // toast.
        PayTask.setAnswer("9000");
        hook.aliPay("stu1", "999", "2", "168.00");
        waitUntil(() -> "javascript:jump()".equals(shadowOf(web()).getLastLoadedUrl()));
        assertEquals("javascript:jump()", shadowOf(web()).getLastLoadedUrl());
        assertEquals("javascript:refreshMoney()", shadowOf(web()).getLastEvaluatedJavascript());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidWeChatOrderPostsWxpayEventToThePage() throws Exception {
        // A paid WeChat answer finishes WXPayEntryActivity and gives the page the same two
        // callbacks as a paid Alipay order.
        WXAPIFactory.setPayAnswer(0);
        hook.wechatPay("stu1", "999", "1", "98.00");
        WXPayEntryActivity result = awaitWeChat();
        assertTrue(result.isFinishing());
        // WxpayEvent(true) 到达页面的 JSHook 和 AppServiceActivity
        assertEquals("javascript:jump()", shadowOf(web()).getLastLoadedUrl());
        assertEquals("javascript:refreshMoney()", shadowOf(web()).getLastEvaluatedJavascript());
    }

    @Test
    public void aRefusedOrderIsNotPaid() throws Exception {
        int orders = alipayOrders();
        int sent = WXAPIFactory.SENT.size();
        // 金额与会费不符；已支付的图书订单
        hook.aliPay("stu1", "999", "1", "1.00");
        hook.wechatPayBook("stu1", "999", "B002");
        // Waits for the last backend call and then leaves 500 ms for any late SDK send, so the
        // unchanged counts below are meaningful.
        waitUntil(() -> backend.requests().contains("POST /online-shop/pay/payWeiXinOrder"));
        run(500);
        assertEquals(orders, alipayOrders());
        assertEquals(sent, WXAPIFactory.SENT.size());
        assertEquals(0, backend.collection("payOrders").size());
    }

    @Test
    public void aRecordingIsUploadedAndItsUrlReachesThePage() throws Exception {
        // 之前关过另一个 H5 页面（它释放录音器时不给目录）
        Robolectric.buildActivity(AppServiceActivity.class, page.getIntent()).setup().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File dir = new File(JSHook.AUDIO_SAVE_DIR);
        // Lists existing files first so the new recording can be told apart; a missing directory
        // counts as empty.
        List<String> before = Arrays.asList(dir.exists() ? dir.list() : new String[0]);
        hook.startRecord();
        run(100);
        // 录音存在 AUDIO_SAVE_DIR 下；这里的录音器不写声音，替它写几个字节
        File recording = Arrays.stream(dir.listFiles()).filter(f -> !before.contains(f.getName())).findFirst().get();
        // Five known bytes that the download must return unchanged.
        byte[] voice = {'#', '!', 'A', 'M', 'R'};
        Files.write(recording.toPath(), voice);
        hook.stopRecord();
        waitUntil(() -> String.valueOf(shadowOf(web()).getLastLoadedUrl()).startsWith("javascript:getRecordFile("));
        // Strips the javascript:getRecordFile('…') wrapper, leaving the uploaded file's URL.
        String url = shadowOf(web()).getLastLoadedUrl().replaceAll("^javascript:getRecordFile\\('(.*)'\\)$", "$1");
        // The uploaded URL ends with the recording's own file name.
        assertTrue(url.startsWith("http://") && url.endsWith("/" + recording.getName()));
        assertArrayEquals(voice, download(url));
    }

    @Test
    public void aRecordingDeniedTheMicrophoneRecordsNothing() throws Exception {
        File[] before = new File(JSHook.AUDIO_SAVE_DIR).listFiles();
        hook.startRecord();
        run(100);
        // 申请权限的界面问麦克风，用户拒绝
        PermissionUtils.PermissionActivity asking = Robolectric.buildActivity(PermissionUtils.PermissionActivity.class).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        // -1 is PackageManager.PERMISSION_DENIED, so the user refuses the microphone and the
        // asking screen finishes.
        asking.onRequestPermissionsResult(0x1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertTrue(asking.isFinishing());
        File[] after = new File(JSHook.AUDIO_SAVE_DIR).listFiles();
        // A missing directory counts as zero files, and the count must be the same as before
        // startRecord.
        assertEquals(before == null ? 0 : before.length, after == null ? 0 : after.length);
        // The page never gets a recording callback.
        assertFalse(String.valueOf(shadowOf(web()).getLastLoadedUrl()).startsWith("javascript:getRecord"));
    }
}
