/*
 * Robolectric tests for a teacher's class list. setUp links teacher t1 to three course-class
 * pairs, two of them in class 701, so the screen should show one tab per class: two tabs in all.
 * The test checks tab order and text, the rows for teachers and parents, following a teacher, and
 * the parent dialog's dial and follow actions. The class runs on a 1000dp-tall screen
 * configuration.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.row;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tap;
import static com.module.basis.BasisTestSupport.find;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyClassmateFragmentTest extends AsTeacher {

    @Before
    public void setUp() throws Exception {
        // 张明教初一1班英语（两门课同一班只出一个页签）、初一1班语文和初二1班语文
        link(601, 13, 701);
        link(602, 11, 701);
        link(603, 11, 711);
    }

    /**
     * Appends one classTeacherCourses record for teacher t1 with the given id, course and class,
     * and 0 in bzr.
     */
    private void link(int id, int course, int classId) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("teaid", "t1");
        c.addProperty("rkkchid", course);
        c.addProperty("skbj", classId);
        c.addProperty("bzr", 0);
        backend.collection("classTeacherCourses").add(c);
    }

    /**
     * Expects two tabs in class order, 701 before 711. The teacher's own row has no follow box.
     */
    @Test
    public void oneTabPerClassWithItsTeachersAndEachStudentsParents() throws Exception {
        ContainerActivity classes = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), MyClassmateFragment.class)).setup().get();
        assertTrue(awaitText(classes, "李华"));
        TabLayout tabs = classes.findViewById(R.id.class_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("初一1班", tabs.getTabAt(0).getText().toString());
        assertEquals("初二1班", tabs.getTabAt(1).getText().toString());
        assertTrue(shows(classes, "数学老师"));
        assertEquals(View.VISIBLE, row(classes, "李华").findViewById(R.id.tvBan).getVisibility());
        assertEquals(View.GONE, followBox(classes, "张明").getVisibility());

        // 关注老师
        followBox(classes, "李华").performClick();
        // Follow state is read from the backend's contactFollows records, waiting until the
        // followed user's id appears.
        waitUntil(() -> backend.collection("contactFollows").toString().contains("u-t2"));
        assertTrue(awaitText(classes, "关注成功"));

        // 家长：陈小明有一位家长，吴小刚没有绑定家长
        assertTrue(shows(classes, "陈小明的家长"));
        // A student with no linked parent shows a warning instead of a dialog.
        tap(classes, "吴小刚的家长");
        assertTrue(awaitText(classes, "该学生尚未绑定家长"));
        tap(classes, "陈小明的家长");
        // The parent list is in a dialog, so the search starts from the dialog window's decor
        // view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View mother = find(dialog, "陈小明妈妈");
        while (!(mother.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) mother = (View) mother.getParent();
        mother.findViewById(R.id.ivPhone).performClick();
        Intent dial = shadowOf(classes).getNextStartedActivity();
        // The phone button starts an intent whose data is a tel: address with the parent's number.
        assertEquals("tel:13900000001", dial.getDataString());
        mother.findViewById(R.id.cbFocus).performClick();
        waitUntil(() -> backend.collection("contactFollows").toString().contains("u-p1"));
        // Following a parent stores the parent's display name in collectFamilyName.
        assertTrue(backend.collection("contactFollows").toString().contains("\"collectFamilyName\":\"陈小明妈妈\""));
    }
}
