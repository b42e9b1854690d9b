/*
 * Robolectric tests for teacher search, reached the way a user reaches it: from the staff
 * directory's search box. search types a name and fires the keyboard search action. The tests
 * check that results show the department and follow mark, that a teacher from another school gives
 * the empty page, and that a blank name sends no request and can be cleared.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.click;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.follow;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.followBox;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MySearchFragmentTest extends AsTeacher {

    /**
     * Search request key as the backend records it, checked to prove no request was sent.
     */
    private static final String SEARCH = "GET /backend-web/mgr/teacher/seachTeacher";

    /** The search screen as the staff directory's search box opens it. */
    private ContainerActivity openSearch() throws Exception {
        ContainerActivity staff = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app(), StaffFragment.class).putExtra("parentId", 0).putExtra("titleName", "教职工"))
                .setup().get();
        click(staff, R.id.fl_search);
        return follow(staff, ContainerActivity.class);
    }

    /** Types name and presses the keyboard's search key. */
    private static void search(ContainerActivity activity, String name) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A match shows its department and a ticked follow box because it is already followed. The
     * clear button shows while the field has text.
     */
    @Test
    public void findsTheSchoolsTeachersByNameWithDepartmentAndFollowMark() throws Exception {
        ContainerActivity searchPage = openSearch();
        search(searchPage, "王");
        assertTrue(awaitText(searchPage, "王芳"));
        assertTrue(shows(searchPage, "语文组"));
        assertTrue(followBox(searchPage, "王芳").isChecked());
        assertEquals(View.VISIBLE, searchPage.findViewById(R.id.iv_delete).getVisibility());

        // 其他学校的老师搜不到，显示空页面
        search(searchPage, "孙");
        assertTrue(awaitText(searchPage, "没有找到相关老师"));
        assertEquals(View.GONE, searchPage.findViewById(R.id.rvSearch).getVisibility());
    }

    /**
     * A name of spaces only sends no search request. The clear button then empties the field and
     * becomes INVISIBLE, not GONE.
     */
    @Test
    public void anEmptyNameSendsNoSearch() throws Exception {
        ContainerActivity searchPage = openSearch();
        search(searchPage, "   ");
        // Gives any request 500 ms before asserting that none was sent.
        run(500);
        assertFalse(backend.requests().contains(SEARCH));
        click(searchPage, R.id.iv_delete);
        assertEquals("", ((EditText) searchPage.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.INVISIBLE, searchPage.findViewById(R.id.iv_delete).getVisibility());
    }
}
