/*
 * Tests the guide overlay that GuideShaderUtils adds over an activity: a GuideShaderView placed in
 * the content frame. The overlay dims the page, leaves the chosen control clear and shows a guide
 * image beside it. setUp lays out a page whose only child is a fixed 200 by 100 control. The
 * native graphics mode lets the overlay be drawn to a bitmap so single pixels can be read. Time
 * moves forward by idling the main looper for a set number of milliseconds.
 */
package com.module.basis.ui.shaderView.shaderUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.basis.BasisTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideShaderUtilsTest {

    /**
     * addItenGuideView finds the page to cover by this id.
     */
    private static final int PAGE = 0x7f7f0001;
    private Activity activity;
    private ViewGroup content;
    private TextView target;

    @Before
    public void setUp() {
        BasisTestSupport.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        page.setId(PAGE);
        target = new TextView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        lp.setMargins(40, 300, 0, 0);
        page.addView(target, lp);
        activity.setContentView(page);
        content = activity.findViewById(android.R.id.content);
        // Runs the pending layout so the control is at its final position before a test starts.
        idle(0);
    }

    @After
    public void tearDown() {
        // The finish listener is held statically, so it is cleared after each test.
        GuideShaderUtils.removeOnShaderFinishListener();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void overlayDimsThePageAroundTheHighlightAndTapDismissesIt() {
        AtomicInteger finished = new AtomicInteger();
        GuideShaderUtils.setOnShaderFinishListener(finished::incrementAndGet);
        GuideShaderUtils.addItenGuideView(activity, PAGE, target, false, 0, android.R.drawable.btn_star_big_on, 0);

        // The overlay is added after the page, as the content frame's second child.
        View shader = content.getChildAt(1);
        assertTrue(shader instanceof GuideShaderView);
        shader.performClick();   // no effect while fading in
        idle(500);
        // After the 500 ms fade-in the overlay is fully opaque, and clicks take effect from then
        // on.
        assertEquals(1f, shader.getAlpha(), 0.01f);

        Bitmap shot = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        shader.draw(new Canvas(shot));   // the control spans x 40-240, y 300-400
        assertEquals(0xC3, Color.alpha(shot.getPixel(140, 240)));   // dimmed above
        assertTrue(Color.alpha(shot.getPixel(140, 350)) < 0x80);     // the control shows through
        assertTrue(Color.red(shot.getPixel(140, 410)) > 0x80);       // guide image below it

        shader.performClick();
        idle(500);
        // The second click fades the overlay out and removes it, then calls the finish listener
        // once.
        assertNull(shader.getParent());
        assertEquals(1, finished.get());
    }

    @Test
    public void nothingIsAddedForAMissingRootOrAControlOffScreen() {
        // No view has this id, so nothing is added.
        GuideShaderUtils.addItenGuideView(activity, 0x7f7f0002, target, false, 0, 0, 0);
        ((FrameLayout.LayoutParams) target.getLayoutParams()).topMargin = 2000;
        // Moving the control 2000 px down puts it below the screen, so after layout the second
        // call adds nothing either.
        target.requestLayout();
        idle(100);
        GuideShaderUtils.addItenGuideView(activity, PAGE, target, false, 0, 0, 0);
        // Only the page is left in the content frame.
        assertEquals(1, content.getChildCount());
    }
}
