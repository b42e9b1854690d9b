/*
 * Static helper over two stores: shared preferences for single values chosen by a class tag, and a
 * database cache reached through one shared BaseCache. Each database method copies the fields of a
 * DataCacheKeyEnum into a fresh DataCacheKey before passing it on. Writes that take an id, and
 * both removals, go to the short thread pool when called on the main thread and run in place
 * otherwise. A read right after such a main-thread call may therefore not see the change yet.
 * Reads and addDBCache without an id always run on the calling thread.
 */
package com.belnevia.wisedu.campus.manager;

import com.module.basis.system.cache.db.BaseCache;
import com.module.basis.system.cache.db.DataCacheKey;
import com.module.basis.system.manager.thread.ThreadManager;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.wisedu.campus.cache.DataCacheKeyEnum;

import java.util.List;
import java.util.Set;

public class CacheFactory {
    private CacheFactory() {

    }

    /**
     * The one instance used by every database method: an anonymous subclass of BaseCache that
     * overrides nothing.
     */
    private static BaseCache mDBCache = new BaseCache() {
    };

    /**
     * calzz picks the typed getter and must be the primitive class, such as int.class and not
     * Integer.class; any other class leaves the result null, so defaultValue is returned. For int,
     * boolean and long, defaultValue is unboxed by the cast, so it must not be null.
     */
    public static <T> T loadSpCache(String key, Class calzz, T defaultValue) {
        Object cacheResult = null;
        if (calzz == String.class) {
            String temp = SPCacheUtil.getString(key, (String) defaultValue);
            // An empty stored string is reported as null, so a stored "" with default "x" returns
            // "x".
            cacheResult = StringUtils.isEmpty(temp) ? null : temp;
        } else if (calzz == int.class) {
            cacheResult = SPCacheUtil.getInt(key, (int) defaultValue);
        } else if (calzz == boolean.class) {
            cacheResult = SPCacheUtil.getBoolean(key, (boolean) defaultValue);
        } else if (calzz == long.class) {
            cacheResult = SPCacheUtil.getLong(key, (long) defaultValue);
        } else if (calzz == Set.class) {
            // Uses null as the fallback, so a missing set falls through to defaultValue at the
            // return.
            cacheResult = SPCacheUtil.getSharedPreferences().getStringSet(key, null);

        }
        // The unchecked cast relies on calzz matching T; a mismatch surfaces as a
        // ClassCastException where the caller assigns the result.
        return cacheResult == null ? defaultValue : (T) cacheResult;
    }

    /**
     * Uses the same type switch as loadSpCache but has no Set branch, so Set values and any other
     * class are not written.
     */
    public static <T> void refresSpCache(String key, Class calzz, T value) {
        if (calzz == String.class) {
            SPCacheUtil.putString(key, (String) value);
        } else if (calzz == int.class) {
            SPCacheUtil.putInt(key, (int) value);
        } else if (calzz == boolean.class) {
            SPCacheUtil.putBoolean(key, (boolean) value);
        } else if (calzz == long.class) {
            SPCacheUtil.putLong(key, (long) value);
        }
    }


    /**
     * Delegates with a null id.
     */
    public static <T> List<T> loadDBCache(DataCacheKeyEnum key, Class<T> clazz) {
        return loadDBCache(key, null, clazz);
    }

    /**
     * Same key conversion as loadDBCache without an id, but reads through BaseCache.readDataCache
     * instead of getDataCacheByList.
     */
    public static <T> List<T> readDBCache(DataCacheKeyEnum key, Class<T> clazz) {
        return mDBCache.readDataCache(new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData()), null, clazz);
    }

    public static <T> List<T> loadDBCache(DataCacheKeyEnum key, String id, Class<T> clazz) {
        return mDBCache.getDataCacheByList(new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData()), id, clazz);
    }

    public static <T> T loadSingleDBCache(DataCacheKeyEnum key, Class<T> clazz) {
        return mDBCache.getSingleObjectDataCache(new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData()), clazz);
    }

    public static void refreshDBCache(DataCacheKeyEnum key, Object cache) {
        refreshDBCache(key, null, cache);
    }

    /**
     * The key is built before any thread switch, so the queued task captures a fixed DataCacheKey.
     * On the main thread the write is queued and this method returns before it runs.
     */
    public static void refreshDBCache(DataCacheKeyEnum key, final String id, final Object cache) {
        final DataCacheKey cacheType = new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData());
        if (UIUtils.isRunInMainThread()) {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    mDBCache.addDataCache(cacheType, id, cache);
                }
            });
        } else {
            mDBCache.addDataCache(cacheType, id, cache);
        }
    }

    /**
     * Unlike the id overload, this calls onlyAddDataCache and runs on the calling thread, even
     * when that is the main thread.
     */
    public static void addDBCache(DataCacheKeyEnum key, Object cache) {
        mDBCache.onlyAddDataCache(new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData()), cache);
    }

    /**
     * This overload calls addDataCache, just as refreshDBCache does, with the same main-thread
     * offload.
     */
    public static void addDBCache(DataCacheKeyEnum key,final String id, final Object cache) {
        final DataCacheKey cacheType = new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData());
        if (UIUtils.isRunInMainThread()) {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    mDBCache.addDataCache(cacheType, id, cache);
                }
            });
        } else {
            mDBCache.addDataCache(cacheType, id, cache);
        }
    }

    /**
     * Removes the entry stored under one id; queued on the short pool when called from the main
     * thread.
     */
    public static void removewDBCache(DataCacheKeyEnum key, final String id) {
        final DataCacheKey cacheType = new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData());
        if (UIUtils.isRunInMainThread()) {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    mDBCache.removeCache(cacheType, id);
                }
            });
        } else {
            mDBCache.removeCache(cacheType, id);
        }
    }

    /**
     * Removes by key alone through removeCache(cacheType), with the same thread rule as the id
     * overload.
     */
    public static void removewDBCache(DataCacheKeyEnum key) {
        final DataCacheKey cacheType = new DataCacheKey(key.getType(),
                key.getKey(),
                key.getCacheTime(),
                key.getInvalidData(),
                key.isUsedInvalidData(),
                key.isDeleteInvalidData());
        if (UIUtils.isRunInMainThread()) {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    mDBCache.removeCache(cacheType);
                }
            });
        } else {
            mDBCache.removeCache(cacheType);
        }
    }
}
