/*
 * Checks the points page against the test backend. While the casSession collection holds a record
 * for u1002, the page shows a total of 1 with a daily-login entry. Once that record is removed, a
 * new page shows 4 with the comment entry first. Tapping 积分规则 then shows the rules text.
 */
package com.ixsalio.zzxx.activity;

import android.widget.TextView;

import com.ixsalio.zzxx.R;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixsalio.zzxx.LearnTestSupport.shows;
import static com.ixsalio.zzxx.LearnTestSupport.signIn;
import static com.ixsalio.zzxx.LearnTestSupport.tap;
import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest extends WithBackend {

    @Test
    public void showsTheSignedInUsersTotalAndEntriesNewestFirstAndTheRules() throws Exception {
        signIn("u1002");
        // The record is added before the activity is built, so the first page sees it from the
        // start.
        backend.collection("casSession").add(com.google.gson.JsonParser.parseString("{\"userId\":\"u1002\"}"));
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        await(() -> shows(activity, "每日登录"));
        // The total of 1 and the missing comment entry tell this data apart from what the second
        // page loads.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertFalse(shows(activity, "发表课程评论"));

        // Only one record was added, so removing index 0 empties the collection before the second
        // page is built.
        backend.collection("casSession").remove(0);
        IntegralActivity mine = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        await(() -> shows(mine, "发表课程评论"));
        assertEquals("4", ((TextView) mine.findViewById(R.id.tv_score)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = mine.findViewById(R.id.rv_integral);
        // Child 0 is the topmost row, so this checks that the newest entry comes first.
        assertEquals("发表课程评论", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        tap(mine, "积分规则");
        assertTrue(shows(mine, "看完一个课程视频、发表课程评论可获得积分，积分明细见“我的积分”。"));
    }
}
