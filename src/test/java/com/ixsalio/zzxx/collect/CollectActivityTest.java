/*
 * Tests the collected-courses page under AsLearner. The page has one CollectFragment per subject,
 * each a grid of courses, plus a grade and chapter filter and an edit mode with a check button per
 * course. Deletion is checked through count() on the delete path and through collectIds(), which
 * reads learnCollects from the backend. mathPage() picks the fragment whose view is shown, which
 * is the first subject right after opening. The last test recreates the activity with a chapter
 * chosen and expects the list to load again.
 */
package com.ixsalio.zzxx.collect;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.ixsalio.zzxx.LearnTestSupport.count;
import static com.ixsalio.zzxx.LearnTestSupport.openShowing;
import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends AsLearner {

    /**
     * Each delete press that has anything checked should send exactly one request to this path.
     */
    private static final String DELETE = "GET /course-select/api/collect/deleteCollect";

    private CollectActivity open() throws InterruptedException {
        return openShowing(CollectActivity.class, "单项式");
    }

    /** The first subject's page (数学). */
    private static View mathPage(CollectActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several subject pages can exist at once. isShown() singles out the visible one and
            // skips pages whose views are null or detached.
            if (f instanceof CollectFragment && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    private List<Integer> collectIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : backend.collection("learnCollects")) ids.add(e.getAsJsonObject().get("collectId").getAsInt());
        return ids;
    }

    @Test
    public void showsTheCollectedCoursesOfEachSubjectAndNarrowsThemByGradeAndChapter() throws Exception {
        CollectActivity activity = open();
        assertTrue(shows(activity, "数学") && shows(activity, "语文"));
        assertTrue(shows(activity, "正数和负数"));
        // As on the learning-record page, the primary-school 小数乘整数 is left out.
        assertFalse(shows(activity, "小数乘整数"));

        activity.findViewById(R.id.tv_query_flag).performClick();
        await(() -> shows(activity, "八年级"));
        tap(activity, "七年级");
        tap(activity, "第二章 整式的加减");
        // The filter's confirm button lives in the subject page's view, so it is looked up there.
        mathPage(activity).findViewById(R.id.btn_filtrate2).performClick();
        await(() -> shows(activity, "单项式") && !shows(activity, "正数和负数"));
        // 三角形的边 is not a 七年级 course, so the grade choice drops it as well as the chapter.
        assertFalse(shows(activity, "三角形的边"));
    }

    @Test
    public void deletesOnlyTheCheckedCoursesAndNothingWhenNoneIsChecked() throws Exception {
        CollectActivity activity = open();
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Nothing should happen, so nothing is awaited. run only gives app time for a wrong
        // request to show up.
        run(500);
        assertEquals(0, count(backend, DELETE));
        // Unlike the learning-record page, an empty delete leaves edit mode here, so tv_edit must
        // be pressed again below.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mange_view).getVisibility());

        activity.findViewById(R.id.tv_edit).performClick();
        GridView grid = mathPage(activity).findViewById(R.id.gv);
        // The second cell is 单项式 (collect 702), as the asserts below show. 701 and 703 stay
        // unchecked.
        grid.getChildAt(1).findViewById(R.id.rb).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> shows(activity, "正数和负数") && !shows(activity, "单项式"));
        assertEquals(1, count(backend, DELETE));
        assertFalse(collectIds().contains(702));
        assertTrue(collectIds().contains(701) && collectIds().contains(703));
    }

    @Test
    public void deletesEveryCheckedCourse() throws Exception {
        CollectActivity activity = open();
        activity.findViewById(R.id.tv_edit).performClick();
        GridView grid = mathPage(activity).findViewById(R.id.gv);
        grid.getChildAt(0).findViewById(R.id.rb).performClick();
        // App time passes between the two checks. The test then fails if only the last checked
        // course is deleted.
        run(100);
        grid.getChildAt(1).findViewById(R.id.rb).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> count(backend, DELETE) == 1 && !shows(activity, "单项式"));
        assertFalse("first checked course kept", collectIds().contains(701));
    }

    @Test
    public void keepsWorkingWhenTurnedAfterAChapterIsChosen() throws Exception {
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity activity = controller.get();
        await(() -> shows(activity, "单项式"));
        activity.findViewById(R.id.tv_query_flag).performClick();
        await(() -> shows(activity, "八年级"));
        tap(activity, "七年级");
        tap(activity, "第二章 整式的加减");
        // recreate() destroys and rebuilds the activity, as a rotation does, after a chapter was
        // picked. controller.get() then returns the new instance, which must show its list again.
        controller.recreate();
        await(() -> shows(controller.get(), "单项式"));
    }
}
