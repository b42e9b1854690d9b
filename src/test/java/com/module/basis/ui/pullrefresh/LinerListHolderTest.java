/*
 * Drives LinerListHolder with a stub page source, the pages map, and records each page index the
 * holder requests. open() attaches the holder's root view to an activity, waits for the adapter
 * and lays the view out so the footer text can be found. loadMore() triggers a load the way a
 * scroll to the end does and waits for the footer to change. The tests expect a further page only
 * after a full page, which is ten rows unless setDataCount changes it, and the all-loaded footer
 * once a page comes back short.
 */
package com.module.basis.ui.pullrefresh;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.module.basis.BasisTestSupport;
import com.module.basis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class LinerListHolderTest {

    /** One list row: a text view showing its item. */
    static class Row extends BaseViewHolder<String> {
        /**
         * Each row is a plain TextView built in code, so refreshView can cast the root view to
         * TextView.
         */
        @Override protected View inflateView(int layoutId) { return new TextView(RuntimeEnvironment.getApplication()); }
        @Override protected int getViewLayoutResId() { return 0; }
        @Override public void refreshView() { ((TextView) mHolderRootView).setText(data); }
        @Override protected void initAfterInflate() { }
    }

    /**
     * Pages served by index. Both collections are thread-safe so they can be shared with whichever
     * thread runs doLoadMoreTask.
     */
    private final Map<Integer, List<String>> pages = new ConcurrentHashMap<>();
    /**
     * Every requested page index, in order. The tests compare it to the expected list to rule out
     * extra or repeated requests.
     */
    private final List<Integer> asked = Collections.synchronizedList(new ArrayList<Integer>());
    private LinerListHolder<String> holder;
    private View root;
    private TextView footer;

    @Before
    public void setUp() {
        BasisTestSupport.init();
        holder = new LinerListHolder<String>() {
            @Override
            protected BaseViewHolder getListItemHolder() {
                return new Row();
            }

            @Override
            protected List doLoadMoreTask(int indexPage) {
                asked.add(indexPage);
                return pages.get(indexPage);
            }
        };
    }

    /** Shows the list in a page and waits for the first page. */
    private void open() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = holder.getRootView();
        activity.setContentView(root);
        // The adapter exists only after the first page load, so the test waits for it rather than
        // assuming it is there.
        BasisTestSupport.awaitIdle(() -> holder.mAdapter != null);
        // Layout binds the rows, including the footer row, so findViewById can reach the footer
        // text.
        layout();
        footer = root.findViewById(R.id.pull_to_refresh_text);   // one footer row, reused
    }

    private void layout() {
        // Runs pending main-looper tasks first, so posted adapter updates are applied before
        // measuring at a fixed 480 by 4000 size.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Asks for more as a scroll to the end does, and waits until the footer leaves "loading more". */
    private void loadMore() throws Exception {
        holder.loadingRecyclerView(2);
        // The footer shows the loading text as soon as loadingRecyclerView returns, as the first
        // test checks. Waiting for that text to change therefore waits for the load to finish.
        BasisTestSupport.awaitIdle(() -> !footer.getText().toString().equals("正在加载更多…"));
    }

    @Test
    public void loadsPageOneThenTheNextPageOnLoadMore() throws Exception {
        pages.put(1, nCopies(10, "row"));
        pages.put(2, nCopies(10, "row"));
        open();
        assertEquals(11, holder.mAdapter.getItemCount());   // ten rows and the footer

        holder.loadingRecyclerView(2);
        // Checked before waiting: the footer switches to the loading text at once, while the page
        // arrives later.
        assertEquals("正在加载更多…", footer.getText().toString());
        // 20 is page one's ten rows plus page two's ten.
        BasisTestSupport.awaitIdle(() -> holder.getData().size() == 20);
        assertEquals(asList(1, 2), asked);
    }

    @Test
    public void shortPageEndsPagingAndFooterShowsAllLoaded() throws Exception {
        pages.put(1, nCopies(10, "row"));
        pages.put(2, nCopies(4, "row"));
        open();

        // Page two returns 4 rows, fewer than a full page of 10, so paging ends.
        loadMore();
        assertEquals("已全部加载", footer.getText().toString());
        // The two further calls must not request page three, so asked stays [1, 2].
        loadMore();
        loadMore();
        assertEquals(asList(1, 2), asked);
        assertEquals("已全部加载", footer.getText().toString());
        // 10 + 4 rows plus the footer row gives 15.
        assertEquals(15, holder.mAdapter.getItemCount());
    }

    @Test
    public void shortFirstPageIsNotPaged() throws Exception {
        // Five rows is under a full page of ten, so the first load already ends paging and
        // loadMore requests nothing more.
        pages.put(1, nCopies(5, "row"));
        open();

        loadMore();
        assertEquals(5, holder.getData().size());
        assertEquals(asList(1), asked);
        assertEquals("已全部加载", footer.getText().toString());
    }

    @Test
    public void pagesOfTwentyAskPageTwoAfterTheFirst() throws Exception {
        // With a page size of 20, the 20-row first page counts as full, so page two is requested.
        holder.setDataCount(20);
        pages.put(1, nCopies(20, "row"));
        pages.put(2, nCopies(20, "row"));
        open();

        loadMore();
        assertEquals(asList(1, 2), asked);
    }
}
