/*
 * Checks permissions against the app context and records grants on the items.
 */
package com.module.basis.system.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 用于权限的校验
 */
public class PermissionsChecker {

	private final Context mContext;

	public PermissionsChecker(Context context) {
		// Keeps the application context, so holding the checker does not hold the activity.
		mContext = context.getApplicationContext();
	}

	// 判断权限集合
	public boolean lacksPermissions(PermissionItem[] permissions) {
		// Returns true if any item is denied, and false for a null array. Granted items get auth
		// set to true, but auth is never reset to false here; for example [CAMERA granted, STORAGE
		// denied] marks CAMERA and returns true.
		boolean hasNeedAuth = false;
		if (permissions != null) {
			for (PermissionItem permission : permissions) {
				if (lacksPermission(permission.permission)) {
					hasNeedAuth = true;
				} else {
					// 设置该权限已经授权
					permission.auth = true;
				}
			}
		}
		return hasNeedAuth;
	}

	// 判断是否缺少权限
	private boolean lacksPermission(String permission) {
		return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
	}
}
