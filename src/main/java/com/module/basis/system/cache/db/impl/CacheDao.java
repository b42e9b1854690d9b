/*
 * Stores string values in a SQLite table named cache, filed under a key string and the integer
 * type of a DataCacheKey, together with a write time and a validity span in milliseconds. One
 * instance, created lazily by getInstance, holds one writable database, and getDatabase reopens it
 * after closeDB has closed it. Reads build their SQL by hand and drop rows whose age has reached
 * the validity span. They can hand the stale value to the key object and delete stale rows by _id.
 * Writes usually go through updateOrAddCache, which counts matching rows first and then inserts or
 * updates. A MessageCacheInfo fills back1, back2 and back3 with its userId, messageId and appId,
 * and these columns narrow each query.
 */
package com.module.basis.system.cache.db.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.module.basis.system.cache.db.CacheDBHelper;
import com.module.basis.system.cache.db.DataCacheKey;
import com.module.basis.system.cache.db.MessageCacheInfo;
import com.module.basis.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Public methods that touch the database are synchronized on the instance, so in updateOrAddCache
 * the exists check and the later insert or update run with no other synchronized call on this
 * instance in between.
 */
public class CacheDao
{

    /**
     * The single instance, assigned only inside the locked block of getInstance.
     */
    private static CacheDao mCacheDao;

    /**
     * The open database; it is null only after closeDB, and getDatabase opens it again on next
     * use.
     */
    private SQLiteDatabase mDatabase;

    private CacheDao()
    {
        // The first getInstance call therefore opens the database on the calling thread.
        mDatabase = new CacheDBHelper().getWritableDatabase();
    }

    public static CacheDao getInstance()
    {
        if (mCacheDao == null)
        {
            synchronized (CacheDao.class)
            {
                // Checked again inside the lock so that two threads which both saw null create
                // only one instance.
                if (mCacheDao == null)
                {
                    mCacheDao = new CacheDao();
                }
            }
        }
        return mCacheDao;
    }

    /**
     * Every read and write goes through here rather than through mDatabase, so they keep working
     * after closeDB.
     */
    private synchronized SQLiteDatabase getDatabase()
    {
        if (mDatabase == null)
        {
            mDatabase = new CacheDBHelper().getWritableDatabase();
            return mDatabase;
        }

        return mDatabase;
    }

    /**
     * A failure in close is printed and swallowed, and the field is cleared only when close
     * returns normally.
     */
    public synchronized void closeDB()
    {
        try
        {
            if (mDatabase != null)
            {
                mDatabase.close();
                mDatabase = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int addCache(DataCacheKey iCache, String value)
    {
        // Stores under iCache's own key, with the current time as write time and no message
        // columns.
        return addCache(iCache, null, value, null);
    }

    /**
     * Inserts without checking for an existing row; updateOrAddCache makes that check first. The
     * result is the insert return cast to int: the new row id, -1 when SQLiteDatabase.insert
     * reports failure, or 0 when an exception or OutOfMemoryError was caught.
     */
    public synchronized int addCache(DataCacheKey iCache, String cacheKey, String value,
            MessageCacheInfo messageCacheInfo)
    {
        long result = 0;
        try
        {
            ContentValues cv = new ContentValues();

            // A null or empty cacheKey falls back to the key from iCache.
            cv.put("key", TextUtils.isEmpty(cacheKey) ? iCache.getKey() : cacheKey);
            cv.put("value", value);
            cv.put("type", iCache.getType());
            // The cache time is scaled by 1000 into milliseconds to match currentTimeMillis in
            // reads, so 300 becomes 300000; the long literal keeps the product in long arithmetic.
            cv.put("validity", iCache.getCacheTime() * 1000L);
            if (messageCacheInfo != null)
            {
                // Message rows take their time from the caller, and message reads sort on that
                // time.
                cv.put("time", messageCacheInfo.time);
                cv.put("back1", messageCacheInfo.userId);
                cv.put("back2", messageCacheInfo.messageId);
                cv.put("back3", messageCacheInfo.appId);
            }
            else
            {
                // Rows without message info leave back1, back2 and back3 unset.
                cv.put("time", System.currentTimeMillis());
            }

            result = getDatabase().insert("cache", null, cv);
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        return (int) result;
    }

    public List<String> queryCache(DataCacheKey iCache)
    {
        // Returns the unexpired values of iCache's type under any key, or null.
        return queryCache(iCache, null);
    }

    public synchronized List<String> queryCacheByLimit(DataCacheKey iCache, String cacheKey, int pageSize, int pageNum,
            boolean limitFlag)
    {
        return queryCacheByLimit(iCache, cacheKey, pageSize, pageNum, limitFlag, null);
    }

    /**
     * Returns unexpired values in cursor order. The result is null when no row matches or an error
     * is caught, but an empty list when rows matched and all had expired.
     */
    public synchronized List<String> queryCacheByLimit(DataCacheKey iCache, String cacheKey, int pageSize, int pageNum,
            boolean limitFlag, MessageCacheInfo messageCacheInfo)
    {
        Cursor cursor = null;
        try
        {
            // bf receives the final SQL. The type is formatted into the sbSQL template through %d,
            // while the key and message values are bound as ? arguments in the order they appear.
            StringBuffer bf = new StringBuffer();
            List<String> selectionArgs = new ArrayList<String>();

            StringBuffer sbSQL = new StringBuffer();
            sbSQL.append("SELECT ");
            sbSQL.append("_id");
            sbSQL.append(", ");
            sbSQL.append("value");
            sbSQL.append(", ");
            sbSQL.append("time");
            sbSQL.append(", ");
            sbSQL.append("validity");
            sbSQL.append(" FROM ");
            sbSQL.append("cache");
            sbSQL.append(" WHERE ");

            if (TextUtils.isEmpty(cacheKey))
            {
                sbSQL.append("type");
                sbSQL.append(" = %d");
                // A fixed locale keeps the formatted digits of the type independent of the device
                // locale.
                bf.append(String.format(Locale.CHINA, sbSQL.toString(), iCache.getType()));
            }
            else
            {
                sbSQL.append("key");
                sbSQL.append(" = ? ");
                sbSQL.append(" AND ");
                sbSQL.append("type");
                sbSQL.append(" = %d");
                sbSQL.append(" ");
                bf.append(String.format(Locale.CHINA, sbSQL.toString(), iCache.getType()));
                // The key is the first ? in the statement, so it is added before any message
                // argument.
                selectionArgs.add(cacheKey);
            }

            // Message reads filter on userId and appId only, not messageId, so they return every
            // message of one user and app.
            if (messageCacheInfo != null)
            {
                bf.append(" AND ");
                bf.append("back1");
                bf.append(" = ?");
                selectionArgs.add(String.valueOf(messageCacheInfo.userId));
                bf.append(" AND ");
                bf.append("back3");
                bf.append(" = ?");
                selectionArgs.add(String.valueOf(messageCacheInfo.appId));
            }

            if (messageCacheInfo != null)
            {
                bf.append(" ORDER BY time DESC ");
            }

            if (limitFlag)
            {
                // The offset is left as pageSize * pageNum for SQLite to compute, so pageNum
                // counts from 0: pageSize 20 and pageNum 2 give LIMIT 20 OFFSET 40, rows 41 to 60.
                // Non-message reads have no ORDER BY.
                bf.append(
                        String.format(Locale.CHINA, " LIMIT %d OFFSET %d * %d", pageSize, pageSize, pageNum));
            }


            cursor = getDatabase().rawQuery(bf.toString(), selectionArgs.toArray(new String[0]));
            boolean messageFlag = messageCacheInfo != null ? true : false;
            if (null != cursor && 0 != cursor.getCount())
            {
                List<String> list = new ArrayList<String>(cursor.getCount());
                List<Integer> delList = new ArrayList<Integer>(5);
                long nowTime = System.currentTimeMillis();
                while (cursor.moveToNext())
                {
                    // For message rows time and validity are not read and stay 0, since the check
                    // below lets them through.
                    long time = !messageFlag ? cursor.getLong(2) : 0;
                    long validity = !messageFlag ? cursor.getLong(3) : 0;

                    // Message entries never expire; other entries are valid only within their validity period
                    if (messageFlag || nowTime - time < validity)
                    {
                        // The comparison is strict: a row written at 1000 with validity 300000 is
                        // returned while now is below 301000 and counts as expired from 301000 on.
                        list.add(cursor.getString(1));
                    }
                    else
                    {
                        if (iCache.isUsedInvalidData())
                        {
                            // Each stale row calls setInvalidData in cursor order.
                            iCache.setInvalidData(cursor.getString(1));
                        }
                        if (iCache.isDeleteInvalidData())
                        {
                            // Ids are gathered here and deleted after the loop has finished
                            // walking the cursor.
                            delList.add(cursor.getInt(0));
                        }
                    }
                }

                if (delList.size() != 0)
                {
                    for (Integer id : delList)
                    {
                        // This re-enters the instance lock, which Java allows because synchronized
                        // locks are reentrant.
                        deleteCache(id);
                    }
                }
                return list;
            }
        }
        catch (OutOfMemoryError e)
        {
            // Errors of either kind fall through to return null, the same result as no match.
            System.gc();
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        finally
        {
            // Runs on every exit, including the early return of the list.
            if (cursor != null)
            {
                try
                {
                    cursor.close();
                }
                catch (Exception ex)
                {
                    if (LogUtil.DEBUG_MODE)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public List<String> queryCache(DataCacheKey iCache, String chacheKey)
    {
        // A full, unpaged, non-message read; the page arguments are ignored because limitFlag is
        // false.
        return queryCacheByLimit(iCache, chacheKey, 0, 0, false, null);
    }

    public synchronized int deleteCache(DataCacheKey iCache, String key)
    {
        return deleteCache(iCache, key, null);
    }

    /**
     * Returns the number of rows deleted, or 0 when iCache is null or an error is caught.
     */
    public synchronized int deleteCache(DataCacheKey iCache, String key, MessageCacheInfo messageCacheInfo)
    {
        if (iCache == null)
        {
            return 0;
        }
        long result = 0;
        try
        {
            StringBuilder where = new StringBuilder();
            where.append("type");
            where.append(" = ? AND ");
            where.append("key");
            where.append(" = ? ");
            // Argument order follows the ? order: type first, then key.
            String[] whereArgs = {String.valueOf(iCache.getType()), key};

            if (messageCacheInfo != null)
            {
                // A messageId of 0 drops the back2 condition, so every message of that user and
                // app stored under the key is deleted. A null appId drops the back3 condition, so
                // the app does not matter.
                if (messageCacheInfo.messageId == 0)
                {
                    where.append(" AND ");
                    where.append("back1");
                    where.append(" = ? ");
                    whereArgs = new String[]{String.valueOf(iCache.getType()), key, String.valueOf(messageCacheInfo.userId)};
                }
                else
                {
                    where.append(" AND ");
                    where.append("back1");
                    where.append(" = ? AND ");
                    where.append("back2");
                    where.append("= ? ");
                    whereArgs = new String[]{String.valueOf(iCache.getType()), key, String.valueOf(messageCacheInfo.userId), String.valueOf(messageCacheInfo.messageId)};
                }
                if (messageCacheInfo.appId != null)
                {
                    where.append(" AND ");
                    where.append("back3");
                    where.append("= ? ");
                    // appId is appended after whichever array the branch above built, staying the
                    // last ?, so 3 or 4 arguments become 4 or 5.
                    whereArgs = Arrays.copyOf(whereArgs, whereArgs.length + 1);
                    whereArgs[whereArgs.length - 1] = messageCacheInfo.appId;
                }
            }

            result = getDatabase().delete("cache", where.toString(), whereArgs);
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        return (int) result;
    }

    public synchronized int deleteCache(DataCacheKey iCache)
    {
        // Deletes every row under iCache's own key and type, message rows included, because no
        // message filter is added.
        return deleteCache(iCache, iCache.getKey(), null);
    }

    public synchronized int deleteCache(int id)
    {
        // An id of 0 is ignored and returns 0.
        if (id == 0)
        {
            return 0;
        }

        long result = 0;
        try
        {
            result = getDatabase().delete("cache", "_id = ? ",
                    new String[]{String.valueOf(id)});
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        return (int) result;
    }

    /**
     * Counts matching rows and returns true when there is at least one; errors give false. Expiry
     * is not checked, so an expired row still counts, and updateOrAddCache then updates it in
     * place.
     */
    public synchronized boolean queryExistsCache(DataCacheKey iCache, String key, MessageCacheInfo messageCacheInfo)
    {
        Cursor cursor = null;
        try
        {

            StringBuffer sb = new StringBuffer();
            List<String> selectionArgs = new ArrayList<String>();

            StringBuffer sbSQL = new StringBuffer();
            sbSQL.append("SELECT COUNT(*) FROM ");
            sbSQL.append("cache");
            sbSQL.append(" WHERE ");
            // With an empty key, any row of the type counts.
            if (TextUtils.isEmpty(key))
            {
                sbSQL.append("type");
                sbSQL.append(" = %d");
                sb.append(String.format(Locale.CHINA, sbSQL.toString(), iCache.getType()));
            }
            else
            {
                sbSQL.append("key");
                sbSQL.append(" = ? ");
                sbSQL.append(" AND ");
                sbSQL.append("type");
                sbSQL.append(" = %d");
                sb.append(String.format(Locale.CHINA, sbSQL.toString(), iCache.getType()));
                selectionArgs.add(key);
            }

            if (messageCacheInfo != null)
            {
                sb.append(" AND ");
                sb.append("back1");
                sb.append(" = ?");
                selectionArgs.add(String.valueOf(messageCacheInfo.userId));
                sb.append(" AND ");
                sb.append("back2");
                sb.append(" = ");
                // messageId is written into the SQL as a literal, while userId and appId are
                // bound, so this block adds two ? arguments.
                sb.append(messageCacheInfo.messageId);
                sb.append(" AND ");
                sb.append("back3");
                sb.append(" = ?");
                selectionArgs.add(String.valueOf(messageCacheInfo.appId));
            }

            cursor = getDatabase().rawQuery(sb.toString(), selectionArgs.toArray(new String[0]));
            if (null != cursor && 0 != cursor.getCount())
            {
                while (cursor.moveToNext())
                {
                    // COUNT(*) yields exactly one row, so the loop returns on its first pass.
                    return cursor.getInt(0) >= 1;
                }
            }
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        finally
        {
            if (cursor != null)
            {
                try
                {
                    cursor.close();
                }
                catch (Exception ex)
                {
                    if (LogUtil.DEBUG_MODE)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public int updateOrAddCache(DataCacheKey iCache, String value)
    {
        return updateOrAddCache(iCache, (String) null, value);
    }

    public synchronized int updateOrAddCache(DataCacheKey iCache, String key, String value)
    {
        return updateOrAddCache(iCache, key, value, null);
    }

    public synchronized int updateOrAddCache(DataCacheKey iCache, String key, String value,
            MessageCacheInfo messageCacheInfo)
    {
        // A null or empty value returns 0 before any database work.
        if (TextUtils.isEmpty(value))
        {
            return 0;
        }
        // The exists check uses the same key fallback that addCache and updateCache apply, so all
        // three look at the same row.
        if (!queryExistsCache(iCache, TextUtils.isEmpty(key) ? iCache.getKey() : key, messageCacheInfo))
        {
            // The insert path returns a row id and the update path a count of changed rows, so the
            // number means different things depending on the branch.
            return addCache(iCache, key, value, messageCacheInfo);
        }
        else
        {
            return updateCache(iCache, key, value, messageCacheInfo);
        }
    }

    public int updateCache(DataCacheKey iCache, String value)
    {
        // Goes through updateOrAddCache, so a missing row is inserted rather than left out.
        return updateOrAddCache(iCache, (String) null, value, null);
    }

    /**
     * Rewrites value, validity and time while key, type and the back columns stay; returns the
     * number of rows changed, or 0 on empty value or caught error.
     */
    public synchronized int updateCache(DataCacheKey iCache, String key, String value,
            MessageCacheInfo messageCacheInfo)
    {
        if (TextUtils.isEmpty(value))
        {
            return 0;
        }
        long result = 0;
        try
        {
            ContentValues cv = new ContentValues();
            cv.put("value", value);
            // Validity is taken from iCache's current cache time, so a changed cache time applies
            // from the next write.
            cv.put("validity", iCache.getCacheTime() * 1000L);
            if (messageCacheInfo != null)
            {
                cv.put("time", messageCacheInfo.time);
            }
            else
            {
                cv.put("time", System.currentTimeMillis());
            }

            StringBuilder where = new StringBuilder();
            where.append("type");
            where.append(" = ? AND ");
            where.append("key");
            where.append(" = ? ");
            String[] whereArgs = {String.valueOf(iCache.getType()),
                    TextUtils.isEmpty(key) ? String.valueOf(iCache.getKey()) : key};

            if (messageCacheInfo != null)
            {
                where.append(" AND ");
                where.append("back1");
                where.append(" = ? AND ");
                where.append("back2");
                where.append("= ? ");
                where.append(" AND ");
                where.append("back3");
                where.append("= ? ");
                // A message update matches userId, messageId and appId, the same three fields that
                // queryExistsCache checks.
                whereArgs = new String[]{String.valueOf(iCache.getType()),
                        (TextUtils.isEmpty(key) ? String.valueOf(iCache.getKey()) : key),
                        String.valueOf(messageCacheInfo.userId), String.valueOf(messageCacheInfo.messageId), String.valueOf(messageCacheInfo.appId)};
            }

            result = getDatabase().update("cache", cv,
                    where.toString(), whereArgs);
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        catch (Exception ex)
        {
            if (LogUtil.DEBUG_MODE)
            {
                ex.printStackTrace();
            }
        }
        return (int) result;
    }

}
