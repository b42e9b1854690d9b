/*
 * Helps change an avatar or background picture. The caller first gets a photo, either from the
 * camera into a file from createTmpFile (REQUEST_CAMERA) or from a single-choice album picker
 * (REQUEST_ALBUM). It then passes the photo's path to startCrop, which opens a square UCrop
 * session. getRealFilePath turns a file or content URI back into a filesystem path for that step,
 * and the caller's onActivityResult tells the steps apart by their request codes.
 */
package com.belnevia.wisedu.user.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.user.activity.PicutreSelectorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 头像/背景更换：拍照(请求码 10000)、相册单选(请求码 9999)，再交给 UCrop 裁成正方形
 */
public class CropUtil {

    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_ALBUM = 9999;

    /**
     * 拍照保存的文件：有外部存储时在 DCIM/Camera，否则在应用缓存目录
     */
    public static File createTmpFile() {
        // The timestamp has one-second resolution, so two calls within the same second return the
        // same file name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File dir;
        // The public DCIM/Camera folder is used only when external storage is mounted; otherwise
        // the app's cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        } else {
            dir = UIUtils.getContext().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * 打开相机拍照，照片写入 file
     *
     * @param isFront 是否使用前置摄像头
     */
    public static void openCamera(Activity activity, File file, boolean isFront) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops with a toast when no app can handle the capture intent, so the activity is never
        // started without a handler.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            UIUtils.showToastSafe("没有可用的相机");
            return;
        }
        // Registers the target path in MediaStore and passes the returned content URI as the
        // output, so the camera app writes the photo at the file's path.
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (isFront) {
            // A camera-facing hint extra; camera apps are free to ignore it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选一张图，结果 "select_result"
     */
    public static void openSinglePhoto(Activity activity) {
        Intent intent = new Intent(activity, PicutreSelectorActivity.class);
        // Hides the camera tile and limits the choice to one image.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, 1);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 把 path 的图片裁成正方形，结果以 UCrop.REQUEST_CROP 返回
     */
    public static void startCrop(Activity activity, String path) {
        // Writes to a new file in the activity cache, named by the current milliseconds so
        // repeated crops do not overwrite each other.
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // The 1:1 ratio forces a square result, and the size cap limits it to 800 by 800 pixels.
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(out))
                .withAspectRatio(1, 1)
                .withMaxResultSize(800, 800)
                .start(activity);
    }

    /**
     * file:// 或 content:// 地址对应的本地文件路径，取不到时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI without a scheme is treated as a plain path, so "/sdcard/a.jpg" comes back
        // unchanged.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if ("content".equals(scheme)) {
            // Reads the DATA column of the first row. Schemes other than file and content skip
            // this step and return null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the provider lacks the column, which leaves
                    // path null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // An empty string from the provider is also reported as null.
        return TextUtils.isEmpty(path) ? null : path;
    }
}
