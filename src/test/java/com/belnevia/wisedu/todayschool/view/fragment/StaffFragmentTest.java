/*
 * Robolectric tests for the staff directory. A screen is built with the parentId and title extras,
 * and tapping a department opens the next level in a new ContainerActivity. One test walks from
 * the top level into a department, then follows, dials and unfollows a person, reading follow
 * state from the backend's contactFollows records. The other checks that a group's view hides
 * actions on the user's own row, ticks people already followed, and warns when a phone number is
 * missing.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.follow;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.row;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tap;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaffFragmentTest extends AsTeacher {

    /**
     * The follow records as JSON text, so tests can check for a user id by substring.
     */
    private String follows() {
        return backend.collection("contactFollows").toString();
    }

    /**
     * The top level lists some departments and not others. A department shows its people and
     * sub-groups. Following stores collectUserId, the phone button starts ACTION_DIAL with a tel:
     * address, and a second tap removes the follow.
     */
    @Test
    public void departmentsOpenTheirSubDepartmentsAndPeopleCanBeFollowedAndDialled() throws Exception {
        // 消息页的“教职工”入口
        ContainerActivity top = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), StaffFragment.class).putExtra("parentId", 0).putExtra("titleName", "教职工"))
                .setup().get();
        assertTrue(awaitText(top, "教务处"));
        assertTrue(shows(top, "校长室"));
        assertFalse(shows(top, "总务处"));

        tap(top, "教务处");
        // follow returns the ContainerActivity the tap started, which shows that department.
        ContainerActivity office = follow(top, ContainerActivity.class);
        assertTrue(awaitText(office, "周强"));
        assertTrue(shows(office, "语文组"));
        assertTrue(shows(office, "数学组"));

        followBox(office, "周强").performClick();
        waitUntil(() -> follows().contains("u-t5"));
        assertTrue(follows().contains("\"collectUserId\":\"u-t5\""));
        assertTrue(awaitText(office, "关注成功"));

        row(office, "周强").findViewById(R.id.ivPhone).performClick();
        Intent dial = shadowOf(office).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());

        // 取消关注
        followBox(office, "周强").performClick();
        // Waits until the user id has left the follow records before asserting it.
        waitUntil(() -> !follows().contains("u-t5"));
        assertFalse(follows().contains("u-t5"));
    }

    /**
     * Opens group parentId 3 directly. The signed-in teacher's row hides the follow and message
     * controls, and 王芳 is ticked as already followed.
     */
    @Test
    public void ownRowHasNoActionsAndFollowedPeopleAreTicked() throws Exception {
        ContainerActivity group = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), StaffFragment.class).putExtra("parentId", 3).putExtra("titleName", "语文组"))
                .setup().get();
        assertTrue(awaitText(group, "王芳"));
        assertEquals(View.GONE, followBox(group, "张明").getVisibility());
        assertEquals(View.GONE, row(group, "张明").findViewById(R.id.iv_msg).getVisibility());
        assertTrue(followBox(group, "王芳").isChecked());
        // 王芳没有电话
        row(group, "王芳").findViewById(R.id.ivPhone).performClick();
        // With no phone number, the phone button shows a warning toast instead of dialling.
        assertTrue(awaitText(group, "电话号码为空"));
    }
}
