/*
 * Measures the disk usage of a file or a whole directory tree, turns a byte count into a readable
 * size string, and empties a directory. The size and delete methods both walk subdirectories
 * recursively and share no state.
 */
package com.belnevia.sdk.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小统计与清理
 */
public class FileInfoUtils {

    /**
     * 文件或目录(递归)的字节数，不存在时为 0
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, and the check below then counts
        // it as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转为 B/KB/MB/GB 文字
     */
    public static String FormetFileMSize(long size) {
        // Each branch divides by its unit and keeps two decimals, e.g. 1536 becomes 1.50KB and
        // 1048576 becomes 1.00MB; anything from 1073741824 up is shown in GB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete only removes an empty directory;
                // the result of delete is not checked.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
