/*
 * Holds one permission request: the permission name, a description for the denial dialog, and the
 * callback to run. PermissionsChecker sets auth, and doCallBack then calls success when auth is
 * true, otherwise fail.
 */
package com.module.basis.system.permission;

import java.io.Serializable;

/**
 * 用来管理：查询当前的权限是否已经授权 以及 设置权限回调
 */
public class PermissionItem implements Serializable {
	public String permission;
	public String desc;
	public boolean auth;
	public boolean need;
	public PermissionCallBack callback;

	public PermissionItem(String permission, String desc, boolean need, PermissionCallBack callback) {
		this.permission = permission;
		this.desc = desc;
		this.need = need;
		this.callback = callback;
	}

	/**
	 * Adapts two Runnables to a PermissionCallBack; either may be null, and a null one makes that
	 * outcome do nothing.
	 */
	public PermissionItem(String permission, String desc, boolean need, Runnable success, Runnable fail) {
		this.permission = permission;
		this.desc = desc;
		this.need = need;
		this.callback = new PermissionCallBack() {
			@Override
			public void success() {
				if (success != null) {
					success.run();
				}
			}

			@Override
			public void fail() {
				if (fail != null) {
					fail.run();
				}
			}
		};
	}

	public void doCallBack() {
		if (callback == null) {
			return;
		}
		if (auth) {
			callback.success();
		} else {
			callback.fail();
		}
	}

}
