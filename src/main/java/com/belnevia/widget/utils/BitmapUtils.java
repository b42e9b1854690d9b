/*
 * Writes a bitmap as a JPEG at quality 90 into the app's cache directory, naming the file from the
 * current time in milliseconds.
 */
package com.belnevia.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

    /**
     * 把图片以 JPEG 存到缓存目录，返回文件；失败返回 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The stream is closed in finally whether compression succeeded or an IOException
            // occurred; a failure to open the file returns null.
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
