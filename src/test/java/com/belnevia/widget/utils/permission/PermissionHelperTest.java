/*
 * Robolectric tests that drive the camera permission flow from the avatar sheet of a profile page,
 * and check the FileProvider that hands out update packages. setUp marks a user as logged in and
 * builds the profile activity. askForCamera taps the avatar, picks the photo option and builds the
 * permission activity that this starts. answer feeds a grant or a denial back into that activity.
 * Each test then checks the dialog, toast or intent that follows.
 */
package com.belnevia.widget.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.view.activity.SelfDataActivity;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.module.basis.BasisTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private SelfDataActivity page;

    @Before
    public void setUp() {
        // The login entries are written first, so they are in place when the activity's setup
        // runs.
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", "u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfDataActivity.class).putExtra("userId", "u1001");
        page = Robolectric.buildActivity(SelfDataActivity.class, intent).setup().get();
    }

    private static void tap(Dialog dialog, String text) {
        // A text match may land on an inner label, so the loop climbs through parents until a
        // clickable view is found to take the click.
        View v = withText(dialog.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Idling runs the handler messages queued by the click before the caller checks any
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 拍照 on the avatar sheet and opens the permission screen it starts. */
    private PermissionUtils.PermissionActivity askForCamera() {
        page.findViewById(R.id.civ_head).performClick();
        tap(ShadowDialog.getLatestDialog(), "拍照");
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // start.
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, asked).setup().get();
    }

    private static void answer(Activity screen, int result) {
        String[] camera = {Manifest.permission.CAMERA};
        // Granting in the shadow application first makes later permission checks agree with the
        // result passed below; a denial leaves the permission ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // Reuses the request code the screen actually asked with, so its result handler recognises
        // the reply.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, camera, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeniedPermissionShowsTheRationaleThenTheGrantRunsTheAction() {
        // With rationale enabled, the screen shows its explanation dialog before the system
        // request is made.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionUtils.PermissionActivity screen = askForCamera();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertNotNull(withText(rationale.getWindow().getDecorView(), "需要相机权限，确定开启吗?"));
        tap(rationale, "确定");
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertTrue(screen.isFinishing());
        // 允许后才去拍照（这里没有相机应用）
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPermissionDeniedForGoodOffersTheAppSettings() {
        // No rationale is set here, so the denial leads to the dialog that points to the system
        // settings.
        PermissionUtils.PermissionActivity screen = askForCamera();
        answer(screen, PackageManager.PERMISSION_DENIED);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotNull(withText(settings.getWindow().getDecorView(), "您已禁止智慧校园调用相机权限，需在系统设置中重新开启，现在去开启吗？"));
        tap(settings, "确定");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirming must open this app's details screen, which is identified by a package: data
        // URI built from the page's package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:" + page.getPackageName(), open.getDataString());
    }

    @Test
    public void theApkFileProviderHandsOutTheDownloadedPackage() throws Exception {
        // The file sits under cache/update, which matches the cache path segment of the content
        // URI expected below.
        File apk = new File(page.getCacheDir(), "update/update.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // 1234 zero bytes give a known length for the SIZE column checked at the end.
            out.write(new byte[1234]);
        }
        // FileProvider 按授权名缓存目录（一个进程一次），测试之间要清掉
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The authority is the package name plus .fileprovider; the URI maps the cache directory
        // to the cache path segment.
        Uri uri = FileProvider.getUriForFile(page, page.getPackageName() + ".fileprovider", apk);
        assertEquals("content://com.ixsalio.cpdaily.ahjsyz.fileprovider/cache/update/update.apk", uri.toString());
        // The .apk extension resolves to the Android package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", page.getContentResolver().getType(uri));
        // A null projection makes the provider return its default columns, display name and size.
        try (Cursor c = page.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("update.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(1234, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
