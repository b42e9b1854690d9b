/*
 * Wraps one SQLiteDatabase so that query, exists, insert and update are serialized on this object.
 * Exceptions from the SQLite calls are printed and turned into a null cursor, -1 or false, and a
 * null database or table gives the same results without touching SQLite.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SafeDatabase {

    private SQLiteDatabase database;

    public SafeDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public synchronized Cursor query(
            String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        Cursor cursor = null;
        try {
            if (database != null && table != null) {
                // Non-distinct query; the caller owns the returned cursor and must close it.
                cursor = database.query(false, table, columns, selection, selectionArgs, groupBy, having,
                        orderBy, limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * The cursor is closed before returning, whether or not it has a row.
     */
    public synchronized boolean exists(
            String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        Cursor cursor = query(table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limit);
        // moveToFirst is false for an empty result, so only a query returning at least one row
        // counts.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    public synchronized long insert(String table, String nullColumnHack,
                             ContentValues values) {
        long id = -1;
        try {
            // Empty values are skipped and return -1 rather than inserting a row of nulls.
            if (values != null &&
                    values.size() != 0 && table != null && database != null) {
                id = database.insert(table, nullColumnHack, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public synchronized boolean updateRows(String table, ContentValues values,
                                               String whereClause, String[] whereArgs) {
        int row = 0;
        try {
            if (database != null && table != null &&
                    values != null && values.size() != 0) {
                row = database.update(table, values, whereClause, whereArgs);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when at least one row changed; a failed or skipped update gives false.
        return row>0;
    }

}
