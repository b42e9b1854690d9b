/*
 * Follows the 数学全部课程 link from a course detail page into that subject's course grid, then narrows
 * the grid and opens a course from it. The link's intent is replayed to build ContainerActivity.
 * The grid lists only 七年级 courses. tv_chapter_name follows the filter: section 1.2 leaves one
 * video, and the whole 第一章 leaves two.
 */
package com.ixsalio.zzxx.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseCommonFragmentTest extends AsLearner {

    @Test
    public void theCourseDetailOpensItsSubjectsGridWhichNarrowsByChapterAndSection() throws Exception {
        // Only the course id is passed, yet the course opened at the end carries gradeId "7".
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("id", 103);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
        await(() -> shows(course, "数学全部课程 >"));
        tap(course, "数学全部课程 >");
        Intent grid = shadowOf(course).getNextStartedActivity();
        assertEquals(2, grid.getIntExtra("subId", 0));

        // Robolectric records started intents without launching them, so the grid activity is
        // built from the recorded intent.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, grid).setup().get();
        await(() -> shows(activity, "单项式"));
        assertTrue(shows(activity, "正数和负数") && shows(activity, "数轴"));
        // 只列所选年级（七年级）的课程
        assertFalse(shows(activity, "三角形的边"));

        activity.findViewById(R.id.rl_drop).performClick();
        // run gives the dropped-down list app time to appear before its items are tapped.
        run(300);
        tap(activity, "第一章 有理数");
        tap(activity, "1.2 有理数");
        tap(activity, "确定");
        await(() -> !shows(activity, "正数和负数") && shows(activity, "数轴"));
        assertEquals("筛选出1个相关的视频", ((TextView) activity.findViewById(R.id.tv_chapter_name)).getText().toString());

        activity.findViewById(R.id.rl_drop).performClick();
        run(300);
        // Tapping only the chapter and confirming widens the filter to all of 第一章: 正数和负数 and 数轴,
        // two videos.
        tap(activity, "第一章 有理数");
        tap(activity, "确定");
        await(() -> shows(activity, "正数和负数") && !shows(activity, "单项式"));
        assertEquals("筛选出2个相关的视频", ((TextView) activity.findViewById(R.id.tv_chapter_name)).getText().toString());

        tap(activity, "数轴");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getIntExtra("id", 0));
        assertEquals("7", open.getStringExtra("gradeId"));
    }
}
