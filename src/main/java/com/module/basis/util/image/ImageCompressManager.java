/*
 * Shrinks an image file to fit a target box and writes the result as a new file under the compress
 * folder of the app cache, returning the new path. Decoding takes three steps: bounds only, a
 * power-of-two subsampled decode, then an exact scale. Any failure falls back to the input path.
 */
package com.module.basis.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.module.basis.system.config.BasisConstants;
import com.module.basis.util.file.FileUtils;
import com.module.basis.util.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 图片压缩：按宽高缩小后写入缓存目录
 */
public class ImageCompressManager {

    /**
     * 将图片缩放到不超过width x height(按比例)，写到 缓存目录/compress/ 下
     *
     * @return 压缩后的文件路径；失败时返回原路径
     */
    public static String compressImage(String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Zero or negative bounds mean the file could not be read as an image, so the original
            // path is returned untouched.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return path;
            }
            // 先按2的幂粗略缩小，再精确缩放
            int sampleSize = 1;
            // The sample size doubles only while the halved image still covers the target on both
            // axes, so the decode never drops below the box. For example, 4000x3000 into 800x600
            // stops at 4 and decodes about 1000x750.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // Capping the scale at 1 means small images are never enlarged. The 1000x750 case gets
            // 0.8 and ends at 800x600.
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            boolean png = "png".equalsIgnoreCase(FileUtils.getExtName(path));
            File dir = new File(FileUtils.getAppCachePath() + BasisConstants.Image.COMPRESS_IMAGE_ROOT);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name keeps repeated calls from overwriting earlier outputs. PNG
            // sources stay PNG, and everything else becomes JPEG.
            File out = new File(dir, UUID.randomUUID() + (png ? ".png" : ".jpg"));
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        return path;
    }
}
