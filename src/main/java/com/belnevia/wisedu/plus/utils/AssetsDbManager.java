/*
 * Copies a database file bundled in the app's assets into the app's database directory, then opens
 * it and keeps the open handle in a map keyed by file name. getDatabase first checks that map,
 * then a SharedPreferences flag keyed by file name plus app version; it runs
 * copyAssetsToFilesystem when the flag is unset or the file is gone. It opens the file read-write.
 * closeDatabase and closeAllDatabase close handles and remove them from the map, so a later
 * getDatabase opens the file again.
 */
package com.belnevia.wisedu.plus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.module.basis.util.ui.UIUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * assets中的数据库直接物理方式打开
 */
public class AssetsDbManager {
    private String tag = "AssetsDbManager";

    /**
     * Shared by getDatabase and the two close methods; an entry leaves the map only when it is
     * closed through this class.
     */
    private Map<String, SQLiteDatabase> databases = new HashMap<>();

    public AssetsDbManager(Context context) {
        this.context = context;
    }

    private Context context = null;

    /**
     * @param dbFileName 注意,如果在assets里面设置的文件，必须要加后缀，不然"dbName"不能加后缀
     *                   操作成功或者已经复制,返回数据库对象,
     *                   操作失败返回null
     */
    public SQLiteDatabase getDatabase(String dbFileName) {
        //已经复制完
        if (databases.get(dbFileName) != null)
            return databases.get(dbFileName);

        // Checked after the map lookup, so handles opened earlier are still returned even with a
        // null context.
        if (context == null)
            return null;
        String dbPath = context.getDatabasePath(dbFileName).getPath();
        String dbParentPath = context.getDatabasePath(dbFileName).getParent();
        File dbFile = new File(dbPath);
        boolean isCopied = false;
        SharedPreferences dbs = context.getSharedPreferences("AssetsDbManager", Context.MODE_PRIVATE);
        // The key changes whenever getAppVersion returns a different value, so the first call
        // after an app update finds the flag unset and copies the asset again over the old file.
        final String spKey = dbFileName + UIUtils.getAppVersion();
        LogUtils.i(tag, "spKey=" + spKey);
        isCopied = dbs.getBoolean(spKey, false);//在版本未更新的前提下，获取打开的数据库是否本地存在该数据库

        //从assets复制，已经复制完（数据库文件复制完）,并且数据库文件存在
        if (!(isCopied && dbFile.exists())) {
            File dbBaseFile = new File(dbParentPath);
            // FileOutputStream does not create missing parent directories, so the database
            // directory must exist before the copy.
            if (!dbBaseFile.exists()) {
                if (!dbBaseFile.mkdirs()) {
                    Log.i(tag, "Create \"" + dbParentPath + "\" fail!");
                    return null;
                }
            }
            // 复制asseets中db文件到DB_PATH下
            if (copyAssetsToFilesystem(dbFileName, dbPath)) {
                // The flag is written only after a complete copy, so a failed copy leaves it unset
                // and the next call retries.
                dbs.edit().putBoolean(spKey, true).apply();//表示为已经复制
            } else {
                LogUtils.i(tag, String.format("Copy %s to %s fail!", dbFileName, dbPath));
                return null;
            }
        }

        // NO_LOCALIZED_COLLATORS skips the locale-specific collator setup; no read-only flag is
        // given, so the database opens read-write.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (db != null) {
            databases.put(dbFileName, db);
        }

        return db;
    }

    /**
     * Streams the asset into des in 1 KB chunks, truncating any existing file. Returns true only
     * after the whole stream is written and closed. On any exception it closes whatever streams
     * were opened and returns false; a partial file may remain, but getDatabase keeps the flag
     * unset and overwrites it on the next try.
     */
    private boolean copyAssetsToFilesystem(String assetsSrc, String des) {
        LogUtils.i(tag, "Copy " + assetsSrc + " to " + des);
        InputStream istream = null;
        OutputStream ostream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            AssetManager am = context.getAssets();
            istream = am.open(assetsSrc);
            ostream = new FileOutputStream(des, false);
            bufferedOutputStream = new BufferedOutputStream(ostream);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = istream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, length);
            }
            bufferedOutputStream.flush();
            istream.close();
            ostream.close();
            bufferedOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the success path has already closed the streams and
        // returned.
        try {
            if (istream != null) {
                istream.close();
            }
            if (ostream != null) {
                ostream.close();
            }
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭已经打开的数据库
     */
    public boolean closeDatabase(String dbFile) {
        // Returns false for names that were never opened or were already closed.
        if (databases.get(dbFile) != null) {
            databases.get(dbFile).close();
            databases.remove(dbFile);
            return true;
        }
        return false;
    }

    /**
     * 关闭所有数据库
     */
    public void closeAllDatabase() {
        for (SQLiteDatabase db : databases.values()) {
            if (db != null) {
                db.close();
            }
        }
        databases.clear();
    }
}
