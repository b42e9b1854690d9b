/*
 * Drives the identity-switching page under Robolectric with the test backend inherited from
 * WithBackend. setUp opens the page from its settings row and waits for three rows. Both tests
 * address those rows by position, and row 0 is the current identity. One test confirms a switch
 * and follows the restarted home screen to its mine tab. The other enters edit mode, where row
 * clicks open nothing and only a non-current identity can be deleted.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belnevia.wisedu.campus.manager.LoginSupport.login;
import static com.belnevia.wisedu.campus.manager.LoginSupport.openFromSettings;
import static com.belnevia.wisedu.campus.manager.LoginSupport.tap;
import static com.belnevia.wisedu.campus.manager.LoginSupport.texts;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwitchIdFragmentTest extends WithBackend {

    private ContainerActivity page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        login("zhangsan", "123456");
        // 设置页的“切换身份”
        page = openFromSettings(R.id.rl_change_user).get();
        list = page.findViewById(R.id.rv_user);
        // Rows are addressed by index below, so the wait needs the adapter set and all three
        // children laid out.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
    }

    /**
     * Returns null while no dialog has been shown in the test, which the edit-mode check relies
     * on.
     */
    private static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchingTheDefaultIdentityBootsHomeAgainAndMineShowsIt() throws Exception {
        assertEquals("[张三家长, 当前身份]", texts(list.getChildAt(0)).toString());
        list.getChildAt(1).performClick();
        // Outside edit mode, a tap on another row only opens a confirmation sheet naming the
        // target.
        assertTrue(texts(sheet().getWindow().getDecorView()).contains("确定切换到张老师?"));
        tap(sheet().getWindow().getDecorView(), "确定切换");
        waitUntil(page::isFinishing);
        assertTrue(backend.requests().contains("GET /backend-web/bind/switchProfile"));
        // Replaying the started intent into a freshly built HomeActivity checks that the new
        // identity is loaded from scratch.
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        restarted.findViewById(R.id.rl_home_tab_five).performClick();
        // The name view may not exist until the tab's content is inflated, hence the null check
        // inside the wait.
        waitUntil(() -> restarted.findViewById(R.id.tvName) != null
                && "张老师".equals(((TextView) restarted.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("张老师", ((TextView) restarted.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void deletingRefusesTheCurrentIdentityAndRemovesAnother() throws Exception {
        page.findViewById(R.id.tv_title_bar_right).performClick();
        run(600);
        assertEquals("完成", ((TextView) page.findViewById(R.id.tv_title_bar_right)).getText().toString());
        // 编辑时点行不切换
        list.getChildAt(1).performClick();
        assertEquals(null, sheet());

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        tap(sheet().getWindow().getDecorView(), "确定删除");
        // Confirming the delete of row 0, the current identity, shows a refusal instead and leaves
        // 3 rows.
        waitUntil(() -> texts(page.getWindow().getDecorView()).contains("当前身份不能删除"));
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertTrue(texts(sheet().getWindow().getDecorView()).contains("确定删除张小明身份?"));
        tap(sheet().getWindow().getDecorView(), "确定删除");
        // Confirming the delete of row 2, a non-current identity, takes the count from 3 to 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
