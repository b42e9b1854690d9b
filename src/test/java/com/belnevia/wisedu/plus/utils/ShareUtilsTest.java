/*
 * Robolectric tests of the consult detail's share sheet, run against the WithBackend test server.
 * openDetail starts ConsultDetailActivity for a fresh id, waits until its freshItem has been
 * loaded, and then drains the main looper. Each test opens the sheet from the title bar or from a
 * ShareConsultEvent and taps a platform. It then reads the ShareParams recorded in the static
 * Platform.SHARED list, plus toasts and the clipboard.
 */
package com.belnevia.wisedu.plus.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.consult.activity.ConsultDetailActivity;
import com.belnevia.wisedu.user.bean.ShareConsultEvent;
import com.module.basis.BasisTestSupport.WithBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest extends WithBackend {

    /**
     * Shared and copied links are this prefix plus the fresh id, e.g. PAGE + "yw01".
     */
    private static final String PAGE = "http://www.consult-portal.example/wage-application/dist/getInformationDetail.html?id=";

    @Before
    public void setUp() throws Exception {
        // SHARED is static, so entries from an earlier test would break the size checks unless it
        // is cleared first.
        Platform.SHARED.clear();
    }

    private ConsultDetailActivity openDetail(String freshId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity.class).putExtra("fresh_id", freshId);
        ConsultDetailActivity detail = Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
        await(() -> loaded(detail));
        // Runs the main-thread work queued by the load, so the title bar and article views reflect
        // the fetched item before a test clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Whether the detail has its article from the stand-in. */
    private static boolean loaded(ConsultDetailActivity detail) {
        try {
            // freshItem is read by reflection from the direct superclass; if that field moves or
            // is renamed, this returns false and the load is never seen as done.
            java.lang.reflect.Field f = detail.getClass().getSuperclass().getDeclaredField("freshItem");
            f.setAccessible(true);
            return f.get(detail) != null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    @Test
    public void theNewsDetailSharesItsTitleAndPageToWechatAndCopiesTheLink() throws Exception {
        ConsultDetailActivity detail = openDetail("yw01");
        detail.findViewById(R.id.common_title_layout).findViewById(R.id.tv_title_bar_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_wechat).performClick();
        assertEquals(1, Platform.SHARED.size());
        Platform.ShareParams shared = Platform.SHARED.get(0);
        assertEquals("我校举行新学期开学典礼", shared.getTitle());
        assertEquals(PAGE + "yw01", shared.getUrl());
        assertEquals(Platform.SHARE_WEBPAGE, shared.getShareType());
        // Picking a platform closes the sheet straight away.
        assertFalse(sheet.isShowing());
        // The success toast is posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The sheet is opened a second time because the first one was dismissed by the WeChat tap.
        detail.findViewById(R.id.common_title_layout).findViewById(R.id.tv_title_bar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE + "yw01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theVideoPlayersShareButtonSharesTheVideoAndQqRefusesVideos() throws Exception {
        ConsultDetailActivity detail = openDetail("yw04");
        // The video player's share button is reached by posting ShareConsultEvent on the default
        // EventBus, which opens the same sheet.
        EventBus.getDefault().post(new ShareConsultEvent());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_wechat_friend).performClick();
        Platform.ShareParams shared = Platform.SHARED.get(0);
        assertEquals("宣传片：走进我们的校园", shared.getTitle());
        assertEquals(Platform.SHARE_VIDEO, shared.getShareType());

        EventBus.getDefault().post(new ShareConsultEvent());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_qq).performClick();
        assertEquals("QQ不支持分享视频。", ShadowToast.getTextOfLatestToast());
        // QQ shows a toast and records nothing, so SHARED still holds only the earlier friend
        // share.
        assertEquals(1, Platform.SHARED.size());
    }
}
