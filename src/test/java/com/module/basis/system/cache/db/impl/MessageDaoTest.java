/*
 * Checks a per-user message cache built on MessageDao. Two DAOs share one cache key and differ
 * only by user id, so every query and delete must stay inside its own user. Before each test,
 * setUp fills the store with five notices and one chat for "u1" and one notice for "u2", with send
 * times that rise with their ids. Tests read pages through page() and texts(), which pass on the
 * null of a page past the end so it can be asserted. The shared CacheDao database is closed after
 * each test.
 */
package com.module.basis.system.cache.db.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.module.basis.BasisTestSupport;
import com.module.basis.system.cache.db.DataCacheKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    public static class Msg {
        public String text;

        public Msg() {
        }

        Msg(String text) {
            this.text = text;
        }
    }

    // A lifetime of 0 s: any plain cache row would already be stale, messages are kept anyway
    private final DataCacheKey key = new DataCacheKey(21, "im_msg", 0, null, true, true);
    /**
     * Both DAOs write to the same table through the same key: "mine" is u1 and "other" is u2.
     */
    private MessageDao<Msg> mine;
    private MessageDao<Msg> other;

    @Before
    public void setUp() {
        BasisTestSupport.init();
        mine = new MessageDao<>(key, "u1", Msg.class);
        other = new MessageDao<>(key, "u2", Msg.class);
        for (int i = 1; i <= 5; i++) {
            // Ids 1 to 5 get times 100 to 500, so time order and id order agree and m5 is the
            // newest notice.
            mine.refreshCache(new Msg("m" + i), i, "notice", i * 100L);
        }
        mine.refreshCache(new Msg("chat"), 6, "chat", 600L);
        other.refreshCache(new Msg("theirs"), 7, "notice", 700L);
    }

    @After
    public void tearDown() {
        CacheDao.getInstance().closeDB();
    }

    /**
     * Passing null through unchanged lets a test tell a page past the end (null) apart from a page
     * of messages.
     */
    private static List<String> texts(List<Msg> msgs) {
        if (msgs == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (Msg m : msgs) {
            out.add(m.text);
        }
        return out;
    }

    private List<String> page(MessageDao<Msg> dao, int size, int index, String appId) {
        return texts(dao.queryCacheByLimit(size, index, appId));
    }

    @Test
    public void pagesGoFromNewestBackEachInTimeOrderAndNeverExpire() {
        // Page 0 holds the newest two rows (m4, m5), returned oldest first. Page 1 steps back to
        // m2 and m3, page 2 holds the lone m1, and page 3 is past the end, which yields null.
        assertEquals(asList("m4", "m5"), page(mine, 2, 0, "notice"));
        assertEquals(asList("m2", "m3"), page(mine, 2, 1, "notice"));
        assertEquals(asList("m1"), page(mine, 2, 2, "notice"));
        assertNull(page(mine, 2, 3, "notice"));
        assertEquals(asList("chat"), page(mine, 10, 0, "chat"));
        assertEquals(asList("theirs"), page(other, 10, 0, "notice"));
    }

    @Test
    public void refreshReplacesAMessageByIdAndDeletesStayWithinTheUser() {
        // Id 5 already exists, so this replaces m5 instead of adding a sixth notice; its time of
        // 550 still makes it the newest.
        mine.refreshCache(new Msg("m5 edited"), 5, "notice", 550L);
        assertEquals(asList("m4", "m5 edited"), page(mine, 2, 0, "notice"));

        assertEquals(1, mine.deleteCache(3));
        assertEquals(asList("m1", "m2", "m4", "m5 edited"), page(mine, 10, 0, "notice"));

        // Four notices are left once id 3 is gone, so the count is 4; u1's chat and u2's notice
        // survive.
        assertEquals(4, mine.deleteAppMsg("notice"));
        assertNull(page(mine, 10, 0, "notice"));
        assertEquals(asList("chat"), page(mine, 10, 0, "chat"));
        assertEquals(asList("theirs"), page(other, 10, 0, "notice"));

        mine.setUserId("u2");   // the same DAO after a switch of account
        assertEquals(asList("theirs"), page(mine, 10, 0, "notice"));
    }

    @Test
    public void deleteByIdAndClearIgnoreTheAppOfTheLastCall() {
        assertEquals(asList("chat"), page(mine, 10, 0, "chat"));
        // deleteCache finds id 3 even though the last query asked for the chat app.
        assertEquals(1, mine.deleteCache(3));   // a notice, found although chat was asked for last

        assertEquals(1, mine.deleteAppMsg("chat"));
        // The rows left are m1, m2, m4 and m5: four rows, all of them notices.
        assertEquals(4, mine.clearUserMessage());   // all of the user's messages, not only chat
        assertNull(page(mine, 10, 0, "notice"));
        assertEquals(asList("theirs"), page(other, 10, 0, "notice"));
    }
}
