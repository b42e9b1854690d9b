package com.module.basis.ui.view.widget;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tiles of MutilImageView: their slots within the max width, and a new item count on a laid-out view. */
@RunWith(RobolectricTestRunner.class)
public class MutilImageViewTest {

    private static void layout(MutilImageView view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void threeTilesWrapWithinTheMaxWidthAndAShrunkCountIsLaidOutAgain() {
        MutilImageView view = new MutilImageView(RuntimeEnvironment.getApplication());
        view.addItems(4);
        view.setAllItemNum(3);
        view.setLimitWidth(202);
        layout(view, 400);
        // tiles of 100 (gap 2 px at mdpi): the third goes under the second, inside the 202 px canvas
        View third = view.getChildAt(2);
        assertEquals(102, third.getLeft());
        assertEquals(102, third.getTop());

        view.setAllItemNum(1);
        assertTrue(view.isLayoutRequested());
        layout(view, 400);
        assertEquals(202, view.getMeasuredHeight());
        assertEquals(0, view.getChildAt(2).getWidth());
    }
}
