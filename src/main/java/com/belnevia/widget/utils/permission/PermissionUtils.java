/*
 * Builder-style runtime permission request. permission() expands group names and drops duplicates,
 * and request() sorts the permissions into granted and still needed; only the still-needed ones go
 * through a transparent PermissionActivity. The pending request reaches that activity through the
 * static sInstance, so one request is in flight at a time and a newer one replaces it. The
 * activity may ask OnRationaleListener first and then calls requestPermissions. On the result,
 * every needed permission is checked again, the activity finishes, and FullCallback receives
 * either the granted list or the denied lists.
 */
package com.belnevia.widget.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.module.basis.system.boot.BasisApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限申请。permission() 接受权限组名(android.permission-group.*)或单个权限名，
 * 未授予的权限在透明的 {@link PermissionActivity} 中申请，结果交给 FullCallback。
 */
public final class PermissionUtils {

    /**
     * Hand-off slot read by PermissionActivity; set in request() and cleared in requestCallback
     * when it still points at this instance.
     */
    private static PermissionUtils sInstance;

    /**
     * LinkedHashSet keeps the caller's order and drops repeats, e.g. the camera group plus CAMERA
     * itself yields one entry.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;

    /**
     * Result lists are created fresh on every request() call.
     */
    private List<String> mPermissionsRequest;
    private List<String> mPermissionsGranted;
    private List<String> mPermissionsDenied;
    private List<String> mPermissionsDeniedForever;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            mPermissions.addAll(expand(permission));
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings() {
        Context context = BasisApplication.getApplication();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install time, so every permission reads as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(BasisApplication.getApplication(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void request() {
        mPermissionsGranted = new ArrayList<>();
        mPermissionsRequest = new ArrayList<>();
        mPermissionsDenied = new ArrayList<>();
        mPermissionsDeniedForever = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        // Nothing to ask for: the callback runs at once on the calling thread, and onGranted
        // receives the already granted list.
        if (mPermissionsRequest.isEmpty()) {
            requestCallback();
            return;
        }
        sInstance = this;
        Context context = PermissionInit.getTopActivity();
        Intent intent = new Intent();
        // Without a visible activity the application context is used, which needs a new task to
        // start an activity.
        if (context == null) {
            context = BasisApplication.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, PermissionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 有需要说明理由的权限时交给 OnRationaleListener，返回 true 表示等待其回答
     */
    private boolean rationale(final Activity activity) {
        if (mOnRationaleListener == null) {
            return false;
        }
        for (String permission : mPermissionsRequest) {
            // The first permission needing an explanation hands control to the listener, and the
            // request then waits until again() is called.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            startRequest(activity);
                        } else {
                            // Declining skips the system dialog, and onRequestResult then reports
                            // the still missing permissions as denied.
                            onRequestResult(activity);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void startRequest(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                mPermissionsRequest.toArray(new String[0]), PermissionActivity.REQUEST_CODE);
    }

    /**
     * Grant state is read again from the system rather than from the dialog's result arrays.
     */
    private void onRequestResult(Activity activity) {
        for (String permission : mPermissionsRequest) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                // A permission that is denied and has no rationale to show is treated as denied
                // permanently, e.g. after the user chose not to be asked again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
        // The transparent activity is finished before the callback runs.
        activity.finish();
        requestCallback();
    }

    private void requestCallback() {
        if (sInstance == this) {
            sInstance = null;
        }
        if (mFullCallback == null) {
            return;
        }
        // Any denial selects onDenied; onGranted is only called when every permission was granted.
        if (mPermissionsDenied.isEmpty()) {
            mFullCallback.onGranted(mPermissionsGranted);
        } else {
            mFullCallback.onDenied(mPermissionsDeniedForever, mPermissionsDenied);
        }
    }

    /**
     * 权限组名展开为其中的权限，单个权限原样返回
     */
    private static List<String> expand(String permission) {
        // Only the camera, storage, location, microphone and phone groups are expanded; any other
        // string, including other group names, is passed on as one permission.
        if (Manifest.permission_group.CAMERA.equals(permission)) {
            return Arrays.asList(Manifest.permission.CAMERA);
        } else if (Manifest.permission_group.STORAGE.equals(permission)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Manifest.permission_group.LOCATION.equals(permission)) {
            return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (Manifest.permission_group.MICROPHONE.equals(permission)) {
            return Arrays.asList(Manifest.permission.RECORD_AUDIO);
        } else if (Manifest.permission_group.PHONE.equals(permission)) {
            return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        }
        return Arrays.asList(permission);
    }

    /**
     * 申请权限用的透明界面
     */
    public static class PermissionActivity extends Activity {

        /**
         * Passed to requestPermissions; onRequestPermissionsResult does not compare it.
         */
        static final int REQUEST_CODE = 0x1001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PermissionUtils utils = sInstance;
            // With no pending request to serve, the activity closes without asking anything.
            if (utils == null) {
                finish();
                return;
            }
            if (!utils.rationale(this)) {
                utils.startRequest(this);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils utils = sInstance;
            if (utils == null) {
                finish();
                return;
            }
            utils.onRequestResult(this);
        }
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
