/*
 * Checks CacheDao's cache table, with rows stored under a DataCacheKey and a type name. It covers
 * replace-or-add, paged reads, expired rows and per-user message rows. init() must run before
 * getInstance(), so the DAO works in the test application. The database is closed after each test.
 */
package com.module.basis.system.cache.db.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.module.basis.BasisTestSupport;
import com.module.basis.system.cache.db.DataCacheKey;
import com.module.basis.system.cache.db.MessageCacheInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheDaoTest {

    private CacheDao dao;
    /**
     * Its third argument is 600, against 0 in the expiry test, and its rows stay readable within a
     * test.
     */
    private final DataCacheKey news = new DataCacheKey(1, "news", 600, null, true, true);

    @Before
    public void setUp() {
        BasisTestSupport.init();
        dao = CacheDao.getInstance();
    }

    @After
    public void tearDown() {
        // Closes the singleton's database so its connection does not carry over into the next
        // test.
        CacheDao.getInstance().closeDB();
    }

    @Test
    public void addThenQueryByKeyAndByType() {
        dao.addCache(news, "{\"a\":1}");
        dao.updateOrAddCache(news, "other", "b1");
        dao.updateOrAddCache(news, "other", "b2");   // replaces the row
        // Same type name under key id 2: its row is not returned by the key-1 queries below, so
        // rows are scoped by key.
        dao.addCache(new DataCacheKey(2, "news", 600, null, false, false), "{\"c\":3}");

        assertEquals(asList("{\"a\":1}"), dao.queryCache(news, "news"));
        assertEquals(asList("{\"a\":1}", "b2"), dao.queryCache(news));
        // A type with no rows gives null, not an empty list. Expired rows, in the test below, give
        // an empty list instead.
        assertNull(dao.queryCache(news, "missing"));
    }

    @Test
    public void pagedQueryCountsPagesFromZero() {
        for (int i = 1; i <= 5; i++) {
            dao.addCache(news, "v" + i);
        }
        // Pages count from 0. With 5 rows and size 2, page 2 holds only v5.
        assertEquals(asList("v1", "v2"), dao.queryCacheByLimit(news, "news", 2, 0, true));
        assertEquals(asList("v3", "v4"), dao.queryCacheByLimit(news, "news", 2, 1, true));
        assertEquals(asList("v5"), dao.queryCacheByLimit(news, "news", 2, 2, true));
    }

    @Test
    public void expiredRowGoesToInvalidDataAndIsDeletedWhenAsked() {
        DataCacheKey dropped = new DataCacheKey(3, "old", 0, null, true, true);
        DataCacheKey kept = new DataCacheKey(4, "old", 0, null, true, false);
        DataCacheKey unused = new DataCacheKey(5, "old", 0, "before", false, true);
        dao.addCache(dropped, "stale1");
        dao.addCache(kept, "stale2");
        dao.addCache(unused, "stale3");

        // With a lifetime of 0, each row is expired on read. The query comes back empty and the
        // stale value goes to getInvalidData(). The sixth argument decides whether the row is
        // deleted: true for dropped, false for kept.
        assertTrue(dao.queryCache(dropped, "old").isEmpty());
        assertEquals("stale1", dropped.getInvalidData());
        assertFalse(dao.queryExistsCache(dropped, "old", null));

        assertTrue(dao.queryCache(kept, "old").isEmpty());
        assertEquals("stale2", kept.getInvalidData());
        assertTrue(dao.queryExistsCache(kept, "old", null));

        // With the fifth argument false, the expired value is not copied, so the preset "before"
        // stays.
        dao.queryCache(unused, "old");
        assertEquals("before", unused.getInvalidData());
    }

    @Test
    public void deleteRemovesOnlyThatKey() {
        dao.addCache(news, "a");
        dao.addCache(news, "other", "b", null);

        // Only the news key's "news" row goes, so 1 row is reported and the "other" row remains.
        assertEquals(1, dao.deleteCache(news));
        assertNull(dao.queryCache(news, "news"));
        assertEquals(asList("b"), dao.queryCache(news, "other"));
    }

    @Test
    public void messagesOfOneUserComeNewestFirstAndDeleteById() {
        DataCacheKey msgs = new DataCacheKey(6, "msg", 0, null, false, true);
        addMessage(msgs, "u1", 1, 100, "m1");
        addMessage(msgs, "u1", 2, 300, "m2");
        addMessage(msgs, "u1", 3, 200, "m3");
        addMessage(msgs, "u2", 4, 400, "other user");

        MessageCacheInfo u1 = message("u1", 0, 0);
        // Only u1's rows, newest time first: 300, 200 and 100 give m2, m3, m1. Page 1 of size 2
        // leaves m1.
        assertEquals(asList("m2", "m3", "m1"), dao.queryCacheByLimit(msgs, "msg", 10, 0, true, u1));
        assertEquals(asList("m1"), dao.queryCacheByLimit(msgs, "msg", 2, 1, true, u1));

        // The match is on message id 2 of u1, so m2 alone goes.
        assertEquals(1, dao.deleteCache(msgs, "msg", message("u1", 2, 0)));
        assertEquals(asList("m3", "m1"), dao.queryCacheByLimit(msgs, "msg", 10, 0, true, u1));
    }

    private void addMessage(DataCacheKey key, String userId, long id, long time, String value) {
        dao.updateOrAddCache(key, "msg", value, message(userId, id, time));
    }

    private static MessageCacheInfo message(String userId, long id, long time) {
        MessageCacheInfo info = new MessageCacheInfo();
        info.userId = userId;
        info.messageId = id;
        info.time = time;
        info.appId = "app";
        return info;
    }
}
