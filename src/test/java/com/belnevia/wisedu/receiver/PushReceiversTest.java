/*
 * Robolectric tests of the app's push receivers for the PushMessageReceiver, MzPushMessageReceiver
 * and OpenClientPushMessageReceiver SDKs. deliver broadcasts a message the way the SDK does, to
 * this package only, and then idles the main looper so the receiver runs. A clicked message should
 * start the activity its payload names, and an arrived message should post a notification only
 * while the app is in the foreground. Results are read from the application shadow's
 * started-activity queue and the NotificationManager shadow.
 */
package com.belnevia.wisedu.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.consult.activity.ConsultDetailActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.fragment.MessageFragment;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.module.basis.BasisTestSupport.WithBackend;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest extends WithBackend {

    /**
     * Link placed in the payloads and expected back in the openUrl and message_url extras.
     */
    private static final String NOTICE_URL = "http://www.school-portal.example/notice/1.html";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Drains whatever a test left on the main looper so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the broadcast the push SDK sends, to the receivers the manifest names. */
    private void deliver(String action, String extra, Serializable message) {
        // setPackage limits the broadcast to this app, so only its manifest receivers get it; the
        // message travels as a Serializable extra under the SDK's own key.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(extra, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call consumes one started intent, so successive calls walk the queue; null means
        // nothing (more) was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static MiPushMessage mi(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aTappedPushOfEachMakerOpensThePageItNames() {
        // 小米：消息中心的链接 → 首页的消息页签，再打开链接
        deliver(PushMessageReceiver.ACTION_CLICKED, PushMessageReceiver.EXTRA_MESSAGE,
                mi("{\"noticeType\":\"LINK\",\"source\":\"messageCenter\",\"linkUrl\":\"" + NOTICE_URL + "\"}"));
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The receiver starts HomeActivity from a non-activity context, which Android only allows
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building HomeActivity from that intent makes it select its fourth tab (fragment tag
        // "home_tab_3", counted from zero) and then start AppServiceActivity for the link.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_home_tab_four).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home_tab_3") instanceof MessageFragment);
        Intent page = nextStarted();
        assertEquals(AppServiceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(NOTICE_URL, page.getStringExtra("openUrl"));

        // 魅族：作业、请假等业务消息按身份打开对应页面
        CacheFactory.refresSpCache("user_type", String.class, "T");
        MzPushMessage mz = new MzPushMessage();
        mz.setContent("有新的请假申请");
        // jumpUrl is empty, so the page to open comes from the message type and the cached user
        // type rather than from the payload.
        mz.setSelfDefineContentString("{\"type\":2,\"typeName\":\"请假\",\"jumpUrl\":\"\"}");
        deliver(MzPushMessageReceiver.ACTION_CLICKED, MzPushMessageReceiver.EXTRA_MESSAGE, mz);
        assertEquals("http://www.campus-web.example/leave-webview/teacher_leave_list.html", nextStarted().getStringExtra("openUrl"));

        // vivo：资讯推送打开资讯详情
        Map<String, String> params = new HashMap<>();
        params.put("noticeType", "CONSULT");
        params.put("freshId", "42");
        UPSNotificationMessage vivo = new UPSNotificationMessage();
        vivo.setParams(params);
        deliver(OpenClientPushMessageReceiver.ACTION_CLICKED, OpenClientPushMessageReceiver.EXTRA_MESSAGE, vivo);
        Intent consult = nextStarted();
        assertEquals(ConsultDetailActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("42", consult.getStringExtra("fresh_id"));
    }

    @Test
    public void aPushArrivingInTheForegroundPostsANotificationThatOpensTheMessage() {
        deliver(PushMessageReceiver.ACTION_ARRIVED, PushMessageReceiver.EXTRA_MESSAGE,
                mi("{\"title\":\"新消息\",\"alert\":\"明天上午停课\",\"linkUrl\":\"" + NOTICE_URL + "\"}"));
        // Foreground arrivals are posted under notification id 999, with title and alert taken
        // from the JSON content.
        Notification notification = shadowOf(notifications()).getNotification(999);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("明天上午停课", shadowOf(notification).getContentText().toString());
        // The tap target is HomeActivity carrying the link as message_url, and arrival alone
        // starts no activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(NOTICE_URL, tap.getStringExtra("message_url"));
        assertNull(nextStarted());

        // 在后台时通知由系统显示，应用不再发
        notifications().cancelAll();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // Marking the app's only process as IMPORTANCE_CACHED makes it look backgrounded, which is
        // the case where the receiver leaves notifications to the system.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        deliver(PushMessageReceiver.ACTION_ARRIVED, PushMessageReceiver.EXTRA_MESSAGE, mi("{\"title\":\"又一条\"}"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aPushWithNoPayloadOpensAndPostsNothing() {
        // Null and empty content, a message with no self-defined content and one with no params
        // must each be ignored without throwing.
        deliver(PushMessageReceiver.ACTION_CLICKED, PushMessageReceiver.EXTRA_MESSAGE, mi(null));
        deliver(PushMessageReceiver.ACTION_ARRIVED, PushMessageReceiver.EXTRA_MESSAGE, mi(""));
        MzPushMessage mz = new MzPushMessage();
        mz.setContent("只有正文");
        deliver(MzPushMessageReceiver.ACTION_CLICKED, MzPushMessageReceiver.EXTRA_MESSAGE, mz);
        deliver(MzPushMessageReceiver.ACTION_ARRIVED, MzPushMessageReceiver.EXTRA_MESSAGE, mz);
        deliver(OpenClientPushMessageReceiver.ACTION_CLICKED, OpenClientPushMessageReceiver.EXTRA_MESSAGE, new UPSNotificationMessage());
        // 认不出的通知类型也什么都不打开
        deliver(PushMessageReceiver.ACTION_CLICKED, PushMessageReceiver.EXTRA_MESSAGE, mi("{\"noticeType\":\"FRESH\"}"));
        // One check after all deliveries covers every case above, because any started activity
        // would remain in the queue.
        assertNull(nextStarted());
        assertEquals(0, shadowOf(notifications()).size());
    }
}
