/*
 * Checks the home screen's five-tab bar. The two arrays hold each tab's selected and unselected
 * image ids in tab order. assertSelected requires exactly one tab's selected image to be visible
 * while every other tab shows its unselected one. The test starts on tab 0 and then taps the
 * fourth and second tabs.
 */
package com.belnevia.wisedu.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.ui.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemporaryUtilsTest extends WithBackend {

    private static final int[] SELECTED = {R.id.iv_home_tab_one, R.id.iv_home_tab_two, R.id.iv_home_tab_three,
            R.id.iv_home_tab_four, R.id.iv_home_tab_five};
    private static final int[] UNSELECTED = {R.id.iv_home_un_tab_one, R.id.iv_home_un_tab_two,
            R.id.iv_home_un_tab_three, R.id.iv_home_un_tab_four, R.id.iv_home_un_tab_five};

    /** Only the chosen tab shows its selected image; every other tab its unselected one. */
    private static void assertSelected(HomeActivity home, int tab) {
        for (int i = 0; i < 5; i++) {
            // Hidden images are INVISIBLE rather than GONE, and the message names the tab index
            // that failed.
            assertEquals("tab " + i, i == tab ? View.VISIBLE : View.INVISIBLE, home.findViewById(SELECTED[i]).getVisibility());
            assertEquals("tab " + i, i == tab ? View.INVISIBLE : View.VISIBLE, home.findViewById(UNSELECTED[i]).getVisibility());
        }
    }

    @Test
    public void tappedTabShowsItsSelectedImageOnly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertSelected(home, 0);
        // Integer division: a 1080 px wide screen gives each tab image 216 px.
        assertEquals(UIUtils.getScreenWidth() / 5, home.findViewById(R.id.iv_home_tab_four).getLayoutParams().width);

        home.findViewById(R.id.rl_home_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is the fourth tab, since the arrays count from 0.
        assertSelected(home, 3);

        home.findViewById(R.id.rl_home_tab_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(home, 1);
    }
}
