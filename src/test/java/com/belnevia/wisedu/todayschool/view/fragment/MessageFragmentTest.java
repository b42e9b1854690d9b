/*
 * Robolectric tests for the home screen's message tab. Each test seeds login fields in the
 * shared-preference cache, opens the tab by clicking its bar entry, waits for the asynchronous
 * backend fetch, and then checks the tab's tip text, unread counts and the system-message list.
 * The helpers row and tapRow scroll through the list to find a row by its type label, click it and
 * report what was started, so the first two tests read as tables from message type to destination.
 * Other tests cover a push refresh sent through a local broadcast, the cache cap, the logged-out
 * state and chat unread counts raised through LeanCloud IM clients.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.belnevia.wisedu.todayschool.view.mvp.MessagePresenter;
import com.google.gson.JsonObject;
import com.ixsalio.http.model.SystemMessageBean;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends WithBackend {

    /**
     * Request key in the form the backend records it, method then path. Tests look for it in
     * backend.requests() to tell whether the news fetch was made.
     */
    private static final String NEWS = "POST /wxm-base/news/getUserNews";
    /**
     * Prefix expected on every web address a row opens. Relative links from messages are expected
     * to be joined onto it.
     */
    private static final String PORTAL = "http://www.school-portal.example/";

    @After
    public void tearDown() {
        // ButterKnife takes clicks again only after its post on the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the cache keys the app reads as a signed-in user. The tests pass "P" or "T" as
     * userType and expect different task and leave pages for each. The student id s1 and school id
     * 999 come back in the leave address as studentId=s1&schId=999.
     */
    private static void login(String userId, String userType) {
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        CacheFactory.refresSpCache("user_id", String.class, userId);
        CacheFactory.refresSpCache("user_type", String.class, userType);
        CacheFactory.refresSpCache("student_id", String.class, "s1");
        CacheFactory.refresSpCache("school_id", int.class, 999);
    }

    /**
     * Builds the home activity through its full lifecycle and clicks the fourth tab. Idling the
     * main looper runs the posted work of that click before the caller asserts.
     */
    private static HomeActivity openMessageTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Throws ClassCastException if id is not a TextView in the activity, and NullPointerException
     * if no view has that id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the application shadow, so it sees starts from any activity or context. Each call
     * removes one queued intent and returns null when none is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row of the system-message list whose type reads typeName. */
    private static View row(RecyclerView list, String typeName) throws InterruptedException {
        // Scrolling to position i and running for 200 ms lets the list bind that row.
        // findViewHolderForAdapterPosition returns null for rows that are not bound, and the next
        // line would then fail. If the list is empty or no row matches, the loop ends and an
        // AssertionError is thrown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run(200);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (typeName.equals(((TextView) item.findViewById(R.id.tvMsgType)).getText().toString())) return item;
        }
        throw new AssertionError("no row " + typeName);
    }

    /**
     * Returns the openUrl extra when the started intent has one. Otherwise it returns the target
     * class name, "#", and the Grading_read extra: the graded-reading row gives HomeActivity's
     * name + "#分级荐读". It returns null when the click starts nothing.
     */
    private static String tapRow(RecyclerView list, String typeName) throws InterruptedException {
        row(list, typeName).findViewById(R.id.rlSysMsg).performClick();
        Intent next = nextStarted();
        if (next == null) return null;
        return next.hasExtra("openUrl") ? next.getStringExtra("openUrl")
                : next.getComponent().getClassName() + "#" + next.getStringExtra("Grading_read");
    }

    /**
     * A parent sees the newest message as the tab tip and 5 as its count. The full list has five
     * rows, and each row type opens its own destination.
     */
    @Test
    public void tabShowsNewestSystemMessageAndTheListOpensEachByItsType() throws Exception {
        login("u-p1", "P");
        HomeActivity home = openMessageTab();
        await(() -> text(home, R.id.tvTips).equals("数学作业：练习册第12页"));
        assertTrue(backend.requests().contains(NEWS));
        assertEquals("5", text(home, R.id.rtv_msg_tip));

        // Clicking the system-message entry hides the count badge and queues the list screen's
        // intent, which the next lines take and build.
        home.findViewById(R.id.rlSystemMes).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rtv_msg_tip).getVisibility());
        Intent open = nextStarted();
        // Robolectric does not launch started activities by itself, so the queued intent is built
        // into a ContainerActivity here.
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        run(300);
        RecyclerView list = page.findViewById(R.id.rv_system_message);
        await(() -> list.getAdapter().getItemCount() == 5);

        assertEquals(PORTAL + "task/parental_client/parental_list.html", tapRow(list, "作业"));
        // For a parent the leave row starts AppServiceActivity instead of passing an openUrl. The
        // check reads the address its WebView last loaded, which carries the student and school
        // ids from login.
        row(list, "请假").findViewById(R.id.rlSysMsg).performClick();
        AppServiceActivity leave = Robolectric.buildActivity(AppServiceActivity.class, nextStarted()).setup().get();
        assertEquals(PORTAL + "leave-webview/student_leave_list.html?studentId=s1&schId=999",
                shadowOf((WebView) leave.findViewById(R.id.wv_scroll)).getLastLoadedUrl());
        assertEquals(HomeActivity.class.getName() + "#分级荐读", tapRow(list, "分级荐读"));
        // 不认识的类型按它的链接打开，相对路径接在门户地址后
        assertEquals(PORTAL + "news-web/notice/sports.html", tapRow(list, "通知"));
    }

    /**
     * The same list seen by a teacher: task and leave rows open the teacher pages, and a row with
     * an empty type starts nothing, so tapRow returns null.
     */
    @Test
    public void aTeachersTaskAndLeaveOpenTheTeacherPagesAndAMessageWithoutTypeOpensNothing() throws Exception {
        login("u-p1", "T");
        HomeActivity home = openMessageTab();
        // Waits for any tip that is neither empty nor the "暂无系统消息" placeholder, because the newest
        // message text is not pinned here.
        await(() -> text(home, R.id.tvTips).length() > 0 && !text(home, R.id.tvTips).equals("暂无系统消息"));
        home.findViewById(R.id.rlSystemMes).performClick();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup().get();
        run(300);
        RecyclerView list = page.findViewById(R.id.rv_system_message);
        await(() -> list.getAdapter().getItemCount() == 5);

        assertEquals(PORTAL + "task/client/my_class.html", tapRow(list, "作业"));
        assertEquals(PORTAL + "leave-webview/teacher_leave_list.html", tapRow(list, "请假"));
        assertNull(tapRow(list, ""));
    }

    /**
     * Adds one newer message to the backend, sends the refresh broadcast and expects the count to
     * go from 5 to 6. A new presenter then reads six cached entries. The test also feeds 250
     * messages through cacheSystemMessage and expects both the presenter and the raw stored JSON
     * to hold 200.
     */
    @Test
    public void aPushRefreshFetchesOnlyNewMessagesAndTheCacheKeepsAtMost200() throws Exception {
        login("u-p1", "P");
        HomeActivity home = openMessageTab();
        await(() -> text(home, R.id.rtv_msg_tip).equals("5"));

        // This message gets a createTime later than the seeded ones, so the refresh should show it
        // as the newest tip.
        JsonObject fresh = new JsonObject();
        fresh.addProperty("userId", "u-p1");
        fresh.addProperty("content", "<p>明天上午停课</p>");
        fresh.addProperty("createTime", 1765670400000L);
        fresh.addProperty("typeName", "通知");
        backend.collection("msgSystemNews").add(fresh);
        // 只拉上次最新一条之后的：改动旧消息不会再被拉回来
        backend.collection("msgSystemNews").get(1).getAsJsonObject().addProperty("content", "<p>已改动</p>");
        // The local broadcast stands for the push that tells the tab to fetch again.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action.refresh.app.message"));
        await(() -> text(home, R.id.tvTips).equals("明天上午停课"));
        assertEquals("6", text(home, R.id.rtv_msg_tip));
        // A presenter built on a fresh fragment shares nothing in memory with the tab, so its six
        // entries must come from the stored cache.
        MessagePresenter presenter = new MessagePresenter(new MessageFragment());
        assertEquals(6, presenter.getCacheSystemMessage().size());

        // createTime drops by 1000 ms per item, so item 0 is the newest and item 249 the oldest.
        List<SystemMessageBean.DataBean> many = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            SystemMessageBean.DataBean item = new SystemMessageBean.DataBean();
            item.setContent("第" + i + "条");
            item.setCreateTime(1765000000000L - i * 1000L);
            many.add(item);
        }
        presenter.cacheSystemMessage(many);
        assertEquals(200, presenter.getCacheSystemMessage().size());
        // Reads the cache string directly to show that the stored copy is capped too, and not only
        // the list the presenter returns.
        String stored = CacheFactory.loadSpCache(WiseduConstants.AppCache.SYSTEM_MESSAGE, String.class, null);
        assertEquals(200, JSON.parseArray(stored).size());
    }

    /**
     * With no login keys set, the tab shows the login panel and hides the message list. It sends
     * no news request, and its login button starts LoginWebActivity.
     */
    @Test
    public void withoutLoginTheTabAsksToLogInAndFetchesNothing() throws Exception {
        HomeActivity home = openMessageTab();
        // Gives any fetch 500 ms to happen before asserting that none did.
        run(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlUnLogin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llMessage).getVisibility());
        assertFalse(backend.requests().contains(NEWS));
        home.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginWebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A second IM client, u-t4, opens a conversation with the signed-in user u-p2 and sends one
     * text. The home tab badge and the tab's chat row should both read 1. Reading the conversation
     * as u-p2 should hide the badge.
     */
    @Test
    public void aChatMessageFromAnotherUserShowsItsUnreadCountOnTheTab() throws Exception {
        login("u-p2", "P");
        HomeActivity home = openMessageTab();
        run(500);
        AVIMClient peer = AVIMClient.getInstance("u-t4");
        peer.open(null);
        List<AVIMConversation> created = new ArrayList<>();
        // The callback only collects the conversation. Its exception argument is ignored, so a
        // failed creation shows up as the await on the next line timing out.
        peer.createConversation(Collections.singletonList("u-p2"), "", null, false, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                created.add(conversation);
            }
        });
        await(() -> !created.isEmpty());
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText("明天家长会");
        created.get(0).sendMessage(message, null);

        TextView badge = home.findViewById(R.id.tv_home_unread_count);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_msg).getVisibility());
        assertEquals("1", text(home, R.id.tv_unread_msg_count));

        // Marks the conversation read from the recipient's own client, which is the event expected
        // to clear the badge.
        AVIMClient.getInstance("u-p2").getConversation(created.get(0).getConversationId()).read();
        await(() -> badge.getVisibility() == View.GONE);
    }
}
