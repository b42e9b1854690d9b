/*
 * Tests the profile page, both as seen by a visitor and as its owner. setUp seeds a CAS session
 * for u1001 and writes the login flags into SPCacheUtil, so the app starts signed in as u1001 of
 * type P. open builds the activity with a userId extra. Follow state is checked in the backend's
 * contactFollows collection through follows, and the avatar in mineProfiles through mineHeadUrl.
 * The avatar test chains the home mine tab, an action sheet, an album result, a crop activity and
 * the upload, handing each activity result back with receiveResult.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.basis.BasisTestSupport.WithBackend;
import com.module.basis.util.sp.SPCacheUtil;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cn.leancloud.chatkit.cache.LCIMProfileCache;

import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode lets Bitmap.compress write a real PNG file for the avatar test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfDataActivityTest extends WithBackend {

    @Before
    public void setUp() throws Exception {
        // The session user matches the user_id cached below, so both sides agree on who is signed
        // in.
        backend.collection("casSession").add(JsonParser.parseString("{\"userId\":\"u1001\"}"));
        SPCacheUtil.putBoolean("is_login", true);
        SPCacheUtil.putString("user_id", "u1001");
        SPCacheUtil.putString("user_type", "P");
    }

    private static SelfDataActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfDataActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(SelfDataActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True only for an entry linking userId to collectUserId; entries without collectUserId are
     * skipped instead of throwing.
     */
    private boolean follows(String userId, String collectUserId) {
        for (JsonElement e : backend.collection("contactFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsString().equals(userId) && f.has("collectUserId")
                    && f.get("collectUserId").getAsString().equals(collectUserId)) return true;
        }
        return false;
    }

    @Test
    public void aVisitorSeesTheTeachersProfileAndFollowsThenUnfollows() throws Exception {
        SelfDataActivity page = open("u1002");
        await(() -> text(page, R.id.tvNickName).equals("李四"));
        assertEquals("工号", text(page, R.id.tvNumberText));
        assertEquals("lisi", text(page, R.id.tvNumber));
        // A visitor sees no class row, a visible follow button and an avatar that cannot be
        // tapped.
        assertEquals(View.GONE, page.findViewById(R.id.rl_Class).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvFocus).getVisibility());
        assertTrue(!page.findViewById(R.id.civ_head).isEnabled());
        // Waits for the isCollect query as well as the label, so the "+follow" state comes from
        // the server and not only the layout default.
        await(() -> backend.requests().contains("POST /backend-web/chatCollect/isCollect")
                && text(page, R.id.tvFocus).equals("+关注"));
        assertEquals("+关注", text(page, R.id.tvFocus));

        // Each click toggles the follow, and the backend is checked after each direction.
        page.findViewById(R.id.tvFocus).performClick();
        await(() -> text(page, R.id.tvFocus).equals("√已关注"));
        assertTrue(follows("u1001", "u1002"));

        page.findViewById(R.id.tvFocus).performClick();
        await(() -> text(page, R.id.tvFocus).equals("+关注"));
        assertTrue(!follows("u1001", "u1002"));
    }

    @Test
    public void followOnAProfileThatFailedToLoadIsSent() throws Exception {
        // u1099 is in no contact list, so the profile answers no user and its type stays unknown
        SelfDataActivity page = open("u1099");
        // Waiting for the getUserId request makes the click below happen after the failed profile
        // load, which must still send the follow.
        await(() -> backend.requests().contains("GET /backend-web/manager/getUserId")
                && text(page, R.id.tvFocus).equals("+关注"));
        page.findViewById(R.id.tvFocus).performClick();
        await(() -> follows("u1001", "u1099"));
    }

    @Test
    public void theOwnerChangesTheAvatarFromTheAlbumAndMineShowsItOnReturn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tab_five).performClick();
        // Idling the main looper runs the tab switch before the mine page's name is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> text(home, R.id.tvName).equals("张三"));

        SelfDataActivity page = open("u1001");
        await(() -> text(page, R.id.tvNickName).equals("张三家长"));
        // On one's own profile the follow button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvFocus).getVisibility());

        // 相册里的一张图
        File picture = new File(page.getCacheDir(), "album.png");
        // A 40x30 solid bitmap saved as PNG in the cache dir; its path is returned as the single
        // album selection.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        page.findViewById(R.id.civ_head).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "从相册中选择").performClick();
        // The sheet's album option starts an activity for result; receiveResult answers it with
        // select_result holding one path.
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));

        // 裁剪页（uCrop 替身）裁好后把结果交回
        Intent cropIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        // On failure the assertion message shows UCrop's error from the result intent.
        assertEquals(String.valueOf(com.yalantis.ucrop.UCrop.getError(shadowOf(crop).getResultIntent())), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(page).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // mineHeadUrl turns non-null once the upload finishes and the profile is saved with the
        // new URL.
        await(() -> mineHeadUrl() != null);
        String url = mineHeadUrl();
        assertTrue(backend.requests().contains("POST /backend-web/file/upload"));
        await(() -> LCIMProfileCache.getInstance().getCachedUser("u1001") != null);
        // The chat profile cache must hold the same URL the backend saved.
        assertEquals(url, LCIMProfileCache.getInstance().getCachedUser("u1001").getAvatarUrl());
        // “我的”页收到头像已换的消息后重新加载资料
        await(() -> ParseCacheUtil.getUserInfo() != null
                && url.equals(ParseCacheUtil.getUserInfo().getDatas().getUser().getHeadUrl()));
        assertNotNull(home.findViewById(R.id.civ_photo));
    }

    /** The avatar URL the stand-in now holds for the signed-in user. */
    private String mineHeadUrl() {
        // Returns the first head_url stored for u1001, or null when it is absent or JSON null.
        for (JsonElement e : backend.collection("mineProfiles")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsString().equals("u1001") && p.has("head_url") && !p.get("head_url").isJsonNull()) {
                return p.get("head_url").getAsString();
            }
        }
        return null;
    }
}
