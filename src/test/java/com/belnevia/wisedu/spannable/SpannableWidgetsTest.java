/*
 * Robolectric tests for two feed widgets: the SnsPopupWindow action popup and RewardListView's
 * rewarder line. setUp gives every test a bare activity holding a 40x40 TextView anchor for the
 * popups. recorder returns a listener that appends "position:title" to picked, and the same list
 * collects taps from both popups in a test, so the final check also proves their order.
 */
package com.belnevia.wisedu.spannable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.RewardUser;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpannableWidgetsTest {

    private Activity activity;
    private TextView anchor;
    /**
     * Shared by every listener from recorder; JUnit makes a fresh instance per test, so it starts
     * empty each time.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        anchor = new TextView(activity);
        page.addView(anchor, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(page);
    }

    private SnsPopupWindow.OnItemClickListener recorder() {
        return new SnsPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                picked.add(position + ":" + item.mTitle);
            }
        };
    }

    private static String label(SnsPopupWindow pw, int id) {
        // Reads an action's label from the popup's content view; the label views differ from the
        // views that take the clicks.
        return ((TextView) pw.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void actionPopupNamesItsButtonsAndReportsWhichWasTapped() {
        // With no third argument the popup shows three actions, so reward is position 1 and
        // comment is position 2.
        SnsPopupWindow pw = new SnsPopupWindow(activity, true);
        pw.setmItemClickListener(recorder());
        pw.showPopupWindow(anchor);
        assertTrue(pw.isShowing());
        assertEquals(asList("赞", "今币打赏", "评论"), asList(label(pw, R.id.digBtn), label(pw, R.id.reward_tv),
                label(pw, R.id.commentBtn)));
        // The reward tap reports "1:今币打赏" and closes the popup, yet the comment view can still be
        // clicked afterwards and reports "2:评论".
        pw.getContentView().findViewById(R.id.reward_btn).performClick();
        assertFalse(pw.isShowing());
        pw.getContentView().findViewById(R.id.recommentBtn).performClick();

        // without the reward button, comment is the second action
        SnsPopupWindow expand = new SnsPopupWindow(activity, true, 0);
        expand.setmItemClickListener(recorder());
        expand.showExpandPopupWindow(anchor);
        assertEquals(asList("赞", "评论"), asList(label(expand, R.id.digBtn), label(expand, R.id.commentBtn)));
        expand.getContentView().findViewById(R.id.recommentBtn).performClick();
        expand.getContentView().findViewById(R.id.redigBtn).performClick();

        // Order of taps: reward and comment on the first popup, then comment and like on the
        // second.
        assertEquals(asList("1:今币打赏", "2:评论", "1:评论", "0:赞"), picked);
    }

    private static RewardUser rewarder(String id, String name, String alias) {
        RewardUser u = new RewardUser();
        u.id = id;
        u.name = name;
        u.alias = alias;
        return u;
    }

    @Test
    public void rewardListNamesMeAliasesAndTheTotalAndTapsReportTheRow() {
        // The rewarder whose id equals the stored user_id is shown as "我" instead of by name.
        SPCacheUtil.putString("user_id", "u1");
        RewardListView view = new RewardListView(activity);
        final List<Integer> tapped = new ArrayList<>();
        view.setOnItemClickListener(new RewardListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                tapped.add(position);
            }
        });
        List<RewardUser> users = asList(rewarder("u2", "王五", "小王"), rewarder("u1", "张三", "三哥"),
                rewarder("u3", "李四", ""));
        // 12 is above ten, so "等12人打赏" is appended; each rewarder shows the alias when it is
        // non-empty and the name otherwise (李四), and the text starts with two spaces.
        view.setDatas(users, 12);
        assertEquals("  小王, 我, 李四 等12人打赏", view.getText().toString());

        Spanned text = (Spanned) view.getText();
        // Each ClickableSpan reports its own row, so invoking all three must yield rows 0, 1 and 2
        // in some order.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
        }
        assertEquals(3, tapped.size());
        assertTrue(tapped.containsAll(asList(0, 1, 2)));

        view.setDatas(users.subList(0, 2), 2);   // ten or fewer: no total
        assertEquals("  小王, 我", view.getText().toString());

        SPCacheUtil.putString("tenant_info", "{\"isNeedAlias\":\"NO\"}");   // school turned aliases off
        view.setDatas(users.subList(0, 1), 1);
        // With aliases off, u2 shows its name 王五 instead of its alias 小王.
        assertEquals("  王五", view.getText().toString());
    }
}
