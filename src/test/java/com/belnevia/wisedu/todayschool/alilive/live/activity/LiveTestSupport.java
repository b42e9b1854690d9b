/*
 * Shared fixtures for the live-class tests. Before each test, WithBroker starts a broker stub and
 * signs in stu1; after each test it destroys the screen held in controller, which tests set from
 * start(), and stops the broker. signIn prepares the cached login, the permissions and the
 * click-throttle fields. openFromPage reaches a live screen the way the H5 list page does, by
 * calling the bridge's openRtsRoom and returning the intent it started. teacherSays speaks in a
 * room's chat as teacher1, and start builds an activity and gives it time to settle.
 */
package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.alilive.live.util.TimeUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TwoSClickOnceUtil;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.MqttBrokerStub;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.robolectric.Shadows.shadowOf;

/** 直播测试共用：登录、从H5页面进入直播间。 */
final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** 直播测试：每个测试前启动后台和MQTT服务器替身、登录学生stu1，测试后关掉打开的直播界面。 */
    public abstract static class WithBroker<T extends Activity> extends WithBackend {

        protected MqttBrokerStub broker;
        /**
         * Subclasses set this to the screen under test; teardown only touches it if it was set and
         * is not yet destroyed.
         */
        protected ActivityController<T> controller;

        @Before
        public void startBroker() throws Exception {
            broker = new MqttBrokerStub().start();
            signIn("stu1", true);
        }

        @After
        public void stopBroker() {
            // Skips a screen that a test has already destroyed, so the lifecycle is not driven
            // twice.
            if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
            broker.stop();
        }

        /** 应用是否向topic发过该type的消息 */
        protected boolean published(String topic, int type) {
            for (String m : broker.published()) {
                // Broker records start with the topic and a space. The trailing comma after the
                // type stops type 1 from matching a message of type 14 or 15.
                if (m.startsWith(topic + " ") && m.contains("\"type\":" + type + ",")) return true;
            }
            return false;
        }
    }

    /** 登录的学生，已授予直播所需权限；清掉上个测试留下的防连点时间（静态字段，时钟每个测试重新计时）。 */
    static void signIn(String userId, boolean login) throws Exception {
        CacheFactory.refresSpCache("is_login", boolean.class, login);
        CacheFactory.refresSpCache("user_id", String.class, userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
        // Each pair names a class and one of its private static long fields.
        for (String[] f : new String[][]{{"TimeUtil", "lastClickTime3"}, {"TimeUtil", "lastClickTime4"},
                {"TwoSClickOnceUtil", "lastClickTime"}}) {
            Field field = (f[0].equals("TimeUtil") ? TimeUtil.class : TwoSClickOnceUtil.class).getDeclaredField(f[1]);
            field.setAccessible(true);
            // The fields are static, so setLong takes a null receiver; each field is set to
            // -10000.
            field.setLong(null, -10000);
        }
    }

    /** 直播列表页面（H5）调用 android.openRtsRoom，返回页面打开的界面（未打开时为null）。 */
    static Intent openFromPage(String channelId, String roomId, String roomName, String creator, int viewType,
                               String courseId, String playback, String liveUrl, int liveType, String uuid,
                               String roomToken) throws Exception {
        // Opens AppServiceActivity on the live search list page, so the bridge call comes from
        // that page.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AppServiceActivity.class)
                .putExtra("openUrl", "http://www.school-portal.example/live/search_list_all");
        AppServiceActivity page = Robolectric.buildActivity(AppServiceActivity.class, in).setup().get();
        JSHook hook = (JSHook) shadowOf((WebView) page.findViewById(R.id.wv_scroll)).getJavascriptInterface("android");
        hook.openRtsRoom(channelId, roomId, roomName, creator, viewType, courseId, playback, liveUrl, liveType, uuid, roomToken);
        Intent[] next = new Intent[1];
        // Polls for up to 3 s. The one-slot array lets the lambda keep the intent it found, and
        // the slot stays null if nothing starts.
        await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null, 3000);
        return next[0];
    }

    /** 老师teacher1进入聊天室room，发一条消息text */
    static void teacherSays(String room, String text) throws InterruptedException {
        AVIMClient teacher = AVIMClient.getInstance("teacher1");
        // The open and join calls pass null callbacks, so each is followed by 200 ms of run time
        // to let it complete.
        teacher.open(null);
        run(200);
        // The transient conversation id is the room id that was given to openRtsRoom, which puts
        // teacher1 in the student's chat.
        AVIMConversation conversation = teacher.getConversation(room, AVIMConversation.CONV_TYPE_TRANSIENT);
        conversation.join(null);
        run(200);
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, null);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Gives the activity 300 ms through run() after setup before the test reads its screen.
        run(300);
        return controller;
    }
}
