/*
 * Wraps a permission utility with optional confirmation dialogs and simple listener callbacks.
 * Each request overload ends in the six-argument request, which registers a rationale hook and a
 * result callback and then starts the request. Its type string is used only as the label in the
 * dialog texts. Both dialogs attach to the current top Activity and are skipped when there is
 * none. A separate check reports the location permission state as an int code, and two helpers
 * compare the device brand.
 */
package com.belnevia.widget.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bigkoo.pickerview.actionsheet.AlertDialog;
import com.module.basis.comm.ModuleCommImpl;

import java.util.List;

public class PermissionHelper {
    /**
     * 定位权限
     */
    public static void requestLocation(final OnPermissionGrantedListener onPermissionGrantedListener,
                                       boolean showDialog) {
        // Requests the location permission group under the fixed location label, with no denied or
        // again-cancel listener.
        PermissionHelper.request(onPermissionGrantedListener, null, null, showDialog,
                "定位", Manifest.permission_group.LOCATION);
    }

    public static void requestLocation(final OnPermissionGrantedListener onPermissionGrantedListener, final OnPermissionDeniedListener onPermissionDeniedListener,
                                       final OnPermissionAgainCancelListener againCancelListener, boolean showDialog) {
        PermissionHelper.request(onPermissionGrantedListener, onPermissionDeniedListener, againCancelListener, showDialog,
                "定位", Manifest.permission_group.LOCATION);
    }

    /**
     * @param onPermissionGrantedListener 申请成功回调
     * @param onPermissionDeniedListener  申请失败回调
     * @param showDialog                  开启这个权限的调用方式是否弹窗提示
     * @param permissionGroup             权限名称
     * @param permissions                 具体申请的权限
     */
    public static void request(final OnPermissionGrantedListener onPermissionGrantedListener,
                               final OnPermissionDeniedListener onPermissionDeniedListener,
                               boolean showDialog, String permissionGroup, String... permissions) {
        // Same as the full overload, without an again-cancel listener.
        PermissionHelper.request(onPermissionGrantedListener, onPermissionDeniedListener, null, showDialog,
                permissionGroup, permissions);
    }

    /**
     * showDialog controls both the rationale dialog and the settings dialog. Every listener
     * argument may be null and is then skipped.
     */
    public static void request(final OnPermissionGrantedListener onPermissionGrantedListener,
                               final OnPermissionDeniedListener onPermissionDeniedListener,
                               final OnPermissionAgainCancelListener againCancelListener, boolean showDialog,
                               final String type, String... permissions) {
        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // When showDialog is false this hook returns without showing anything.
                        if (showDialog) {
                            showRationaleDialog(shouldRequest, type, againCancelListener);
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (onPermissionGrantedListener != null) {
                            onPermissionGrantedListener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // The settings dialog is offered only when at least one permission was
                        // denied permanently, because the system will not prompt again for those.
                        if (!permissionsDeniedForever.isEmpty()) {
                            if (showDialog) {
                                showOpenAppSettingDialog(type);
                            }
                        }
                        // The denied listener is notified on every denial, whether or not a dialog
                        // was shown.
                        if (onPermissionDeniedListener != null) {
                            onPermissionDeniedListener.onPermissionDenied();
                        }
                    }
                }).request();
    }

    /**
     * Asks the user to confirm another request. With no top Activity it returns without answering
     * shouldRequest.
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest,
                                           final String type, final OnPermissionAgainCancelListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog(activity).builder()
                .setTitle("注意")
                .setMsg("需要" + type + "权限，确定开启吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming makes the utility ask for the permission again.
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling declines the retry first and then notifies the optional
                        // listener.
                        shouldRequest.again(false);
                        if (listener != null) {
                            listener.onPermissionAgainCancel();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Tells the user the permission was blocked, naming the app through ModuleCommImpl, and offers
     * to open the app's system settings. The cancel button only closes the dialog.
     */
    public static void showOpenAppSettingDialog(final String type) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog(activity).builder()
                .setTitle("注意")
                .setMsg("您已禁止" + ModuleCommImpl.getInstance().getAppName() + "调用" + type
                        + "权限，需在系统设置中重新开启，现在去开启吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.openAppSettings();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns -1 when both coarse and fine location are denied, 0 when either location permission
     * or phone-state is granted, and -1000 otherwise. For example, coarse denied with fine granted
     * fails the first test and returns 0. Phone-state matters only when the two location checks
     * are neither both denied nor either granted.
     */
    public static int checkSelfPermission(Activity activity) {
        int persissionResult = -1000;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            persissionResult = -1;
        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            persissionResult = 0;
        }
        return persissionResult;
    }

    /**
     * Callbacks fired from request's result handling.
     */
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    /**
     * Fired after the user cancels the rationale dialog.
     */
    public interface OnPermissionAgainCancelListener {
        void onPermissionAgainCancel();
    }

    /**
     * 判断手机品牌
     */
    public static boolean isVivo() {
        // Compares Build.BRAND with a fixed brand name, ignoring case; a null BRAND gives false.
        String brand = android.os.Build.BRAND;
        return "vivo".equalsIgnoreCase(brand);
    }

    /**
     * Same check against a different brand name.
     */
    public static boolean isOppo() {
        String brand = Build.BRAND;
        return "oppo".equalsIgnoreCase(brand);
    }
}
