/*
 * Checks the learning-report page: the learner's own times at the top and two ranking pages below.
 * Both ranking pages are ClassBankFragments, with title_type 1 for the class and 2 for the grade,
 * and each has its own period picker. page() finds a page by that argument. rows() flattens its
 * list into one "name minutes;" string, so a whole ranking is compared in one assert. Changing one
 * page's period leaves the other page and the top times as they were.
 */
package com.ixsalio.zzxx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsalio.zzxx.LearnTestSupport.AsLearner;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.fragment.ClassBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LearnReportActivityTest extends AsLearner {

    private static View page(LearnReportActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Both ranking pages are the same fragment class, so only the title_type argument
            // tells them apart.
            if (f instanceof ClassBankFragment && f.getArguments().getInt("title_type") == type) return f.getView();
        }
        throw new AssertionError("no ranking page " + type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names of the ranking rows, top first. */
    private static String rows(View page) {
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.ry_data);
        StringBuilder out = new StringBuilder();
        // Only children the list has attached are read, so a long ranking yields just its laid-out
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(text(list.getChildAt(i), R.id.tv_nick_name)).append(' ')
                    .append(text(list.getChildAt(i), R.id.tv_learn_duration)).append(';');
        }
        return out.toString();
    }

    @Test
    public void showsMyTimesAndRankAndBothRankingsForTheChosenPeriod() throws Exception {
        LearnReportActivity activity = Robolectric.buildActivity(LearnReportActivity.class).setup().get();
        // 我的时长和排行里我的一行按学习记录算（学习记录今日 2时25分）
        await(() -> text(activity.getWindow().getDecorView(), R.id.tv_sum_learn).equals("3时32分"));
        assertEquals("2时25分", text(activity.getWindow().getDecorView(), R.id.tv_today_learn));
        View classPage = page(activity, 1);
        // The 145-minute row equals today's 2时25分, so it is the learner's own. It sits behind
        // 王小红's 150, which makes rank 2.
        assertEquals("2", text(classPage, R.id.tv_mine_Ranking_number));
        assertEquals("王小红 150分钟;张三 145分钟;刘小刚 40分钟;", rows(classPage));
        View gradePage = page(activity, 2);
        // Only the top totals were awaited above, so the grade page's rows get their own wait.
        await(() -> rows(gradePage).startsWith("八年级3班 512分钟;"));

        // Each page has its own tv_query_flag, so the lookup goes through the page's view, not the
        // activity.
        classPage.findViewById(R.id.tv_query_flag).performClick();
        tap(activity, "本周");
        await(() -> rows(classPage).equals("王小红 320分钟;张三 187分钟;刘小刚 95分钟;"));
        assertEquals("本周", text(classPage, R.id.tv_query_flag));
        // 我的今日和累计时长只随“今日”更新
        assertEquals("2时25分", text(activity.getWindow().getDecorView(), R.id.tv_today_learn));

        gradePage.findViewById(R.id.tv_query_flag).performClick();
        tap(activity, "累计");
        await(() -> rows(gradePage).equals("七年级2班 9100分钟;七年级1班 8800分钟;八年级3班 7600分钟;"));
        // find matches only shown views, so this confirms that the grade page's picker now reads
        // 累计.
        assertNotNull(find(gradePage, "累计"));
        // The class page keeps its 本周 rows after the grade page switches to 累计.
        assertTrue(rows(classPage).startsWith("王小红 320分钟"));
    }
}
