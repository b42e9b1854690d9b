/*
 * Drives the group info page of chat group conv-701 as the signed-in teacher against the served
 * backend: renaming the group, listing its members, opening its notices and replacing its avatar
 * through album pick, crop and upload. Each test starts from openInfo, then follows the
 * ContainerActivity screens the page starts and hands back activity results by hand where the app
 * waits for them. Changes are checked in the backend's contactGroups collection and in its request
 * log.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.todayschool.view.ContactsTestSupport.AsTeacher;
import com.belnevia.wisedu.user.activity.PicutreSelectorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.app;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.awaitText;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.click;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.follow;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.shows;
import static com.belnevia.wisedu.todayschool.view.ContactsTestSupport.tapDialog;
import static com.module.basis.BasisTestSupport.run;
import static com.module.basis.BasisTestSupport.waitUntil;
import static com.module.basis.BasisTestSupport.download;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric really decode and encode bitmaps, which the crop step in
 * the avatar test works on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupInfoActivityTest extends AsTeacher {

    /**
     * The request-log entry of a group update; the blank-name case checks that it never appears.
     */
    private static final String UPDATE = "POST /backend-web/chatGroup/updateGroup";

    /** The group info page as the group chat's title bar opens it. */
    private GroupInfoActivity openInfo() throws Exception {
        // Waiting for the group name means the first detail request has returned, so every test
        // starts from a filled page.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(app(), GroupInfoActivity.class).putExtra("tribe_id", "conv-701").putExtra("isRead", false))
                .setup().get();
        assertTrue(awaitText(info, "初一1班家校群"));
        return info;
    }

    /**
     * Counts getById requests in the backend's log; a count of 2 or more after the avatar change
     * shows the page read the details again after its first load.
     */
    private long details() {
        return backend.requests().stream().filter(r -> r.endsWith("chatGroup/getById")).count();
    }

    /**
     * The first contactGroups record as JSON text, which the tests search for the opened group's
     * field values.
     */
    private String group() {
        return backend.collection("contactGroups").get(0).toString();
    }

    @Test
    public void showsTheGroupRenamesItAndListsItsMembers() throws Exception {
        GroupInfoActivity info = openInfo();
        assertTrue(shows(info, "5人"));

        click(info, R.id.rl_group_name);
        ContainerActivity rename = follow(info, ContainerActivity.class);
        EditText name = rename.findViewById(R.id.et_group_name);
        assertEquals("初一1班家校群", name.getText().toString());
        // A name of spaces only must be rejected on the screen itself: the error is shown and no
        // update request reaches the backend.
        name.setText("  ");
        click(rename, R.id.bt_save);
        assertTrue(shows(rename, "群名称不能为空"));
        assertFalse(backend.requests().contains(UPDATE));

        name.setText("初一1班家长群");
        click(rename, R.id.bt_save);
        // The rename screen finishes once the save has gone through, so waiting for that comes
        // before reading the changed record.
        waitUntil(rename::isFinishing);
        assertTrue(group().contains("\"nameGroup\":\"初一1班家长群\""));
        assertTrue(awaitText(info, "初一1班家长群"));

        click(info, R.id.rl_group_members);
        ContainerActivity members = follow(info, ContainerActivity.class);
        // Gives the members request time to return before the five names are looked for.
        run(300);
        for (String member : new String[]{"张明", "李华", "陈小明妈妈", "林小红爸爸", "陈小明"}) {
            assertTrue(member, shows(members, member));
        }
    }

    @Test
    public void noticesOpenTheGroupsNoticePage() throws Exception {
        GroupInfoActivity info = openInfo();
        // The dot is visible before the notice row is tapped and gone after, once the notice page
        // has been started.
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.tv_notice_dot).getVisibility());
        click(info, R.id.rl_group_notice);
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(AppServiceActivity.class.getName(), page.getComponent().getClassName());
        // The notice page address carries the group id as classId.
        assertTrue(page.getStringExtra("openUrl").endsWith("group_list.html?&classId=conv-701"));
        assertEquals(android.view.View.GONE, info.findViewById(R.id.tv_notice_dot).getVisibility());
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedUploadedAndBecomesTheGroupsAvatar() throws Exception {
        GroupInfoActivity info = openInfo();
        click(info, R.id.rl_group_head);
        ContainerActivity head = follow(info, ContainerActivity.class);
        click(head, R.id.btChoose);
        // Choosing the album in the dialog starts the picker for a result, which the test then
        // answers as the picker would.
        tapDialog("从相册中选择");

        ShadowActivity shadow = shadowOf(head);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PicutreSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        File picture = new File(app().getCacheDir(), "album.png");
        // A real PNG is copied in so the cropper has an image to decode; Files.copy throws if
        // album.png already exists.
        Files.copy(Paths.get("stubs/backend/static/contacts/upload.png"), picture.toPath());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The picker answers with the chosen paths in the "select_result" list extra.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Running the crop screen through setup is enough for it to set RESULT_OK, and its result
        // intent is handed back to the avatar screen as the crop result.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // 群头像的地址送回的是裁好的那张图
        waitUntil(() -> group().contains("headUrl\":\"http://www.school-portal.example/static/uploads/"));
        // UCrop.getOutput reads the output Uri from the crop result; the uploaded URL must end
        // with that file's name and the downloaded bytes must equal the cropped file, so the album
        // original was not what got uploaded.
        File cropped = new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
        String headUrl = backend.collection("contactGroups").get(0).getAsJsonObject().get("headUrl").getAsString();
        assertTrue(headUrl.endsWith("/" + cropped.getName()));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(headUrl));
        // Changing the avatar must leave the group name as it was.
        assertTrue(group().contains("\"nameGroup\":\"初一1班家校群\""));
        assertTrue(awaitText(head, "修改群头像成功"));
        // 群信息页重新读取群详情
        waitUntil(() -> details() >= 2);
        assertTrue(details() >= 2);
    }
}
