/*
 * Decodes an image from a content Uri at reduced size in two passes. A bounds-only pass reads the
 * dimensions, a power-of-two sample size is chosen from the limits, and a second pass decodes the
 * pixels. Each pass opens its own stream from the ContentResolver because the first pass consumes
 * its stream.
 */
package com.belnevia.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按最大宽高采样解码图片
 */
public class DecodeUtils {

    /**
     * 解码 uri 指向的图片，采样到不超过 maxW x maxH；失败返回 null
     */
    public static Bitmap decode(Context context, Uri uri, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!decode(context, uri, options)) {
            return null;
        }
        int sample = 1;
        // Doubles until both sides fit, e.g. 3000x2000 with limits 1080x1920 stops at 4 (750x500);
        // a limit of 0 or less keeps the sample at 1.
        while (maxW > 0 && maxH > 0 && (options.outWidth / sample > maxW || options.outHeight / sample > maxH)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // A bounds pass that reports no size counts as failure, so unreadable images return
            // null before the second stream opens.
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
