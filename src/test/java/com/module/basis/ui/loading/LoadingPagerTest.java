/*
 * Exercises LoadingPager's switch between its loading, error, empty and success pages. setUp
 * subclasses the pager so that load() counts its calls and returns the next result queued by the
 * test. Once the queue is empty it returns null, which the pager shows as an error. The success
 * page is a plain TextView so a test can spot it. Each test waits with BasisTestSupport.awaitIdle
 * until the expected page is the only visible child.
 */
package com.module.basis.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.module.basis.BasisTestSupport;
import com.module.basis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadingPagerTest {

    /**
     * Thread-safe types are used because load() may run off the test thread; tests queue a result
     * before each load they trigger.
     */
    private final Queue<LoadingPager.LoadResult> results = new ConcurrentLinkedQueue<>();
    private final AtomicInteger loads = new AtomicInteger();
    private LoadingPager pager;
    private View loading, error, empty;

    @Before
    public void setUp() {
        BasisTestSupport.init();
        pager = new LoadingPager(RuntimeEnvironment.getApplication()) {
            @Override
            public View createLoadView() {
                return new TextView(getContext());
            }

            @Override
            public LoadResult load() {
                loads.incrementAndGet();
                return results.poll();
            }
        };
        // Right after construction the pager holds three children in this order: loading, error,
        // empty.
        loading = pager.getChildAt(0);
        error = pager.getChildAt(1);
        empty = pager.getChildAt(2);
    }

    /** The one child of the pager that is visible, or null when none or several are. */
    private View shown() {
        View visible = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                if (visible != null) return null;
                visible = pager.getChildAt(i);
            }
        }
        return visible;
    }

    @Test
    public void successReplacesTheOtherPagesAndIsNotLoadedAgain() throws Exception {
        assertSame(loading, shown());
        results.add(LoadingPager.LoadResult.SUCCESSED);
        pager.show();

        // On success the pager drops its other pages, leaving just the success view.
        BasisTestSupport.awaitIdle(() -> pager.getChildCount() == 1 && shown() instanceof TextView);
        pager.show();   // after a success this only refreshes
        assertTrue(shown() instanceof TextView);
        // Only the first show() called load().
        assertEquals(1, loads.get());
    }

    @Test
    public void forceReloadAfterASuccessShowsLoadingAgainThenTheError() throws Exception {
        results.add(LoadingPager.LoadResult.SUCCESSED);
        pager.show();
        BasisTestSupport.awaitIdle(() -> shown() instanceof TextView);

        pager.forceReload();   // this load gives null, an error
        BasisTestSupport.awaitIdle(() -> shown() == error);
        // After the reload the pager is back to three children.
        assertEquals(3, pager.getChildCount());
    }

    @Test
    public void failedLoadShowsErrorAndReloadButtonsLoadAgain() throws Exception {
        pager.show();   // load gives null, which counts as an error
        BasisTestSupport.awaitIdle(() -> shown() == error);

        results.add(LoadingPager.LoadResult.EMPTY);
        // The rv_reload button on the error page starts a new load, which takes the EMPTY result
        // queued just before it.
        error.findViewById(R.id.rv_reload).performClick();
        BasisTestSupport.awaitIdle(() -> shown() == empty);

        results.add(LoadingPager.LoadResult.SUCCESSED);
        empty.findViewById(R.id.rv_reload).performClick();
        BasisTestSupport.awaitIdle(() -> shown() instanceof TextView);
        // There was one load for the first show() and one for each reload click.
        assertEquals(3, loads.get());
    }
}
