/*
 * Runs LiveActivity, the interactive class screen, end to end against the backend stub from
 * WithBackend and the MQTT broker stub from WithBroker. Each test enters through the bridge's
 * openRtsRoom, as the live list page does. The teacher's side is driven by publishing to the
 * course topic, by the RTC engine's remote-user hooks and by teacherSays for chat. The student's
 * side is driven by clicks, and results are read back from recorded requests, stored backend
 * collections, broker publications and toasts. enterLive waits for both MQTT subscriptions so
 * later broker messages are not lost, and the controller field lets WithBroker tear the screen
 * down after each test.
 */
package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.rtc.AliRtcEngine;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.WithBroker;
import com.belnevia.wisedu.todayschool.alilive.live.service.ForegroundService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.sdk.SophonSurfaceView;

import java.util.List;

import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.openFromPage;
import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.signIn;
import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.start;
import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.teacherSays;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.texts;
import static com.module.basis.BasisTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest extends WithBroker<LiveActivity> {

    /**
     * Request key the backend stub records for the RTC login; tests assert it is absent for guests
     * and replays.
     */
    private static final String RTC_LOGIN = "GET /live-web/ali/api/rtcLogin";

    /** 互动直播课（liveType 0）直播中，进入后等MQTT订阅好 */
    private LiveActivity enterLive(String roomId, String playback) throws Exception {
        // The channel id is built from the room id, so roomA gives chan-roomA, the channel the RTC
        // hooks use later. Course id 101 matches the course topic live/course/101 that is awaited
        // below.
        Intent next = openFromPage("chan-" + roomId, roomId, "数学直播课", "teacher1", 2, "101", playback, "", 0, "canvas1", "token1");
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        controller = start(LiveActivity.class, next);
        // Waits up to 5 s for the course topic and stu1's own p2p topic to be subscribed, so the
        // broker messages published later reach the client.
        assertTrue(await(() -> broker.subscribed("live/course/101") && broker.subscribed("live/p2p/stu1"), 5000));
        return controller.get();
    }

    /**
     * Publishes a type 5 message on the course topic and returns the popup window that is showing
     * within 3 s; the question and its options are in that popup.
     */
    private PopupWindow quiz() throws Exception {
        broker.publish("live/course/101", "{\"type\":5}");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing(), 3000));
        return shadowOf(app).getLatestPopupWindow();
    }

    private View tab(LiveActivity live, int fragmentId) {
        return live.getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }

    /**
     * Types into the tab's input bar and taps its send button; the ask tab and the chat tab both
     * use these two view ids.
     */
    private static void send(View bar, String text) {
        ((EditText) bar.findViewById(R.id.input_bar_et_content)).setText(text);
        bar.findViewById(R.id.input_bar_btn_send_text).performClick();
    }

    /**
     * Linear search of a backend collection for the first object whose key equals value as a
     * string. It returns null when none matches, which lets await() poll for a record to appear or
     * disappear.
     */
    private JsonObject record(String collection, String key, String value) {
        for (JsonElement e : backend.collection(collection)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Depth-first search for a SophonSurfaceView anywhere under v; finding one is taken as proof
     * that the remote video was attached.
     */
    private static boolean hasSurface(View v) {
        if (v instanceof SophonSurfaceView) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasSurface(((android.view.ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void pageOpensTheClassWhereQuizQuestionHandAndChatReachTheTeacher() throws Exception {
        LiveActivity live = enterLive("roomA", "0");
        // Entering an open class both logs into RTC and requests enterLive.
        assertTrue(backend.requests().contains(RTC_LOGIN));
        assertTrue(backend.requests().contains("GET /live-web/app/liveCourse/enterLive"));

        // 老师上线并推流：视频显示出来，前台服务启动
        AliRtcEngine.remoteUserJoin("chan-roomA", "teacher1");
        AliRtcEngine.remoteUserPublish("chan-roomA", "teacher1", AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackMic,
                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        // Half a second lets the join and publish callbacks attach the video view.
        run(500);
        assertTrue(hasSurface(live.getWindow().getDecorView()));
        boolean foreground = false;
        // Drains every started-service intent, because other services may start too;
        // ForegroundService only has to appear once.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            foreground |= started.getComponent().getClassName().equals(ForegroundService.class.getName());
        }
        assertTrue(foreground);

        // 老师发题：选A、C提交
        PopupWindow pop = quiz();
        assertTrue(texts(pop.getContentView()).contains("下列哪些是质数？"));
        // Options are found by id in view order, so indexes 0 and 2 are the first and third
        // options, which the backend stores as "A,C".
        List<View> options = views(pop.getContentView(), R.id.cbOption);
        options.get(0).performClick();
        options.get(2).performClick();
        pop.getContentView().findViewById(R.id.btSend).performClick();
        assertTrue(await(() -> record("liveUserAnswers", "liveExercisesId", "502") != null, 3000));
        assertEquals("A,C", record("liveUserAnswers", "liveExercisesId", "502").get("answer").getAsString());
        assertTrue(await(() -> !pop.isShowing(), 3000));
        // 老师结束答题：练习页重新加载作答记录
        long loads = backend.requests().stream().filter(r -> r.endsWith("/liveExercises/userAnswerList")).count();
        broker.publish("live/course/101", "{\"type\":6}");
        assertTrue(await(() -> backend.requests().stream().filter(r -> r.endsWith("/liveExercises/userAnswerList")).count() > loads, 3000));
        assertEquals("老师已结束答题", ShadowToast.getTextOfLatestToast());

        // 提问：出现在提问页，老师收到14
        View ask = tab(live, R.id.ask_question_fragment);
        send(ask, "老师，质数是不是有无限多个呢？");
        RecyclerView questions = ask.findViewById(R.id.rv_ask);
        // The list must reach three items once the question is added. Scrolling to the last item
        // binds its row so that texts() can see it.
        assertTrue(await(() -> questions.getAdapter().getItemCount() == 3, 3000));
        questions.scrollToPosition(2);
        run(200);
        assertTrue(texts(ask).contains("老师，质数是不是有无限多个呢？"));
        assertEquals("stu1", record("liveQuestions", "question", "老师，质数是不是有无限多个呢？").get("questionUserid").getAsString());
        assertTrue(await(() -> published("live/p2p/teacher1", 14), 3000));

        // 举手，再取消
        View right = live.findViewById(R.id.fl_navigation_right);
        // An ACTION_UP event at (1,1), with equal down and event times, is sent straight to the
        // right navigation area. The confirm dialog it opens is then accepted.
        long now = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btConfirm).performClick();
        // Raising a hand stores a liveHands record for stu1 and sends a type 10 message to
        // teacher1.
        assertTrue(await(() -> record("liveHands", "userId", "stu1") != null && published("live/p2p/teacher1", 10), 3000));
        // After 3.1 s the latest dialog is the one with the cancel button; cancelling must delete
        // the record, send type 11 and close that dialog.
        run(3100);
        Dialog waiting = ShadowDialog.getLatestDialog();
        waiting.findViewById(R.id.btCancel).performClick();
        assertTrue(await(() -> record("liveHands", "userId", "stu1") == null && published("live/p2p/teacher1", 11), 3000));
        assertFalse(waiting.isShowing());

        // 聊天：自己和老师的消息都显示
        View chat = tab(live, R.id.chat_room_message_fragment);
        send(chat, "老师好");
        // teacherSays joins the chat as teacher1 using the same room id, so the teacher's line
        // arrives in this chat tab.
        teacherSays("roomA", "同学们好");
        assertTrue(await(() -> texts(chat).contains("老师好") && texts(chat).contains("同学们好"), 3000));
    }

    @Test
    public void fullScreenAfterASwapBeforeTheTeachersVideoArrives() throws Exception {
        LiveActivity live = enterLive("roomA", "0");
        // Swaps the two views, waits 2.1 s, then goes full screen while no teacher video has
        // arrived; the test only asserts that the activity stays open.
        live.findViewById(R.id.ll_move_item_view_change).performClick();
        run(2100);
        live.findViewById(R.id.full_screen_image).performClick();
        assertFalse(live.isFinishing());
    }

    @Test
    public void quizIsRefusedWithNoOptionOrOneOptionOfAMultipleChoice() throws Exception {
        // The type 5 quiz is a multiple-choice question. Sending with no option gives one warning,
        // and sending with a single option gives the multiple-choice warning.
        enterLive("roomB", "0");
        PopupWindow pop = quiz();
        View send = pop.getContentView().findViewById(R.id.btSend);
        send.performClick();
        assertEquals("请选择您的答案", ShadowToast.getTextOfLatestToast());
        views(pop.getContentView(), R.id.cbOption).get(1).performClick();
        send.performClick();
        assertEquals("请注意，题目为多选题", ShadowToast.getTextOfLatestToast());
        run(500);
        assertTrue(pop.isShowing());
        // Neither refused attempt may reach the backend's answer endpoint.
        assertFalse(backend.requests().contains("POST /live-web/app/liveExercises/userAnswer"));
    }

    @Test
    public void askingNeedsTenCharactersAndSeeSelfShowsOnlyOwnQuestions() throws Exception {
        LiveActivity live = enterLive("roomC", "0");
        View ask = tab(live, R.id.ask_question_fragment);
        assertTrue(await(() -> texts(ask).contains("老师，质数和合数怎么区分？"), 3000));
        // Five characters is under the ten that the toast demands, so no question is posted.
        send(ask, "质数是什么");
        assertEquals("提问内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().contains("POST /live-web/app/question/addQuestion"));

        // Ticking cbSeeSelf filters the list: one question is still shown and the other two are
        // absent.
        ask.findViewById(R.id.cbSeeSelf).performClick();
        assertTrue(await(() -> texts(ask).contains("1是不是质数呢，老师？"), 3000));
        assertFalse(texts(ask).contains("老师，质数和合数怎么区分？"));
        assertFalse(texts(ask).contains("这道题能再讲一遍吗？"));
    }

    @Test
    public void guestIsTurnedAwayUnlessTheClassIsOpenAndThenCannotAsk() throws Exception {
        // Signs in a guest who is not logged in, replacing the stu1 sign-in from the @Before step.
        signIn("guest", false);
        // With playback "0" the page starts nothing for the guest, so openFromPage returns null
        // after its 3 s wait and no RTC login is made.
        assertNull(openFromPage("chan-roomD", "roomD", "数学直播课", "teacher1", 2, "101", "0", "", 0, "canvas1", "token1"));
        assertFalse(backend.requests().contains(RTC_LOGIN));

        // 公开课（playback 1）：游客以临时id进入，不做RTC登录，没有举手，不能提问
        Intent next = openFromPage("chan-roomD", "roomD", "数学直播课", "teacher1", 2, "101", "1", "", 0, "canvas1", "token1");
        // The guest's intent carries a username beginning with guest1 instead of the signed-in
        // user id.
        assertTrue(next.getStringExtra("username").startsWith("guest1"));
        assertFalse(backend.requests().contains(RTC_LOGIN));
        controller = start(LiveActivity.class, next);
        LiveActivity live = controller.get();
        run(1000);
        // The right navigation area has no child views, so there is no hand-raise control.
        assertEquals(0, ((android.view.ViewGroup) live.findViewById(R.id.fl_navigation_right)).getChildCount());
        send(tab(live, R.id.ask_question_fragment), "老师，质数是不是有无限多个呢？");
        assertEquals("公开课禁止提问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replayPlaysTheRecordingAndAClassNotStartedCloses() throws Exception {
        // viewType 3 for course 102 plays a recording: there is no RTC login, the URL is looked up
        // by course id, and the course topic is never subscribed.
        Intent next = openFromPage("chan-roomE", "roomE", "数学直播课", "teacher1", 3, "102", "0", "", 0, "canvas1", "token1");
        assertFalse(backend.requests().contains(RTC_LOGIN));
        controller = start(LiveActivity.class, next);
        LiveActivity live = controller.get();
        assertTrue(await(() -> texts(live.getWindow().getDecorView()).contains("00:02/01:00"), 5000));
        assertTrue(backend.requests().contains("POST /live-web/app/liveCourse/selectUrlByCourseId"));
        assertFalse(broker.subscribed("live/course/102"));
        // Destroyed here because controller is reassigned below and teardown only handles the last
        // controller.
        controller.pause().stop().destroy();

        // viewType 1 is a class that has not started, so a toast is shown and the activity
        // finishes during setup.
        next = openFromPage("chan-roomE", "roomE", "数学直播课", "teacher1", 1, "101", "0", "", 0, "canvas1", "token1");
        controller = start(LiveActivity.class, next);
        assertEquals("还未开始直播，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }
}
