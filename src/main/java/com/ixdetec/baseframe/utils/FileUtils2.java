/*
 * Recursively deletes a relative path under both the app's files directory and its cache
 * directory.
 */
package com.ixdetec.baseframe.utils;

import android.content.Context;

import java.io.File;

public class FileUtils2 {

    /**
     * 删除应用 files 目录和 cache 目录下的相对路径 relPath(文件或整个目录)
     */
    public static void deleteFolder(Context context, String relPath) {
        // Both results are ignored, so the caller cannot tell whether either delete failed.
        deleteFile(new File(context.getFilesDir(), relPath));
        deleteFile(new File(context.getCacheDir(), relPath));
    }

    /**
     * 删除文件或目录(含其中全部内容); 不存在的文件视为删除成功
     */
    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        // A plain file gives null here, so only directories recurse.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children are removed first because a directory must be empty to delete; if any child
        // remains, this returns false.
        return file.delete();
    }
}
