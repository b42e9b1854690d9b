/*
 * Tests the new-message notice page opened from settings. Its switches keep their states across
 * visits. When system notifications are off, the switches are disabled and the row opens the app's
 * system details page, and the page recovers on resume once notifications are back on. The page is
 * opened through the settings row each time, so every visit is a new activity that must read what
 * was stored.
 */
package com.belnevia.wisedu.plus.ui.newmsgnotice;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.belnevia.wisedu.campus.manager.LoginSupport.openFromSettings;
import static com.module.basis.BasisTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMsgNoticeFragmentTest {

    /** Settings, then its new-message-notice row. */
    private static ActivityController<ContainerActivity> open() {
        return openFromSettings(R.id.rl_new_msg_notice);
    }

    /**
     * The generic findViewById infers SwitchCompat from the return type, so no cast is needed.
     */
    private static SwitchCompat sw(ContainerActivity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void switchesAreKeptForTheNextVisit() throws Exception {
        ContainerActivity page = open().get();
        // Follow and stranger switches start on.
        assertTrue(sw(page, R.id.sw_follow_msg).isChecked());
        assertTrue(sw(page, R.id.sw_stranger_msg).isChecked());
        sw(page, R.id.sw_follow_msg).performClick();
        sw(page, R.id.sw_tribe_msg).performClick();
        assertFalse(sw(page, R.id.sw_follow_msg).isChecked());
        // Ends the first visit so the second is a separate activity that reads what was stored.
        page.finish();

        ContainerActivity again = open().get();
        // Gives any posted restoring of switch states 100 ms before they are read.
        run(100);
        assertFalse(sw(again, R.id.sw_follow_msg).isChecked());
        assertFalse(sw(again, R.id.sw_tribe_msg).isChecked());
        // Switches left untouched keep their on state.
        assertTrue(sw(again, R.id.sw_stranger_msg).isChecked());
        assertTrue(sw(again, R.id.sw_receive_strange_msg).isChecked());
    }

    @Test
    public void withNotificationsOffTheRowOpensTheSystemSettings() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        ActivityController<ContainerActivity> controller = open();
        ContainerActivity page = controller.get();
        TextView info = page.findViewById(R.id.tv_notification_info);
        assertEquals("去开启", info.getText().toString());
        // Switches are disabled while notifications are off.
        assertFalse(sw(page, R.id.sw_follow_msg).isEnabled());

        page.findViewById(R.id.rl_notification).performClick();
        Intent system = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + page.getPackageName(), system.getData().toString());

        // 在系统设置里打开通知后回来
        shadowOf(manager).setNotificationsEnabled(true);
        // Pause then resume replays the return from system settings, and the page is expected to
        // recheck notification state on resume.
        controller.pause().resume();
        assertEquals("已开启", info.getText().toString());
        assertTrue(sw(page, R.id.sw_follow_msg).isEnabled());
    }
}
