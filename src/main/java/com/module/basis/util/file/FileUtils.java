/*
 * Static file helpers that share no state: they build the app cache path, copy a stream into a
 * file, take a suffix from a URL or path, and pick an external or internal cache directory.
 */
package com.module.basis.util.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.module.basis.system.boot.BasisApplication;
import com.module.basis.system.config.BasisConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用缓存目录：应用cache目录 + BasisConstants.APP_CACHE_PATH，以"/"结尾
     */
    public static String getAppCachePath() {
        return BasisApplication.getApplication().getCacheDir().getAbsolutePath() + BasisConstants.APP_CACHE_PATH;
    }

    /**
     * 将输入流写入文件，完成后关闭两个流
     *
     * @return 是否写入成功
     */
    public static boolean saveStreamToFile(FileOutputStream outputStream, InputStream inputStream) {
        // Both streams are closed in finally whatever the outcome, so the caller hands over
        // ownership of both and must not reuse them. Close failures are swallowed and do not
        // change the result.
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            // A read or write failure returns false, and any bytes already written stay in the
            // file.
            return false;
        } finally {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 从url解析文件后缀(不含点)，去掉参数和锚点，如 http://a/b/c.png?x=1 得到 png；没有后缀返回null
     */
    public static String parseSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        int index = path.indexOf('?');
        if (index != -1) {
            path = path.substring(0, index);
        }
        index = path.indexOf('#');
        if (index != -1) {
            path = path.substring(0, index);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot == -1 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    /**
     * 文件扩展名(不含点)，没有扩展名返回空字符串
     */
    public static String getExtName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Unlike parseSuffix, this does not strip a query, and a trailing dot gives an empty
        // result: a/b.tar.gz gives gz.
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /**
     * 缓存目录：preferExternal 时优先用外部存储的应用缓存目录(checkPermission 时还要求有写外部存储权限)，
     * 否则或不可用时用内部缓存目录
     */
    public static File getCacheDirectory(Context context, boolean preferExternal, boolean checkPermission) {
        File dir = null;
        boolean canWrite = !checkPermission || context.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (preferExternal && canWrite && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, for example when storage is unavailable, so the
        // internal cache directory is the fallback in every such case.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
