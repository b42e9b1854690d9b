/*
 * Opens app screens and media pickers through static calls. Each call acts on the activity that
 * BaseActivity reports as foreground, or on the application context. The picker methods first
 * register a CallActivityResult on that activity and then start the picker for a result. When the
 * result arrives, the callback adds the chosen file paths to the caller's bag list and runs the
 * caller's Runnable.
 */
package com.belnevia.wisedu.campus.config;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;
import com.module.basis.comm.publicclazz.CallActivityResult;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.file.FileUtils;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.belnevia.wisedu.user.activity.PicutreSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PageHelper {

    /**
     * These request codes are checked in the callbacks, and openPhoto and openAblum both use
     * OPEN_PHOTO_INTENT.
     */
    private static final int OPEN_PHOTO_INTENT = 9999;
    private static final int REQUEST_CAMERA = 100;
    /**
     * Runs doOpenHomePageAction directly when already on the main thread, and otherwise posts it
     * there. Either way, the foreground lookup and the activity start happen on the main thread.
     */
    public static void openHomePage(){

        if (UIUtils.isRunInMainThread()){
            doOpenHomePageAction();
        }else{
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    doOpenHomePageAction();
                }
            });
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from the application context.
     * FLAG_ACTIVITY_CLEAR_TASK finishes the activities already in that task, so Back does not
     * return to them.
     */
    public static void openLoginPage(){

        Intent intent  = new Intent(UIUtils.getContext(), LoginWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * Uses the same flags as openLoginPage, so HomeActivity starts as the only activity of a fresh
     * task.
     */
    public static void openHomeActivity(){
        Intent intent = new Intent(UIUtils.getContext(),HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        UIUtils.getContext().startActivity(intent);
    }
    /**
     * Does nothing when the foreground activity is already a HomeActivity. Otherwise, CLEAR_TOP
     * brings an existing HomeActivity in the task forward and finishes the activities above it.
     */
    private static void doOpenHomePageAction() {

        BaseActivity activity = BaseActivity.getForegroundActivity();

        if (!(activity instanceof HomeActivity))
        {
            Intent intent = new Intent(activity,getMainPageClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    public static Class getMainPageClass(){
        return HomeActivity.class;
    }

    /**
     * Launches the camera app with its output directed at a MediaStore entry whose DATA column is
     * the path from createTmpFile. The callback adds that path to bag only for request code 100
     * with RESULT_OK, and only when the file exists. It runs callBackAction for every result, a
     * cancel included. With no camera app, only a toast is shown and callBackAction never runs.
     */
    public static void openCamera(final List<String> bag,final Runnable callBackAction) {
        final BaseActivity activity = BaseActivity.getForegroundActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File mTmpFile = createTmpFile();
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The handler is set before startActivityForResult, so it is already in place when the
            // result is delivered.
            activity.setCallActivityResult(new CallActivityResult() {
                @Override
                public void onActivityResult(int requestCode, int resultCode,
                                             Intent data) {
                    if (requestCode == REQUEST_CAMERA
                            && resultCode == Activity.RESULT_OK) {
                        if(mTmpFile!=null && mTmpFile.exists()) {
                            bag.add(mTmpFile.getAbsolutePath());
                        }
                    }

                    if (callBackAction != null) {
                        callBackAction.run();
                    }
                }
            });
            activity.startActivityForResult(intent, REQUEST_CAMERA);

        } else {
            UIUtils.showToastSafe(
                        UIUtils.getString(R.string.msg_no_camera));
        }
    }

    /**
     * Builds a path from the current time to the second. On mounted external storage this is
     * DCIM/Camera/IMG_yyyyMMdd_HHmmss.jpg; otherwise it is yyyyMMdd_HHmmss.jpg in the cache
     * directory from FileUtils. Neither the file nor its folder is created here, and two calls in
     * the same second give the same path.
     */
    private static File createTmpFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dcimAblumPublic = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                    .format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            File fiCache = new File(dcimAblumPublic.getAbsolutePath()
                    + "/Camera" + File.separator + imageFileName);

            return fiCache;
        } else {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                    .format(new Date());
            String storePath = FileUtils
                    .getCacheDirectory(UIUtils.getContext(), true, true).getPath();
            storePath = storePath + File.separator + timeStamp + ".jpg";
            return new File(storePath);
        }
    }

    /**
     * Opens the multi-image selector with its camera option off and at most limit picks. Picked
     * paths are appended to bag rather than replacing it. callBackAction runs only for RESULT_OK
     * with OPEN_PHOTO_INTENT, so a cancel leaves both bag and the callback untouched.
     */
    public static void openPhoto(final int limit,final List<String> bag,final Runnable callBackAction){
        final BaseActivity baseActivity = BaseActivity.getForegroundActivity();
        baseActivity
                .setCallActivityResult(new CallActivityResult() {

                    @Override
                    public void onActivityResult(int requestCode, int resultCode,Intent data) {
                        if (resultCode == Activity.RESULT_OK&& requestCode == OPEN_PHOTO_INTENT){

                            // A null result list is skipped, but callBackAction still runs.
                            List<String> returnValue = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                            if (returnValue != null){
                                bag.addAll(returnValue);
                            }

                            if (callBackAction != null){
                                callBackAction.run();
                            }

                        }
                    }
                });

        Intent intent = new Intent(baseActivity, MultiImageSelectorActivity.class);

        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, limit);

        baseActivity.startActivityForResult(intent, OPEN_PHOTO_INTENT);
    }

    /**
     * Follows the same flow as openPhoto but uses PicutreSelectorActivity as the picker. It passes
     * the MultiImageSelectorActivity extra keys plus the boolean "needvideo", and reads the result
     * under MultiImageSelectorActivity.EXTRA_RESULT.
     */
    public static void openAblum(final boolean needVideo,final int limit,final List<String> bag,final Runnable callBackAction){
        final BaseActivity baseActivity = BaseActivity.getForegroundActivity();
        baseActivity
                .setCallActivityResult(new CallActivityResult() {

                    @Override
                    public void onActivityResult(int requestCode, int resultCode,Intent data) {
                        if (resultCode == Activity.RESULT_OK&& requestCode == OPEN_PHOTO_INTENT){

                            List<String> returnValue = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                            if (returnValue != null){
                                bag.addAll(returnValue);
                            }

                            if (callBackAction != null){
                                callBackAction.run();
                            }

                        }
                    }
                });

        Intent intent = new Intent(baseActivity, PicutreSelectorActivity.class);

        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, limit);
        intent.putExtra("needvideo", needVideo);

        baseActivity.startActivityForResult(intent, OPEN_PHOTO_INTENT);
    }


}
