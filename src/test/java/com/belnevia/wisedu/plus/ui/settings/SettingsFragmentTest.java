/*
 * Robolectric tests of the settings screen against the test backend. They cover cache size and
 * clearing, the version check through SystemManager and UpdateHelper's dialog, download and
 * install, and which rows guests and logged-in users see. Each test opens the screen with
 * openSettings, logging in first when a user is needed, and drives it by clicking its rows. It
 * uses waitUntil for work that finishes on other threads, then asserts on views, stored
 * preferences, toasts, started activities and the requests the backend recorded.
 */
package com.belnevia.wisedu.plus.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.user.activity.AboutActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.belnevia.wisedu.campus.manager.LoginSupport.login;
import static com.belnevia.wisedu.campus.manager.LoginSupport.openSettings;
import static com.module.basis.BasisTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends WithBackend {

    private static String text(ContainerActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static File fill(File dir, int kb) throws Exception {
        // The directory is created first so the write cannot fail for a missing parent.
        dir.mkdirs();
        File file = new File(dir, "cached.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes kb × 1024 zero bytes, so 1024 gives a 1 MiB file.
            out.write(new byte[kb * 1024]);
        }
        return file;
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenZero() throws Exception {
        login("zhangsan", "123456");
        File photo = fill(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), 1024);
        File audio = fill(new File(JSHook.AUDIO_SAVE_DIR), 1024);
        ContainerActivity settings = openSettings();
        // Two 1 MiB files make 2.0 MB; the pattern accepts 2.00 to 2.09MB so small files already
        // in the cache do not break it, and the failure message shows the actual text.
        assertTrue(text(settings, R.id.cacheSizeTxt), text(settings, R.id.cacheSizeTxt).matches("2\\.0\\dMB"));

        settings.findViewById(R.id.rl_clear).performClick();
        // Clearing finishes off the main thread, so the text is awaited; the cleared size uses a
        // different format, "0.0M".
        waitUntil(() -> "0.0M".equals(text(settings, R.id.cacheSizeTxt)));
        assertEquals("0.0M", text(settings, R.id.cacheSizeTxt));
        // The files themselves are deleted from both directories, not just the shown size reset.
        assertFalse(photo.exists());
        assertFalse(audio.exists());
    }

    @Test
    public void leavingBeforeTheClearingIsShownDoesNotCrash() throws Exception {
        // The clearing runs to its end on its own thread within the click; its result waits on the main looper.
        overrideExecutor(task -> {
            Thread clearing = new Thread(task);
            clearing.start();
            try {
                clearing.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        ContainerActivity settings = openSettings();
        settings.findViewById(R.id.rl_clear).performClick();
        settings.getSupportFragmentManager().beginTransaction()
                .remove(settings.getSupportFragmentManager().findFragmentById(R.id.container)).commitNow();
        // Draining the main looper delivers the clearing's result to the removed fragment; the
        // test passes if that does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
        ContainerActivity settings = openSettings();
        View marker = settings.findViewById(R.id.rl_version_new);
        // The new-version marker starts hidden.
        assertEquals(View.GONE, marker.getVisibility());
        settings.findViewById(R.id.rl_version).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title is UpdateHelper's "发现新版本 " followed by the version the backend serves, and the
        // message is that version's content.
        assertEquals("发现新版本 1.2.0", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("新增身份切换"));
        assertEquals(View.VISIBLE, marker.getVisibility());
        // The default true means the check must have written false for this to pass.
        assertFalse(CacheFactory.loadSpCache("is_newest", boolean.class, true));

        // Confirming starts the download, and the finished package is then opened through an
        // install intent.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package was fetched from the path in the backend's download URL.
        assertTrue(backend.requests().contains("GET /static/settings/app.apk"));
    }

    @Test
    public void aFailedDownloadIsShownAndNothingIsInstalled() throws Exception {
        // Pointing the newest version at a file the backend lacks makes the download fail.
        backend.collection("appVersions").get(0).getAsJsonObject()
                .addProperty("downloadUrl", "http://www.campus-portal.example/static/settings/missing.apk");
        ContainerActivity settings = openSettings();
        settings.findViewById(R.id.rl_version).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // No install intent is started after a failed download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void currentVersionIsNotOfferedAgain() throws Exception {
        JsonObject latest = backend.collection("appVersions").get(0).getAsJsonObject();
        // Giving the backend's version the installed versionName makes the check find nothing new.
        latest.addProperty("version", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        ContainerActivity settings = openSettings();
        settings.findViewById(R.id.rl_version).performClick();
        waitUntil(() -> backend.requests().contains("GET /news-web/version/getAppVersionBySchId"));
        // The default false means true must have been written by the check.
        waitUntil(() -> CacheFactory.loadSpCache("is_newest", boolean.class, false));
        assertTrue(CacheFactory.loadSpCache("is_newest", boolean.class, false));
        // No dialog is offered, and the marker stays hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_version_new).getVisibility());

        // without a marker view to set, the check still stores that this is the newest version
        CacheFactory.refresSpCache("is_newest", boolean.class, false);
        // is_newest was reset just before, so the wait below passes only once this call stores
        // true again.
        SystemManager.getInstance().checkVersion(settings, false, null);
        waitUntil(() -> CacheFactory.loadSpCache("is_newest", boolean.class, false));
        assertTrue(CacheFactory.loadSpCache("is_newest", boolean.class, false));
    }

    @Test
    public void guestSeesNoAccountRowsAndCanOpenAbout() throws Exception {
        ContainerActivity settings = openSettings();
        // A guest sees neither the account rows nor the logout row.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_need_login).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_logout).getVisibility());
        settings.findViewById(R.id.rl_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building AboutActivity from the started intent checks that the screen actually opens.
        assertNotNull(Robolectric.buildActivity(AboutActivity.class, about).setup().get());
    }

    @Test
    public void teacherDoesNotGetTheIdentitySwitch() throws Exception {
        // A teacher sees the account rows and binding, but not the identity switch.
        login("lisi", "654321");
        ContainerActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_need_login).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_change_user).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_account_bind).getVisibility());
    }
}
