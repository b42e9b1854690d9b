/*
 * Migrates greenDAO tables to a new schema while keeping their rows. migration runs five steps
 * inside one outer transaction: it creates any missing tables, copies each table into a temporary
 * table named with "_TEMP", drops the tables, recreates them from the current DAO definitions, and
 * inserts the rows back before dropping the temporary tables. A failing step reports through
 * UpdateCallBack.onFail and returns false, or leaves mRestoreSucceeded false. migration then
 * returns without marking the outer transaction successful, so the whole run rolls back; onSuccess
 * fires only after a commit.
 */
package com.belnevia.wisedu.plus.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * GreenDao升级数据库工具类
 */
public class GreenDaoMigrationHelper {
  /**
   * 类型错误
   */
  private final static String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";
  private UpdateCallBack mCallBack;
  private static GreenDaoMigrationHelper instance;
  /**
   * Set by step five, which returns void, so migration reads this field to learn whether the
   * restore worked.
   */
  private boolean mRestoreSucceeded;

  private GreenDaoMigrationHelper(UpdateCallBack callBack) {
    this.mCallBack = callBack;
  }

  /**
   * Only the callback from the first call is kept; later calls return the same instance and ignore
   * their argument.
   */
  public static GreenDaoMigrationHelper getInstance(UpdateCallBack callBack) {
    if (instance == null) {
      synchronized (GreenDaoMigrationHelper.class) {
        if (instance == null) {
          instance = new GreenDaoMigrationHelper(callBack);
        }
      }
    }
    return instance;
  }

  private List<String> getColumns(StandardDatabase db, String tableName) {
    List<String> columns = null;
    Cursor cursor = null;
    try {
      // "limit 0" returns no rows, but the cursor still reports the table's column names.
      cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
      if (cursor != null && cursor.getColumnCount() > 0) {
        columns = Arrays.asList(cursor.getColumnNames());
      }
    } catch (Exception e) {
      if (mCallBack != null) {
        mCallBack.onFail("getColumns ===> " + e.toString());
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      // Always returns a list: an empty one when the query failed or returned no columns. The
      // non-empty result from Arrays.asList is fixed-size and is only read by callers.
      if (columns == null) {
        columns = new ArrayList<>();
      }
    }
    return columns;
  }

  /**
   * 通过反射调用dao的createTable、dropTable方法
   */
  @SafeVarargs
  private final boolean reflectDaoMethod(StandardDatabase db, String daoMethodName, boolean ifNotExistsExcute, @NonNull Class<? extends AbstractDao<?, ?>>... daoClass) {
    // An empty class list is reported as a failure, which stops the migration.
    if (daoClass.length < 1) {
      if (mCallBack != null) {
        mCallBack.onFail("reflectDaoMethod ===> daoClasses.length < 1");
      }
      return false;
    }
    // Android nests this inside the caller's transaction; if it ends without being marked
    // successful, the outer transaction also rolls back.
    db.beginTransaction();
    try {
      for (Class<? extends AbstractDao<?, ?>> cls : daoClass) {
        // Looks up the static createTable or dropTable(Database, boolean) method on the DAO class;
        // invoke with a null target works because it is static. The first class that throws stops
        // the loop, and no class's change is kept.
        Method method = cls.getDeclaredMethod(daoMethodName, Database.class, boolean.class);
        method.invoke(null, db, ifNotExistsExcute);
      }
      db.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
      if (mCallBack != null) {
        mCallBack.onFail("reflectDaoMethod ===> " + e.toString());
      }
      return false;
    } finally {
      db.endTransaction();
    }
    return true;
  }

  @SafeVarargs
  private final boolean firstGenerateNewTablesIfNotExists(StandardDatabase db,
                                                          Class<? extends AbstractDao<?, ?>>... daoClasses) {
    // Creates tables that are new in this schema, so step two can select from every table listed.
    return reflectDaoMethod(db, "createTable", true, daoClasses);
  }

  @SafeVarargs
  private final boolean secondGenerateTempTableAndExchangeDataFromOldTable(StandardDatabase db,
                                                                           Class<? extends AbstractDao<?, ?>>... daoClasses) {
    db.beginTransaction();
    try {
      for (Class<? extends AbstractDao<?, ?>> cls : daoClasses) {
        DaoConfig daoConfig = new DaoConfig(db, cls);
        String tableName = daoConfig.tablename;
        // The copy keeps every row and column of the old table; TEMP places it in the connection's
        // temporary schema.
        String tempTableName = daoConfig.tablename.concat("_TEMP");
        StringBuilder insertTableStringBuilder = new StringBuilder();
        insertTableStringBuilder.append("CREATE TEMP TABLE ").append(tempTableName);
        insertTableStringBuilder.append(" AS SELECT * FROM ").append(tableName).append(";");
        db.execSQL(insertTableStringBuilder.toString());
      }
      db.setTransactionSuccessful();
    } catch (Exception e) {
      if (mCallBack != null) {
        mCallBack.onFail("创建临时表并复制旧数据 ===> " + e.toString());
      }
      return false;
    } finally {
      db.endTransaction();
    }
    return true;
  }

  @SafeVarargs
  private final boolean thirdDropTables(StandardDatabase db, boolean ifExists,
                                        @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
    // The tables are dropped with IF EXISTS.
    return reflectDaoMethod(db, "dropTable", ifExists, daoClasses);
  }

  @SafeVarargs
  private final boolean fourthCreateTables(StandardDatabase db, boolean ifNotExists,
                                           @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
    // The tables were just dropped, so they are created without IF NOT EXISTS.
    return reflectDaoMethod(db, "createTable", ifNotExists, daoClasses);
  }

  @SafeVarargs
  private final void fifthRestoreDataFromTempTableToNewTableAndDropTempTable(StandardDatabase db,
                                                                             Class<? extends AbstractDao<?, ?>>... daoClasses) {
    mRestoreSucceeded = false;
    db.beginTransaction();
    try {
      for (Class<? extends AbstractDao<?, ?>> cls : daoClasses) {
        DaoConfig daoConfig = new DaoConfig(db, cls);
        String tableName = daoConfig.tablename;
        String tempTableName = daoConfig.tablename.concat("_TEMP");
        // The temporary table's columns are the old schema's columns; properties lists what to
        // copy into the new table.
        List<String> tempTableColumns = getColumns(db, tempTableName);
        ArrayList<String> properties = new ArrayList<>(tempTableColumns.size());
        for (int j = 0; j < daoConfig.properties.length; j++) {
          String columnName = daoConfig.properties[j].columnName;
          // A new column that exists in the old table is copied as is. A new integer column
          // without one is filled with 0. Other missing columns are left out of the INSERT, so
          // SQLite gives them the column default.
          if (tempTableColumns.contains(columnName)) {
            properties.add(columnName);
          } else if (isIntegerType(daoConfig.properties[j].type)) {
            properties.add("0 as " + columnName);
          }
        }
        if (properties.size() > 0) {
          // Example: properties ["ID", "0 as AGE"] gives columnSQL "`ID`,`0 as AGE`". fromSql
          // becomes "`ID`,`AGE`", the target columns, and toSql becomes "`ID`,0 as `AGE`", the
          // select list.
          String columnSQL = "`" + TextUtils.join("`,`", properties) + "`";
          String fromSql = columnSQL.replace("0 as ", "");
          String toSql = columnSQL.replace("`0 as ", "0 as `");
          StringBuilder insertTableStringBuilder = new StringBuilder();
          insertTableStringBuilder.append("INSERT INTO ").append(tableName);
          insertTableStringBuilder.append(" (").append(fromSql).append(") ");
          insertTableStringBuilder.append("SELECT ");
          insertTableStringBuilder.append(toSql);
          insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");
          db.execSQL(insertTableStringBuilder.toString());
        }
        // Each temporary table is dropped even when no column was copied.
        db.execSQL("DROP TABLE " + tempTableName);
      }
      db.setTransactionSuccessful();
      // Set only after every table was restored.
      mRestoreSucceeded = true;
    } catch (Exception e) {
      if (mCallBack != null) {
        mCallBack.onFail("fifthRestoreDataFromTempTableToNewTableAndDropTempTable ===> " + e.toString());
      }
    } finally {
      db.endTransaction();
    }
  }

  private static boolean isIntegerType(Class<?> type) {
    // Covers boxed and primitive int and long; only these get the 0 default in step five.
    return type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class);
  }

  /**
   * Any property type other than String, integer or boolean throws.
   */
  private String getTypeByClass(Class<?> type) throws Exception {
    if (type.equals(String.class)) {
      return "TEXT";
    }
    if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class)) {
      return "INTEGER";
    }
    if (type.equals(Boolean.class) || type.equals(boolean.class)) {
      return "BOOLEAN";
    }
    Exception exception = new Exception(CONVERSION_CLASS_NOT_FOUND_EXCEPTION.concat(" - Class: ").concat(type.toString()));
    exception.printStackTrace();
    throw exception;
  }

  @SafeVarargs
  public final void migration(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
    // Wraps the platform database so the same greenDAO-based steps run on it.
    migration(new StandardDatabase(sqLiteDatabase), daoClasses);
  }

  @SafeVarargs
  public final void migration(StandardDatabase database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
    // The outer transaction spans all five steps, so the old tables are never left dropped without
    // their rows restored.
    database.beginTransaction();
    try {
      // 1.生成新表
      if (!firstGenerateNewTablesIfNotExists(database, daoClasses)) {
        return;
      }
      // 2.生成临时表并复制数据
      if (!secondGenerateTempTableAndExchangeDataFromOldTable(database, daoClasses)) {
        return;
      }
      // 3.删除旧表
      if (!thirdDropTables(database, true, daoClasses)) {
        return;
      }
      // 4.创建新表
      if (!fourthCreateTables(database, false, daoClasses)) {
        return;
      }
      // 5.临时表中的数据插入到新表
      fifthRestoreDataFromTempTableToNewTableAndDropTempTable(database, daoClasses);
      if (!mRestoreSucceeded) {
        return;
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }

    if (mCallBack != null) {
      mCallBack.onSuccess();
    }
  }

  public interface UpdateCallBack {
    void onSuccess();

    /**
     * Can also fire from getColumns without stopping the migration, so onFail may be followed by
     * onSuccess.
     */
    void onFail(String error);
  }
}
