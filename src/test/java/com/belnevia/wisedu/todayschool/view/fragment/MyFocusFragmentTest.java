/*
 * Robolectric tests for the followed-contacts screen, opened in ContainerActivity. One test opens
 * a group chat from its row and then unfollows a teacher and the group until the empty-state text
 * shows and the backend's follow records are empty. The other removes a follow record on the
 * backend first and expects a failure warning, with the row still listed.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.belnevia.wisedu.todayschool.view.activity.LCIMConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.leancloud.chatkit.utils.LCIMConstants;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.row;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFocusFragmentTest extends AsTeacher {

    /**
     * Builds the screen and waits for the followed teacher 王芳, so tests start from a loaded list.
     */
    private ContainerActivity openFollows() throws Exception {
        ContainerActivity follows = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), MyFocusFragment.class)).setup().get();
        assertTrue(awaitText(follows, "王芳"));
        return follows;
    }

    /**
     * Opens the group chat with conversation id conv-999, then unfollows 王芳 and the group. The
     * contactFollows collection should end as "[]".
     */
    @Test
    public void listsFollowedGroupsAndTeachersAndUnfollowingReloads() throws Exception {
        ContainerActivity follows = openFollows();
        assertTrue(shows(follows, "群聊"));
        assertTrue(shows(follows, "示范中学教师群"));
        assertTrue(shows(follows, "老师"));

        // 群聊天打开群会话
        row(follows, "示范中学教师群").findViewById(R.id.iv_msg).performClick();
        // peekNextStartedActivity waits without removing the intent, so the next line can still
        // take it.
        waitUntil(() -> shadowOf(follows).peekNextStartedActivity() != null);
        Intent chat = shadowOf(follows).getNextStartedActivity();
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("conv-999", chat.getStringExtra(LCIMConstants.CONVERSATION_ID));

        followBox(follows, "王芳").performClick();
        waitUntil(() -> !shows(follows, "王芳"));
        assertFalse(shows(follows, "王芳"));
        followBox(follows, "示范中学教师群").performClick();
        assertTrue(awaitText(follows, "还没有关注任何人"));
        assertEquals("[]", backend.collection("contactFollows").toString());
    }

    /**
     * The first follow record is removed on the backend while the screen still shows it.
     * Unfollowing then brings the "取消关注失败" warning, the row stays, and the delete request is still
     * seen to be sent.
     */
    @Test
    public void unfollowingWhatIsNoLongerFollowedWarnsAndKeepsTheList() throws Exception {
        ContainerActivity follows = openFollows();
        // 别处已取消关注，这里还显示着
        backend.collection("contactFollows").remove(0);
        followBox(follows, "王芳").performClick();
        assertTrue(awaitText(follows, "取消关注失败"));
        // Gives a reload 300 ms to happen before checking that the row is still there.
        run(300);
        assertTrue(shows(follows, "王芳"));
        assertTrue(backend.requests().contains("POST /backend-web/chatCollect/delete"));
    }
}
