/*
 * Opens the department contact list for id 3 in ContainerActivity as a teacher, checks that the
 * department's people load through selectAppPeopleList, then unchecks a follow box. The follow for
 * u-t3 must vanish from the backend's contactFollows, and an unfollow confirmation must show.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactStaffFragmentTest extends AsTeacher {

    @Test
    public void listsTheDepartmentsPeopleOfTheCachedSchoolAndUnfollows() throws Exception {
        ContainerActivity contacts = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), ContactStaffFragment.class).putExtra("id", 3).putExtra("titleName", "语文组"))
                .setup().get();
        assertTrue(awaitText(contacts, "王芳"));
        assertTrue(shows(contacts, "语文组"));
        assertTrue(shows(contacts, "张明"));
        assertTrue(backend.requests().contains("GET /backend-web/mgr/departmentPeople/selectAppPeopleList"));

        followBox(contacts, "王芳").performClick();
        // The match runs on the collection's JSON text and waits for the asynchronous removal.
        waitUntil(() -> !backend.collection("contactFollows").toString().contains("u-t3"));
        assertFalse(backend.collection("contactFollows").toString().contains("u-t3"));
        assertTrue(awaitText(contacts, "取消关注成功"));
    }
}
