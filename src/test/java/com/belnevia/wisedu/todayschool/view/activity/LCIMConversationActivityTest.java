/*
 * Exercises the chat screen against the served backend and the IM client library: opening group
 * and one-to-one chats through LCHelper, sending text and pictures, receiving replies, muting by
 * working hours, and being signed out from another device. A second IM client opened for peerId
 * plays the other side; the handler registered in setUp collects the typed messages that reach
 * that client, and tests wait on that list or on conversation history. Most tests sign in through
 * login, which writes the login cache and builds HomeActivity, then take the chat screen LCHelper
 * started from home through opened.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.LoginSupport;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.AVIMTypedMessageHandler;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LCIMConversationActivityTest extends WithBackend {

    /**
     * Filled by peerHandler from IM callbacks and polled with await, so tests can wait for a given
     * number of deliveries.
     */
    private final List<AVIMMessage> peerReceived = new ArrayList<>();
    /**
     * Set by each test before it opens its peer client; while it is null the equals check fails
     * for every client, so nothing is collected.
     */
    private String peerId;
    /**
     * Registered for every typed message, the handler sees deliveries to any open client; the
     * client id check keeps only those for the peer.
     */
    private final AVIMTypedMessageHandler<AVIMTypedMessage> peerHandler = new AVIMTypedMessageHandler<AVIMTypedMessage>() {
        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            if (client.getClientId().equals(peerId)) peerReceived.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, peerHandler);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test's handler from collecting in later tests, and idling the
        // main looper runs what is still queued before the next test starts.
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, peerHandler);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the login page leaves it, and opens home (which logs in to IM). */
    private static HomeActivity login(String userId, String userType) {
        CacheFactory.refresSpCache("is_login", boolean.class, true);
        CacheFactory.refresSpCache("user_id", String.class, userId);
        CacheFactory.refresSpCache("user_type", String.class, userType);
        CacheFactory.refresSpCache("user_info", String.class,
                "{\"datas\":{\"user\":{\"userId\":\"" + userId + "\",\"userType\":\"" + userType + "\"}}}");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The chat screen that LCHelper started from the host. */
    private static LCIMConversationActivity opened(Activity host) throws InterruptedException {
        // The chat is started after asynchronous work, so the intent is polled for before it is
        // taken from the queue.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LCIMConversationActivity.class.getName(), intent.getComponent().getClassName());
        LCIMConversationActivity chat = Robolectric.buildActivity(LCIMConversationActivity.class, intent).setup().get();
        // Gives the opened chat time to load its conversation before the test asserts on it.
        run(500);
        return chat;
    }

    /**
     * The input is not cleared here, so a rejected send leaves its text in place, which the
     * muted-group test reads back.
     */
    private static void send(Activity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.bt_send).performClick();
        run(300);
    }

    /**
     * queryMessages answers asynchronously, up to 50 messages: the callback fills out and sets the
     * one-element flag that await polls, so the list is complete when returned.
     */
    private static List<AVIMMessage> history(AVIMConversation conversation) throws InterruptedException {
        List<AVIMMessage> out = new ArrayList<>();
        boolean[] done = {false};
        conversation.queryMessages(50, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                out.addAll(messages);
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return out;
    }

    /**
     * List.toString joins the title bar's texts into one string, so callers can match the title
     * with contains.
     */
    private static String titleOf(Activity chat) {
        return texts(chat.findViewById(R.id.title_bar)).toString();
    }

    /**
     * Depth first: a view's own text, then its children's texts in child order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Writes a 4 by 4 PNG into the cache directory under the given name and returns its absolute
     * path, ready to hand to the picker result or to an image message.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Start and end both become 00:00; with that the tests expect the out-of-hours notice whatever
     * the time of day.
     */
    private static void setHours(JsonElement record, String startKey, String endKey) {
        record.getAsJsonObject().addProperty(startKey, "00:00");
        record.getAsJsonObject().addProperty(endKey, "00:00");
    }

    /**
     * Linear search of a backend collection by one field; fails with the sought value when no
     * record matches.
     */
    private JsonObject record(String collection, String key, String value) {
        for (JsonElement e : backend.collection(collection)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new AssertionError(value);
    }

    @Test
    public void aSignedInUserOpensAGroupBeforeTheMinePageWasShown() throws Exception {
        // Signs in through the real login call instead of login, and waits for the user info so
        // the group chat is opened before any mine page has been shown.
        LoginSupport.login("zhangsan", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> SystemManager.getInstance().getUserInfo() != null);
        LCHelper.startGroupChat(home, "u1001", "conv-701");
        LCIMConversationActivity chat = opened(home);
        assertFalse(chat.isFinishing());
    }

    @Test
    public void twoUsersTextAndPicturesShowInOrderOnBothSides() throws Exception {
        HomeActivity home = login("u-p2", "P");
        // Set before the peer client opens, so the handler keeps only what reaches u-t1.
        peerId = "u-t1";
        AVIMClient peer = AVIMClient.getInstance(peerId);
        // The peer client has to be open to receive the messages the chat sends.
        peer.open(null);
        LCHelper.startP2PChat(home, "u-p2", peerId, "张明");
        LCIMConversationActivity chat = opened(home);
        // The title shows the peer's name followed by 老师.
        await(() -> titleOf(chat).contains("张明老师"));
        assertEquals(View.GONE, chat.findViewById(R.id.tvNotice).getVisibility());

        send(chat, "张老师您好");
        chat.findViewById(R.id.bt_picture).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        String mine = picture("mine.png");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(mine))));
        // Text and picture must both reach the peer in send order; the picture's URL is the chosen
        // local file as a file URL.
        await(() -> peerReceived.size() == 2);
        assertEquals("张老师您好", ((AVIMTextMessage) peerReceived.get(0)).getText());
        assertEquals("file://" + mine, ((AVIMImageMessage) peerReceived.get(1)).getFileUrl());

        // The peer answers in the conversation at the head of the sorted list, the one just
        // written to.
        AVIMConversation atPeer = peer.getConversation(LCIMConversationItemCache.getInstance().getSortedConversationList().get(0));
        AVIMTextMessage reply = new AVIMTextMessage();
        reply.setText("请讲");
        atPeer.sendMessage(reply, null);
        atPeer.sendMessage(new AVIMImageMessage(picture("reply.png")), null);
        RecyclerView list = chat.findViewById(R.id.rv_messages);
        // Four rows: the two sent messages plus the two replies.
        await(() -> list.getAdapter().getItemCount() == 4);
        // 自己的在右(2)、对方的在左(0)；图片再加 1
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) types[i] = list.getAdapter().getItemViewType(i);
        // Traced: own text 2, own picture 2 + 1 = 3, peer text 0, peer picture 0 + 1 = 1.
        assertEquals("[2, 3, 0, 1]", java.util.Arrays.toString(types));
        // The peer's side holds all four messages too.
        assertEquals(4, history(atPeer).size());
        // 看到的消息即已读
        assertEquals(0, AVIMClient.getInstance("u-p2").getConversation(atPeer.getConversationId()).getUnreadMessagesCount());
    }

    @Test
    public void outOfHoursAGroupIsMutedButItsHeadTeacherMaySendAndOpensTheNotices() throws Exception {
        // Only the group's hours are emptied; the teachers' one-to-one hours stay as they were.
        setHours(record("contactGroups", "groupId", "conv-701"), "workStartTime", "workEndTime");
        HomeActivity home = login("u-p1", "P");
        LCHelper.startGroupChat(home, "u-p1", "conv-701");
        LCIMConversationActivity chat = opened(home);
        await(() -> chat.findViewById(R.id.tvNotice).getVisibility() == View.VISIBLE);
        assertTrue(titleOf(chat).contains("初一1班家校群"));
        assertEquals("当前非老师工作时间，全员禁言。", ((TextView) chat.findViewById(R.id.tvNotice)).getText().toString());
        send(chat, "老师好");
        // The toast lacks the notice's full stop; the text stays in the input and the group's
        // history stays empty.
        assertEquals("当前非老师工作时间，全员禁言", ShadowToast.getTextOfLatestToast());
        assertEquals("老师好", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
        AVIMConversation group = AVIMClient.getInstance("u-p1").getConversation("conv-701");
        assertEquals(0, history(group).size());

        // The same group opened as teacher u-t2, whose message the test expects to go through
        // although the group is muted.
        HomeActivity teacherHome = login("u-t2", "T");
        LCHelper.startGroupChat(teacherHome, "u-t2", "conv-701");
        LCIMConversationActivity head = opened(teacherHome);
        await(() -> head.findViewById(R.id.tv_notification).getVisibility() == View.VISIBLE);
        send(head, "请按时完成作业");
        // Read through the parent's client, the group now holds one message, the teacher's.
        assertEquals(1, history(group).size());

        TextView notices = head.findViewById(R.id.tv_group_get_notification);
        // One unread group notice; tapping it opens the notice page with notice id a1 and the
        // group id as classId.
        assertEquals("有未读1条群通知", notices.getText().toString());
        notices.performClick();
        assertEquals("http://www.portal.example/group_notification/html/group_not.html?id=a1&type=1&classId=conv-701",
                shadowOf(head).getNextStartedActivityForResult().intent.getStringExtra("openUrl"));
    }

    @Test
    public void outOfHoursATeachersChatWarnsButStillSendsEvenAfterAMutedGroup() throws Exception {
        // Both the group's hours and teacher u-t2's chat hours are emptied; the muted group is
        // opened first so the test shows muting does not carry over to the one-to-one chat.
        setHours(record("contactGroups", "groupId", "conv-701"), "workStartTime", "workEndTime");
        setHours(record("contactChatTimes", "userId", "u-t2"), "startTime", "endTime");
        HomeActivity home = login("u-p1", "P");
        LCHelper.startGroupChat(home, "u-p1", "conv-701");
        LCIMConversationActivity group = opened(home);
        await(() -> group.findViewById(R.id.tvNotice).getVisibility() == View.VISIBLE);

        peerId = "u-t2";
        AVIMClient.getInstance(peerId).open(null);
        LCHelper.startP2PChat(home, "u-p1", peerId, "李华");
        LCIMConversationActivity chat = opened(home);
        await(() -> chat.findViewById(R.id.tvNotice).getVisibility() == View.VISIBLE);
        // Out of hours a one-to-one chat only warns: the message below still reaches u-t2.
        assertEquals("当前非老师工作时间，老师可能不能及时回复。", ((TextView) chat.findViewById(R.id.tvNotice)).getText().toString());
        send(chat, "李老师，孩子今天请假");
        await(() -> peerReceived.size() == 1);
    }

    @Test
    public void anEmptyMessageOrACancelledPictureIsNotSent() throws Exception {
        HomeActivity home = login("u-s1", "S");
        peerId = "u-t3";
        AVIMClient.getInstance(peerId).open(null);
        LCHelper.startP2PChat(home, "u-s1", peerId, "王芳");
        LCIMConversationActivity chat = opened(home);
        // Both an empty and a spaces-only text must be dropped before sending.
        send(chat, "");
        send(chat, "   ");
        chat.findViewById(R.id.bt_picture).performClick();
        // A cancelled picker answers with no data, and nothing may be sent for it.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        run(500);
        assertTrue(peerReceived.isEmpty());
        // Nothing sent means no rows were added to the message list either.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
    }

    @Test
    public void signingInOnAnotherDeviceAsksToLogInAgain() throws Exception {
        HomeActivity home = login("u-p1", "P");
        run(300);
        // Reports the same user signing in elsewhere, which must raise the re-login dialog.
        AVIMClient.loginOnOtherDevice("u-p1");
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains("当前账号已在其他设备上线,请重新登录！"));
        View ok = null;
        // Looks for the 确定 button among the dialog's touchable views; if several match, the last
        // one found is used.
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) ok = v;
        }
        ok.performClick();
        run(300);
        // The default passed is true, so reading false means the login flag was written false.
        assertFalse(CacheFactory.loadSpCache("is_login", boolean.class, true));
        // Confirming also closes home, sending the user back to sign in.
        assertTrue(home.isFinishing());
    }
}
