package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.alilive.live.util.TimeUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TwoSClickOnceUtil;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** 直播测试共用：从H5页面进入直播间、等待、查找界面内容。 */
final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** 登录的学生，已授予直播所需权限；清掉上个测试留下的防连点时间（静态字段，时钟每个测试重新计时）。 */
    static void signIn(String userId, boolean login) throws Exception {
        CacheFactory.refresSpCache("is_login", boolean.class, login);
        CacheFactory.refresSpCache("user_id", String.class, userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
        for (String[] f : new String[][]{{"TimeUtil", "lastClickTime3"}, {"TimeUtil", "lastClickTime4"},
                {"TwoSClickOnceUtil", "lastClickTime"}}) {
            Field field = (f[0].equals("TimeUtil") ? TimeUtil.class : TwoSClickOnceUtil.class).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.setLong(null, -10000);
        }
    }

    /** 直播列表页面（H5）调用 android.openRtsRoom，返回页面打开的界面（未打开时为null）。 */
    static Intent openFromPage(String channelId, String roomId, String roomName, String creator, int viewType,
                               String courseId, String playback, String liveUrl, int liveType, String uuid,
                               String roomToken) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AppServiceActivity.class)
                .putExtra("openUrl", "http://www.school-portal.example/live/search_list_all");
        AppServiceActivity page = Robolectric.buildActivity(AppServiceActivity.class, in).setup().get();
        JSHook hook = (JSHook) shadowOf((WebView) page.findViewById(R.id.wv_scroll)).getJavascriptInterface("android");
        hook.openRtsRoom(channelId, roomId, roomName, creator, viewType, courseId, playback, liveUrl, liveType, uuid, roomToken);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null, 3000);
        return next[0];
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        run(300);
        return controller;
    }

    /** 让主线程走过ms的时间，同时等待网络线程。 */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static boolean await(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            if (condition.getAsBoolean()) return true;
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** 显示中的文字 */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** 界面中某id的全部View，按出现顺序 */
    static <T extends View> List<T> views(View v, int id) {
        List<T> out = new ArrayList<>();
        withId(v, id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void withId(View v, int id, List<T> out) {
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
