package com.belnevia.wisedu.plus.ui.home;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.event.RefreshMsgEvent;
import com.belnevia.wisedu.todayschool.view.fragment.MessageFragment;
import com.belnevia.wisedu.todayschool.view.fragment.ServiceFragment;
import com.module.basis.BasisTestSupport.WithBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends WithBackend {

    @Test
    public void tabsSwitchFragmentsAndMessagesTabShowsUnreadBadge() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ServiceFragment
                || visible(home) instanceof ServiceFragment);
        assertTrue(((TextView) home.findViewById(R.id.tv_home_tab_two)).isSelected());

        home.findViewById(R.id.rl_home_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home) instanceof MessageFragment);

        TextView badge = home.findViewById(R.id.tv_home_unread_count);
        EventBus.getDefault().post(new RefreshMsgEvent(120));
        assertEquals("99+", badge.getText().toString());
        EventBus.getDefault().post(new RefreshMsgEvent(0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static androidx.fragment.app.Fragment visible(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
