/*
 * Covers the home page's bottom tabs, the unread badge that RefreshMsgEvent posts drive, and
 * opening a channel from a push extra on a cold start. The visible helper picks the fragment on
 * screen, so the tab checks hold whether switching tabs shows and hides fragments or replaces
 * them.
 */
package com.belnevia.wisedu.plus.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.event.RefreshMsgEvent;
import com.belnevia.wisedu.todayschool.view.fragment.MessageFragment;
import com.belnevia.wisedu.todayschool.view.fragment.ServiceFragment;
import com.module.basis.BasisTestSupport.WithBackend;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends WithBackend {

    @Test
    public void tabsSwitchFragmentsAndMessagesTabShowsUnreadBadge() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_two).performClick();
        // The tap's fragment transaction runs on the main looper; idling it applies the switch
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Accepts either the container's current fragment or the visible one, so it holds whether
        // the tab replaces fragments or hides them.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ServiceFragment
                || visible(home) instanceof ServiceFragment);
        assertTrue(((TextView) home.findViewById(R.id.tv_home_tab_two)).isSelected());

        home.findViewById(R.id.rl_home_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home) instanceof MessageFragment);

        TextView badge = home.findViewById(R.id.tv_home_unread_count);
        EventBus.getDefault().post(new RefreshMsgEvent(120));
        // Counts above 99 are capped in the badge text, so 120 shows as 99+.
        assertEquals("99+", badge.getText().toString());
        EventBus.getDefault().post(new RefreshMsgEvent(0));
        // A count of zero hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPushOpensItsChannelOnAColdStart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("Grading_read", "公告");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ViewPager pager = home.findViewById(R.id.feature_page);
        // The pager is filled only after its data loads; the push extra is then expected to select
        // page index 2.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     */
    private static androidx.fragment.app.Fragment visible(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
