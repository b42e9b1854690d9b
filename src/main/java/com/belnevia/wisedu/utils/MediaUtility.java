/*
 * Turns a picked Uri into a local path. file Uris give their path directly. content Uris first try
 * the provider's DATA column, and otherwise the content is copied into a new file in the cache
 * directory.
 */
package com.belnevia.wisedu.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择文件返回的 Uri 转为本地文件路径
 */
public class MediaUtility {

    /**
     * file:// 直接取路径；content:// 先查 DATA 列，查不到时把内容复制到缓存目录再返回该文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Query failures are swallowed so that the copy below still runs.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Each fallback creates a new file named upload_ plus the current time in milliseconds.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // A null stream from the resolver leaves the new file empty, and its path is still
            // returned.
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }
}
