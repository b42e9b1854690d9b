/*
 * Reads typed values from the current Cursor row by column name. Every getter goes through
 * index(), so a missing column and an SQL NULL both give the same default: 0, 0L, 0d or null.
 */
package unnamed;

import android.database.Cursor;

/**
 * 按列名读取 Cursor, 缺少的列或空值返回默认值
 */
public class CursorHelper {

    private static int index(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 for an absent column, and a NULL cell is folded into that same
        // -1, so each caller needs only one check.
        if (index < 0 || cursor.isNull(index)) {
            return -1;
        }
        return index;
    }

    public static long getLong(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0L : cursor.getLong(index);
    }

    public static int getInt(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    public static double getDouble(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0d : cursor.getDouble(index);
    }

    public static String getString(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * 必须存在且非空的列, 否则抛出 IllegalStateException
     */
    public static String getRequiredString(Cursor cursor, String column) {
        String value = getString(cursor, column);
        // getString already turns both a missing column and a NULL into null, so this single check
        // covers both cases.
        if (value == null) {
            throw new IllegalStateException("column " + column + " is empty");
        }
        return value;
    }
}
