/*
 * Tests the group list as a teacher. The groups load with follow boxes matching server state, and
 * following one group adds it to the follows page. Tapping a group starts LCIMConversationActivity
 * with its conversation id. The second test posts UpdateGroupInfoEvent on the default EventBus,
 * then checks that the group is listed again and still opens the same chat.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;

import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.event.UpdateGroupInfoEvent;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.belnevia.wisedu.todayschool.view.activity.LCIMConversationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.leancloud.chatkit.utils.LCIMConstants;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupChatFragmentTest extends AsTeacher {

    @Test
    public void listsTheUsersGroupsFollowsOneIntoMyFollowsAndOpensItsChat() throws Exception {
        ContainerActivity groups = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), GroupChatFragment.class)).setup().get();
        assertTrue(awaitText(groups, "初一1班家校群"));
        assertTrue(shows(groups, "初一年级组"));
        // Initial box states come from the server: one group is already followed, the other not.
        assertTrue(followBox(groups, "示范中学教师群").isChecked());
        assertFalse(followBox(groups, "初一年级组").isChecked());

        followBox(groups, "初一年级组").performClick();
        assertTrue(awaitText(groups, "关注成功"));
        // A separate follows page is built after the follow, so its list comes from the backend
        // rather than from the groups page.
        ContainerActivity follows = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), MyFocusFragment.class)).setup().get();
        assertTrue(awaitText(follows, "初一年级组"));

        tap(groups, "初一1班家校群");
        waitUntil(() -> shadowOf(groups).peekNextStartedActivity() != null);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation id travels in the intent under LCIMConstants.CONVERSATION_ID.
        assertEquals("conv-701", chat.getStringExtra(LCIMConstants.CONVERSATION_ID));
    }

    @Test
    public void afterAGroupIsRenamedTheListStillOpensAGroupsChat() throws Exception {
        ContainerActivity groups = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), GroupChatFragment.class)).setup().get();
        assertTrue(awaitText(groups, "初一1班家校群"));
        // The rename event is posted while the list is shown; the wait after it needs the group on
        // screen again before it is tapped.
        EventBus.getDefault().post(new UpdateGroupInfoEvent(true));
        assertTrue(awaitText(groups, "初一1班家校群"));

        tap(groups, "初一1班家校群");
        await(() -> shadowOf(groups).peekNextStartedActivity() != null);
        assertEquals("conv-701", shadowOf(groups).getNextStartedActivity().getStringExtra(LCIMConstants.CONVERSATION_ID));
    }
}
