/*
 * Opens the web app page activity under Robolectric and checks what it gives its WebView: the URL
 * it loads, the JavaScript bridge registered as "android", and how image limits set through that
 * bridge reach the album picker started by the file chooser. Each test builds a fresh activity
 * through open, which passes the page address in the "openUrl" extra.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.user.activity.PicutreSelectorActivity;
import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServiceActivityTest {

    /**
     * setup runs create, start and resume, so the WebView has already been handed its URL and
     * bridge when the test inspects it.
     */
    static AppServiceActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppServiceActivity.class).putExtra("openUrl", url);
        return Robolectric.buildActivity(AppServiceActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheAppPageWithTheBridgeAndBackCloses() {
        // The teachId in the loaded URL comes from this cached teacher id, which is why the
        // assertion below expects t7.
        CacheFactory.refresSpCache("teacher_id", String.class, "t7");
        AppServiceActivity page = open("http://www.school-portal.example/task/client/my_class.html");
        WebView web = page.findViewById(R.id.wv_scroll);
        // 教师的任务列表带上学校和教师
        assertEquals("http://www.school-portal.example/task/client/my_class.html?schId=999&teachId=t7",
                shadowOf(web).getLastLoadedUrl());
        // The second test casts this same bridge object to JSHook and calls it directly, so it
        // must be registered under "android".
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JSHook);

        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFileChooserTakesThePagesImageTypeAndCount() {
        AppServiceActivity page = open("http://www.school-portal.example/app/album/index.html");
        WebView web = page.findViewById(R.id.wv_scroll);
        JSHook hook = (JSHook) shadowOf(web).getJavascriptInterface("android");
        // 网页：自定义图片(8)，最多 3 张
        hook.setImgCount(8, 3);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The callback does nothing because only the started intent is checked, not the files sent
        // back.
        chrome.onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
            }
        }, null);
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(PicutreSelectorActivity.class.getName(), album.getComponent().getClassName());
        // The extra reads 0 when absent, so getting 3 shows the limit travelled from the bridge to
        // the picker.
        assertEquals(3, album.getIntExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, 0));
    }
}
