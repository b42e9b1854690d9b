/*
 * Base activity that checks runtime permissions and reports each one's result through its
 * PermissionItem callback. On API 23 and up, a subclass returns items from needCheckPermission, or
 * a caller passes them to needAuthPermission; either arms isRequireCheck, and the next check, in
 * onResume or at once for needAuthPermission, asks only for items not yet granted. If everything
 * is granted the flow ends; a denial opens a dialog that either ends it with a toast or sends the
 * user to the app settings and re-arms the check for their return. Ending runs doCallBack on every
 * item.
 */
package com.module.basis.system.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.module.basis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查并申请权限的界面
 */
public class PermissionsActivity extends AppCompatActivity {

	// 权限参数
	private PermissionItem[] mCheckPermissions;
	// 权限检测器
	private PermissionsChecker mPermissionsChecker;

	// 请求码
	private static final int PERMISSION_REQUEST_CODE = 0;

	private static final String PACKAGE_URL_SCHEME = "package:"; // Uri

	private boolean isRequireCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Below API 23 nothing is armed, so onResume performs no check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mCheckPermissions = needCheckPermission();
			checkPermissionItem();
		}
	}

	private void checkPermissionItem() {
		// With no items the check stays disarmed.
		if (mCheckPermissions == null || mCheckPermissions.length == 0) {
			return;
		}
		/* 初始化权限检测器 */
		getPermissionsChecker();
		// The flag is set only after the checker exists, which autoCheckAuthPermissionResult
		// relies on when it calls the checker.
		isRequireCheck = true;
	}

	public PermissionsChecker getPermissionsChecker() {
		if (mPermissionsChecker == null) {
			mPermissionsChecker = new PermissionsChecker(this);
		}
		return mPermissionsChecker;
	}

	public void needAuthPermission(PermissionItem[] permissionItems) {
		mCheckPermissions = permissionItems;
		checkPermissionItem();
		autoCheckAuthPermissionResult();
	}

	/**
	 * Subclasses override this to list the permissions checked at creation; null means none.
	 */
	protected PermissionItem[] needCheckPermission() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoCheckAuthPermissionResult();
	}

	private void autoCheckAuthPermissionResult() {
		// Runs at most once per arming, because the flag is cleared right after, so the resume
		// that follows the system permission dialog does not ask again.
		if (isRequireCheck) {
			// lacksPermissions also sets auth on every granted item, which requestPermissions uses
			// to skip those items.
			if (mPermissionsChecker.lacksPermissions(mCheckPermissions)) {
				requestPermissions(mCheckPermissions); // 请求权限
			} else {
				authPermissionEnd(false);
			}
			isRequireCheck = false;
		}
	}

	// 请求权限兼容低版本
	private void requestPermissions(PermissionItem[] permissions) {
		List<String> needPerm = new ArrayList<>(permissions.length);
		for (int i = 0; i < permissions.length; i++) {
			PermissionItem temp = permissions[i];
			if (!temp.auth) {
				needPerm.add(temp.permission);
			}
		}

		ActivityCompat.requestPermissions(this, needPerm.toArray(new String[needPerm.size()]), PERMISSION_REQUEST_CODE);
	}

	/**
	 * 用户权限处理， 如果全部获取, 则直接过. 如果权限缺失, 则不再检查.
	 *
	 * @param requestCode  请求码
	 * @param permissions  权限
	 * @param grantResults 结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// When any permission is denied, isRequireCheck stays false and the missing-permission dialog is shown.
		if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
			// An empty results array, as when the request is interrupted, also lands here; the
			// recheck in authPermissionEnd still marks only the items that are really granted.
			isRequireCheck = false;
			authPermissionEnd(false);
		} else {
			isRequireCheck = false;
			// Results for any other request code only clear the flag.
			if (requestCode == PERMISSION_REQUEST_CODE) {
				showMissingPermissionDialog();
			}
		}
	}

	/**
	 * 含有全部的权限
	 */
	private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 显示提示对话框
	 */
	private void showMissingPermissionDialog() {
		if (mCheckPermissions == null) {
			return;
		}

		String desc = "";
		for (int i = 0; i < mCheckPermissions.length; i++) {
			PermissionItem permission = mCheckPermissions[i];
			// Lists the description of each item still lacking auth, so two denied items described
			// as "Camera" and "Storage" give "-Camera\n-Storage\n", which is formatted into
			// string_help_text.
			if (!TextUtils.isEmpty(permission.desc) && !permission.auth) {
				desc += "-" + permission.desc + "\n";
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(PermissionsActivity.this);
		builder.setTitle(R.string.help);
		builder.setMessage(getResources().getString(R.string.string_help_text, desc));

		// 拒绝
		builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				authPermissionEnd(true);
			}
		});

		builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				startAppSettings();
			}
		});

		// The dialog cannot be dismissed, so the user must choose quit or settings.
		builder.setCancelable(false);
		builder.show();
	}

	private void authPermissionEnd(boolean isCancel) {
		if (isCancel) {// 针对用户无法授权当前权限的处理
			Toast.makeText(this, "某些功能可能会无法使用", Toast.LENGTH_SHORT).show();
		} else {
			// 判断是否还有未授权的权限
			getPermissionsChecker().lacksPermissions(mCheckPermissions);
		}

		// 通知各个需要检测权限的界面
		if (mCheckPermissions != null) {
			// Runs after the recheck, so items granted just now report success and items the user
			// refused report fail.
			for (PermissionItem permission : mCheckPermissions) {
				permission.doCallBack();
			}
		}
	}

	/**
	 * 启动应用的设置
	 */
	private void startAppSettings() {
		// Re-arms the check so that onResume, on return from the settings screen, checks again and
		// reports the results.
		isRequireCheck = true;
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
		startActivity(intent);
	}

}
