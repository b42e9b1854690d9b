/*
 * Builds the emoji keyboard by hand in a FragmentActivity. setUp empties the shared EmojiStore,
 * saves five packages, puts a ViewPager and a tab strip into the content, and binds a
 * KeyboardPagerAdapter and TabLayoutHelper to them. Pages follow the save order. The one test
 * walks them by position, checking the fragment type and contents each package yields and the
 * favourites click listener. It also checks that a page seen before is handed back as the same
 * fragment, and that refilling from the store after a removal leaves one page less.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiStore;
import com.ixdetec.bqmmsdk.ui.keyboard.DefaultPackageFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFolderFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.RecommendKeyboardFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.StickerFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.TabLayoutHelper;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emoji keyboard as a caller builds it: one pager page and one tab per package the store holds. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPagerAdapterTest {

    /**
     * Prefix for every image path the helpers below build.
     */
    private static final String CDN = "http://emoji-cdn.example/static/bqmm/";

    private FragmentActivity activity;
    private ViewPager pager;
    private LinearLayout tabs;
    private KeyboardPagerAdapter adapter;

    /**
     * Cover, chat icon and preload image all share one path made from the guid.
     */
    static EmojiPackage pack(String guid, String name, String tabType, String isDefault, boolean isEmoji) {
        EmojiPackage p = new EmojiPackage();
        p.setGuid(guid);
        p.setName(name);
        p.setTab_type(tabType);
        p.setIsDefaultPackage(isDefault);
        p.setIs_emoji(isEmoji);
        p.setCover(CDN + guid + ".png");
        p.setChatIcon(CDN + guid + ".png");
        p.setPreload(CDN + guid + ".png");
        return p;
    }

    /**
     * One Emoji per text, with codes in argument order: emojis("x", "a", "b") gives codes x-0 and
     * x-1, all pointing at the same image.
     */
    static List<Emoji> emojis(String guid, String... texts) {
        List<Emoji> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            list.add(new Emoji(guid, guid + "-" + i, texts[i], CDN + "rabbit.png"));
        }
        return list;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BQMM.getInstance().initConfig(activity, "bqmm-demo-app", "demo-secret-7f3a");
        EmojiStore store = EmojiStore.getInstance();
        // The store is a singleton kept between tests, so every earlier package is removed before
        // the five below are saved.
        for (EmojiPackage p : store.getPackages()) {
            store.removePackage(p.getGuid());
        }
        // Tab type 0 with no emojis of its own; its page lists the recommend packages set on the
        // adapter instead.
        store.savePackage(pack("recommend", "推荐", "0", "1", false), new ArrayList<Emoji>());
        // The only package whose default flag is 0; it becomes the DefaultPackageFragment at
        // position 1.
        store.savePackage(pack("default-face", "默认", "2", "0", true), emojis("default-face", "微笑", "大哭", "点赞"));
        store.savePackage(pack("pkg-face", "小黄脸", "2", "1", true), emojis("pkg-face", "坏笑", "再见"));
        store.savePackage(pack("pkg-rabbit", "兔兔日常", "2", "1", false), emojis("pkg-rabbit", "早安", "晚安", "加油"));
        // Tab type 1 is shown at position 4 as an EmojiFolderFragment.
        store.savePackage(pack("favourite", "收藏", "1", "1", false), emojis("favourite", "收藏的兔兔"));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(activity);
        // Fragments are added to their container by view id, so the pager needs one.
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        tabs = new LinearLayout(activity);
        root.addView(tabs);
        activity.setContentView(root);

        adapter = new KeyboardPagerAdapter(activity.getSupportFragmentManager(), 1, activity);
        adapter.setPackages(store.getPackages());
        adapter.setRecommendPackages(Arrays.asList(pack("pkg-panda", "熊猫上课", "2", "1", false), pack("pkg-exam", "逢考必过", "2", "1", false)));
        pager.setAdapter(adapter);
        TabLayoutHelper.bindTabs(tabs, adapter.getCount(), adapter);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls without animation and idles so the pager has added the page, then asks the adapter
     * for the fragment at that position.
     */
    private Fragment show(int position) {
        pager.setCurrentItem(position, false);
        idle();
        return (Fragment) adapter.instantiateItem(pager, position);
    }

    @SuppressWarnings("unchecked")
    private ImageView tabIcon(int position) {
        View tab = tabs.getChildAt(position);
        return tab.findViewById(((Map<String, Integer>) tab.getTag()).get("tabItemImageView"));
    }

    @Test
    public void fillsOnePagePerStoredPackageAndRebuildsWhenOneIsGone() {
        assertEquals(5, adapter.getCount());
        assertEquals(5, tabs.getChildCount());
        assertNotNull(tabIcon(0).getDrawable()); // bundled recommend icon
        assertNotNull(tabIcon(1).getDrawable()); // bundled default-package icon

        ListView recommend = (ListView) ((RecommendKeyboardFragment) show(0)).getView();
        // The recommend page lists the two packages given to setRecommendPackages, in that order.
        assertEquals(2, recommend.getAdapter().getCount());
        assertEquals("熊猫上课", ((EmojiPackage) recommend.getAdapter().getItem(0)).getName());

        Fragment defaults = show(1);
        assertTrue(defaults instanceof DefaultPackageFragment);
        GridView defaultGrid = (GridView) defaults.getView();
        assertEquals(7, defaultGrid.getNumColumns());
        assertEquals(4, defaultGrid.getAdapter().getCount()); // three emojis and the delete key
        // The extra entry sits after the emojis, at index 3.
        assertEquals("delete_flag", ((Emoji) defaultGrid.getAdapter().getItem(3)).getEmoCode());

        assertTrue(show(2) instanceof EmojiFragment);
        Fragment rabbit = show(3);
        assertEquals(StickerFragment.class, rabbit.getClass());
        GridView stickers = (GridView) rabbit.getView();
        // One cell per emoji, with no extra delete entry on a sticker page.
        assertEquals(3, stickers.getAdapter().getCount());
        EmojiItemView first = (EmojiItemView) stickers.getAdapter().getView(0, null, stickers);
        // The item view's second child holds the emoji's text.
        assertEquals("早安", ((TextView) first.getChildAt(1)).getText().toString());

        final List<Emoji> clicked = new ArrayList<>();
        adapter.setEmojiListener(clicked::add);
        adapter.notifyDataSetChanged();
        idle();
        GridView favourites = (GridView) ((EmojiFolderFragment) show(4)).getView();
        // performItemClick with a null view still calls the grid's item click listener for
        // position 0, and the clicked Emoji is expected to reach the listener set on the adapter.
        favourites.performItemClick(null, 0, 0);
        assertEquals("收藏的兔兔", clicked.get(0).getEmoText());

        // pages that left the pager are kept and handed back for their package
        assertSame(defaults, show(1));

        // a package deleted from the store: the pager refilled from the store has one page less
        EmojiStore.getInstance().removePackage("pkg-face");
        adapter.setPackages(EmojiStore.getInstance().getPackages());
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(4, adapter.getCount());
        // With the face package gone, the rabbit stickers move up to position 2.
        assertEquals(StickerFragment.class, show(2).getClass());
    }
}
