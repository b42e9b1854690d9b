/*
 * Checks how NineGridLayoutImpl sizes itself from a list of image URLs. A single image takes a box
 * derived from the width and height written in its URL as "_x" parts, kept between 60dp and 165dp.
 * It gets a text badge when it is very long or animated. Several images fill a grid of 80dp cells.
 * The tests read sizes from the layout params the grid sets and count its children.
 */
package com.module.basis.ui.view.widget.ninegridlayout;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.basis.BasisTestSupport;
import com.module.basis.util.ui.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineGridLayoutImplTest {

    private static final String IMG = "http://img.example/pic";
    private NineGridLayoutImpl grid;
    private int box;

    @Before
    public void setUp() {
        BasisTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        grid = new NineGridLayoutImpl(activity);
        page.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(page);
        // The edge of the single-image box, 165dp, converted to pixels at the test density.
        box = UIUtils.dip2px(165);
    }

    private void show(String... urls) {
        grid.setUrlList(asList(urls));
    }

    private void assertSize(int width, int height) {
        assertEquals(width, grid.getLayoutParams().width);
        assertEquals(height, grid.getLayoutParams().height);
    }

    private String badge() {
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // Returns the badge text when the last child is a TextView, otherwise null.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    @Test
    public void oneImageTakesItsSizeFromTheUrl() {
        // The image is 710 wide and 1200 high, so the height takes the box. With a 165 px box, the
        // width is 710 * 165 / 1200, which truncates to 97.
        show(IMG + "_x710_x1200_x1200/fetch/1");   // tall: 165dp high, width by ratio
        assertSize(710 * box / 1200, box);
        assertEquals(1, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // At 165 px a 1200 by 300 image would be about 41 px high; the 60dp floor raises that.
        show(IMG + "_x1200_x300_x1");              // wide: the short side never below 60dp
        assertSize(box, UIUtils.dip2px(60));

        show(IMG + "_x800_x800_x1");               // square
        assertSize(box, box);

        // A 300 by 2000 image has a ratio of about 6.7, past 2.75:1. Its width stays at the 60dp
        // floor and the long-image badge is added.
        show(IMG + "_x300_x2000_x1");              // taller than the screen and over 2.75:1
        assertSize(UIUtils.dip2px(60), box);
        assertEquals("长图", badge());

        // A .gif URL gets the animated-image badge.
        show(IMG + "_x400_x300_x1.gif");
        assertEquals("动图", badge());

        show(IMG + "/nosize.png");                 // no size: the square box until loaded
        assertSize(box, box);
        // With no size, only the image child exists and there is no badge.
        assertEquals(1, grid.getChildCount());

        show(IMG + "_xmas_xtree_x1.png");          // "_x" parts that are no numbers: as with no size
        assertSize(box, box);
    }

    @Test
    public void manyImagesFillAGridOfAtMostNineAndTapsReportTheirIndex() {
        int cell = UIUtils.dip2px(80);
        show(IMG + "1.png", IMG + "2.png", IMG + "3.png", IMG + "4.png");   // four make a 2x2 grid
        // Two 80dp cells per side plus the 3 px gap between them.
        assertSize(2 * cell + 3, 2 * cell + 3);
        assertEquals(4, grid.getChildCount());

        List<String> twelve = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            twelve.add(IMG + i + ".png");
        }
        grid.setUrlList(twelve);
        // Only the first nine URLs get a view unless the grid is told to show all.
        assertEquals(9, grid.getChildCount());
        assertSize(3 * cell + 6, 3 * cell + 6);

        final List<Object> tapped = new ArrayList<>();
        grid.setNineGridClickListener(new NineGridClickListener() {
            @Override
            public void onClickImage(int i, String url, List<String> urlList) {
                tapped.add(i);
                tapped.add(url);
                tapped.add(urlList.size());
            }
        });
        grid.getChildAt(4).performClick();
        // Child 4 reports index 4, its own URL and the full list of twelve, not just the nine
        // shown.
        assertEquals(asList((Object) 4, IMG + "5.png", 12), tapped);

        grid.setIsShowAll(true);
        grid.setUrlList(twelve);
        assertEquals(12, grid.getChildCount());
        // Twelve images in three columns take four rows, so the height is four cells plus three
        // gaps.
        assertSize(3 * cell + 6, 4 * cell + 9);

        grid.setUrlList(new ArrayList<String>());
        // An empty list hides the grid.
        assertEquals(View.GONE, grid.getVisibility());
    }
}
