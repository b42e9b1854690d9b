/*
 * Exercises StreamLiveActivity, the screen that the live list opens for liveType 1, both for live
 * streams and for recorded replays. Each test enters through openFromPage with a stream URL and an
 * empty uuid and room token. It then checks the player clock, chat through teacherSays, a roll
 * call pushed on stu1's p2p topic and the exit dialog. It also checks the messages published to
 * teacher1 and the requests and records left in the backend.
 */
package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.WithBroker;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.openFromPage;
import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.start;
import static com.belnevia.wisedu.todayschool.alilive.live.activity.LiveTestSupport.teacherSays;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StreamLiveActivityTest extends WithBroker<StreamLiveActivity> {

    /** 直播列表页面打开推流直播课（liveType 1） */
    private StreamLiveActivity open(String roomId, int viewType, String courseId, String liveUrl) throws Exception {
        // The channel id is "chan-" plus the room id, playback is "0", and the RTC fields are left
        // empty.
        Intent next = openFromPage("chan-" + roomId, roomId, "物理直播课", "teacher1", viewType, courseId, "0", liveUrl, 1, "", "");
        // Fails early if the bridge sent this room to a different activity.
        assertEquals(StreamLiveActivity.class.getName(), next.getComponent().getClassName());
        controller = start(StreamLiveActivity.class, next);
        return controller.get();
    }

    @Test
    public void streamPlaysShowsChatAnswersRollCallAndSaysGoodbye() throws Exception {
        StreamLiveActivity live = open("roomS", 2, "101", "http://cdn.live.example/live/chan-roomS.flv");
        View screen = live.getWindow().getDecorView();
        // 播放器准备好并开始播放；订阅后告诉老师15
        assertTrue(await(() -> texts(screen).contains("00:02/01:00"), 5000));
        // The room name passed through the bridge appears on screen.
        assertTrue(texts(screen).contains("物理直播课"));
        assertTrue(await(() -> published("live/p2p/teacher1", 15), 5000));
        // 发给老师的消息用 "userId" 带发送者："id" 只是老师点名带的点名id
        for (String m : broker.published()) assertFalse(m, m.contains("\"id\""));
        // Opening a stream also requests enterLive from the backend.
        assertTrue(backend.requests().contains("GET /live-web/app/liveCourse/enterLive"));

        // 留言：自己和老师的消息
        assertTrue(await(() -> screen.findViewById(R.id.input_bar_et_content) != null
                && screen.findViewById(R.id.input_bar_et_content).isShown(), 3000));
        ((EditText) screen.findViewById(R.id.input_bar_et_content)).setText("老师好");
        // The send button is tapped only after the input bar is shown, which the wait above
        // ensures.
        screen.findViewById(R.id.input_bar_btn_send_text).performClick();
        teacherSays("roomS", "同学们好");
        assertTrue(await(() -> texts(screen).contains("老师好") && texts(screen).contains("同学们好"), 3000));

        // 点名签到
        broker.publish("live/p2p/stu1", "{\"type\":3,\"id\":\"88\"}");
        // Roll call 88 arrives as "id" on stu1's topic. The dialog it opens is accepted, and the
        // backend must then log that id for stu1.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btAccept).performClick();
        assertTrue(await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Scans every liveCallLogs record, because other entries may exist, for one that pairs
        // call 88 with stu1.
        boolean signed = false;
        for (JsonElement e : backend.collection("liveCallLogs")) {
            signed |= e.getAsJsonObject().get("callId").getAsString().equals("88")
                    && e.getAsJsonObject().get("userId").getAsString().equals("stu1");
        }
        assertTrue(signed);

        // 退出：确认后关闭，告诉老师16
        live.onBackPressed();
        // button1 is the positive button of a platform alert dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        run(100);
        assertTrue(live.isFinishing());
        // The type 16 check comes after destroy, so that message may be sent during teardown
        // rather than on the click.
        controller.pause().stop().destroy();
        assertTrue(await(() -> published("live/p2p/teacher1", 16), 3000));
    }

    @Test
    public void aRoomOpenedWithoutAStatusStillOpens() throws Exception {
        Intent next = openFromPage("chan-roomS", "roomS", "物理直播课", "teacher1", 2, "101", "0", "http://cdn.live.example/live/chan-roomS.flv", 1, "", "");
        // Drops the status extra that the bridge put in the intent; the screen must still open
        // without it.
        next.removeExtra("status");
        controller = start(StreamLiveActivity.class, next);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void replayPlaysTheFlvFileAndClosesWhenThereIsNone() throws Exception {
        // A replay with an empty URL still plays for course 102 and does not subscribe to the
        // course topic. Course 103 has no recording, so the screen shows a toast and closes.
        StreamLiveActivity replay = open("roomR", 3, "102", "");
        assertTrue(await(() -> texts(replay.getWindow().getDecorView()).contains("00:02/01:00"), 5000));
        assertFalse(broker.subscribed("live/course/102"));
        // Destroyed by hand because controller is replaced by the next open().
        controller.pause().stop().destroy();

        StreamLiveActivity none = open("roomN", 3, "103", "");
        assertTrue(await(() -> "没有视频数据".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(none.isFinishing());
    }

    @Test
    public void chatRoomForbiddenByTheTeacherHidesTheInput() throws Exception {
        StreamLiveActivity live = open("roomF", 2, "104", "http://cdn.live.example/live/chan-roomF.flv");
        View screen = live.getWindow().getDecorView();
        // Waits for the chat-status request, then gives its reply 500 ms before checking for the
        // empty-chat text and the hidden input.
        assertTrue(await(() -> backend.requests().contains("GET /live-web/API/XGForbidden/getChatRoomStatus"), 3000));
        run(500);
        assertTrue(texts(screen).contains("暂无消息"));
        assertFalse(screen.findViewById(R.id.input_bar_et_content).isShown());
    }
}
