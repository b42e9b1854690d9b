/*
 * Walks the help flow: a row of the FAQ list opens an answer page whose WebView holds the answer.
 * The answer page then leads to online chat and to feedback, and the FAQ title bar also leads to
 * online chat. Each page is a container activity chosen by a fragment class name extra. So each
 * step reads the next started intent, checks it and, where the test continues on that page, builds
 * it by hand.
 */
package com.belnevia.wisedu.plus.ui.kf5.faq;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.kf5.faqdetail.FAQDetailFragment;
import com.belnevia.wisedu.user.feedback.FeedBackFragment;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FAQFragmentTest extends WithBackend {

    /**
     * Reads from the application so starts from any activity are seen; each call consumes one
     * started intent, so calls must match the taps in order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFaqListOpensAnAnswerWithEntriesToFeedbackAndOnlineChat() throws Exception {
        ContainerActivity faq = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), FAQFragment.class)).setup().get();
        RecyclerView list = faq.findViewById(R.id.faq_recycler);
        // 一行表头加上替身里的三个问题
        await(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out creates the rows; child 2 is the second question, after the
        // header row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(2).performClick();

        Intent detailIntent = nextStarted();
        assertEquals(FAQDetailFragment.class.getName(), detailIntent.getStringExtra(ContainerActivity.FRAGMENT_NAME));
        ContainerActivity detail = Robolectric.buildActivity(ContainerActivity.class, detailIntent).setup().get();
        // Idles the main looper so the answer is loaded into the WebView before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView answer = detail.findViewById(R.id.kf5_detail_content);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("切换身份"));

        detail.findViewById(R.id.linear_manual_customer_service).performClick();
        assertEquals(KF5ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
        detail.findViewById(R.id.faq_feed_back).performClick();
        Intent feedback = nextStarted();
        assertEquals(FeedBackFragment.class.getName(), feedback.getStringExtra(ContainerActivity.FRAGMENT_NAME));
        // The feedback page opens with the complete status.
        assertEquals(FeedBackFragment.COMPLETE_STATUS, feedback.getStringExtra("feed_type"));

        // 标题栏右边的“在线咨询”也进入在线客服
        faq.findViewById(R.id.title_bar).findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals(KF5ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
