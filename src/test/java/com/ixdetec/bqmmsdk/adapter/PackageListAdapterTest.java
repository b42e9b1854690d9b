/*
 * Drives PackageListAdapter inside a real ListView of a Robolectric activity, with the EmojiStore
 * emptied and refilled with three packages before each test. The delete test clicks a row's delete
 * button and pumps the main looper until the adapter's package list shrinks. It then checks that
 * list, the store, the files on disk, the quick-emoji map and one local broadcast. The row test
 * clicks a package row, reads the intent the adapter started and builds the detail activity from
 * it.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiStore;
import com.ixdetec.bqmmsdk.ui.store.EmojiPackageDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ixdetec.bqmmsdk.adapter.KeyboardPagerAdapterTest.emojis;
import static com.ixdetec.bqmmsdk.adapter.KeyboardPagerAdapterTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My emoji packages" as a caller shows it: the store's packages in a list with delete buttons and detail rows. */
@RunWith(RobolectricTestRunner.class)
public class PackageListAdapterTest {

    private FragmentActivity activity;
    private EmojiStore store;
    /**
     * The same list object handed to the adapter, so removals the adapter makes show up here; the
     * delete test watches its size to know the background removal has finished.
     */
    private List<EmojiPackage> packages;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BQMM.getInstance().initConfig(activity, "bqmm-demo-app", "demo-secret-7f3a");
        store = EmojiStore.getInstance();
        // Empties the store so each test starts from exactly the three packages below, whatever an
        // earlier test left behind.
        for (EmojiPackage p : store.getPackages()) {
            store.removePackage(p.getGuid());
        }
        // Saved in this order, and the tests expect getPackages to keep it: row 1 is pkg-face and
        // row 2 is pkg-rabbit, after the header row.
        store.savePackage(pack("pkg-face", "小黄脸", "2", "1", true), emojis("pkg-face", "坏笑", "再见"));
        store.savePackage(pack("pkg-rabbit", "兔兔日常", "2", "1", false), emojis("pkg-rabbit", "早安", "晚安", "加油"));
        store.savePackage(pack("pkg-exam", "逢考必过", "2", "1", false), emojis("pkg-exam", "必过"));

        packages = store.getPackages();
        list = new ListView(activity);
        list.setAdapter(new PackageListAdapter(packages, activity));
        activity.setContentView(list);
        // Lets the ListView lay out its rows, so getChildAt returns row views for the clicks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Row 0 is a header read as a plain TextView, so package rows start at 1; the delete button is
     * the third child of the row's first child.
     */
    private Button deleteButton(int row) {
        ViewGroup wrapper = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(0);
        return (Button) wrapper.getChildAt(2);
    }

    /**
     * Creates an empty file in dir, making the directory first; the assertions fail the test if
     * the file already exists or cannot be made.
     */
    private static File touch(File dir, String name) throws Exception {
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File f = new File(dir, name);
        assertTrue(f.createNewFile());
        return f;
    }

    @Test
    public void deletingAPackageClearsItsFilesStoreAndQuickEmojisAndTellsTheKeyboard() throws Exception {
        assertEquals("我的表情", ((TextView) list.getChildAt(0)).getText().toString());
        // One header plus three packages gives 4.
        assertEquals(4, list.getAdapter().getCount());
        // Files of pkg-face in both the files dir and the cache dir, plus one of pkg-rabbit that
        // must survive the deletion.
        File faceFiles = touch(new File(activity.getFilesDir(), "mmemoji_cache/pkg-face"), "0.png");
        File faceGifs = touch(new File(activity.getCacheDir(), "bqmm_gif/pkg-face"), "0.gif");
        File rabbitFiles = touch(new File(activity.getFilesDir(), "mmemoji_cache/pkg-rabbit"), "0.png");
        Emoji quick = store.getEmojisByGuid("pkg-face").get(0);
        Emoji other = new Emoji("other", "other-0", "别的", null);
        // One emoji of the deleted package and one unrelated emoji, keyed by emoji code, so the
        // test can tell a targeted removal from a clear of the whole map.
        BQMM.getInstance().getmQuickEmojis().put(quick.getEmoCode(), quick);
        BQMM.getInstance().getmQuickEmojis().put(other.getEmoCode(), other);
        final List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("notification_package"));

        // The removal runs behind a progress dialog and finishes later, so the loop sleeps and
        // advances the main looper until the list drops from 3, giving up after 100 rounds.
        deleteButton(1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        for (int i = 0; i < 100 && packages.size() == 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // With pkg-face gone, pkg-rabbit moves to index 0 and the adapter counts header plus two,
        // 3.
        assertEquals(2, packages.size());
        assertEquals("pkg-rabbit", packages.get(0).getGuid());
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(progress.isShowing());
        assertEquals(2, store.getPackages().size());
        assertTrue(store.getEmojisByGuid("pkg-face").isEmpty());
        assertFalse(faceFiles.getParentFile().exists());
        assertFalse(faceGifs.getParentFile().exists());
        assertTrue(rabbitFiles.exists());
        assertFalse(BQMM.getInstance().getmQuickEmojis().containsKey(quick.getEmoCode()));
        assertTrue(BQMM.getInstance().getmQuickEmojis().containsKey(other.getEmoCode()));
        // Exactly one broadcast on the notification_package action, carrying the remove action and
        // the removed guid.
        assertEquals(1, heard.size());
        assertEquals("packagechange_action_remove", heard.get(0).getStringExtra("packagechange_action"));
        assertEquals("pkg-face", heard.get(0).getStringExtra("packagechange_content"));
    }

    @Test
    public void tappingARowOpensThePackageDetail() {
        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiPackageDetail.class.getName(), next.getComponent().getClassName());
        EmojiPackage chosen = (EmojiPackage) next.getSerializableExtra("EmojiPackages");
        assertEquals("pkg-rabbit", chosen.getGuid());
        assertEquals("1", packages.get(1).getDownstate());

        // Built from the very intent the adapter started, so it reads the serialized package
        // extra; its title shows the package name and its grid holds that package's three emojis.
        EmojiPackageDetail detail = Robolectric.buildActivity(EmojiPackageDetail.class, next).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("兔兔日常", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals(3, ((GridView) root.getChildAt(2)).getAdapter().getCount());
    }
}
