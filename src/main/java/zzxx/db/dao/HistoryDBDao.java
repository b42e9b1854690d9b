/*
 * Keeps search history under one SharedPreferences key, reached through a double-checked
 * singleton; clearSearchHistory drops that key.
 */
package zzxx.db.dao;

import com.module.basis.util.sp.SPCacheUtil;

/**
 * 搜索历史的本地缓存
 */
public class HistoryDBDao {

    private static final String KEY_SEARCH_HISTORY = "zzxx_search_history";

    private static volatile HistoryDBDao instence;

    public static HistoryDBDao getInstence() {
        if (instence == null) {
            synchronized (HistoryDBDao.class) {
                if (instence == null) {
                    instence = new HistoryDBDao();
                }
            }
        }
        return instence;
    }

    public void clearSearchHistory() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        SPCacheUtil.getSharedPreferences().edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
