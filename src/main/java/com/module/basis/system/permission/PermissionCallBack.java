/*
 * Receives the outcome of a permission check: success when granted, otherwise fail.
 */
package com.module.basis.system.permission;

/**
 * 权限操作回调
 */
public interface PermissionCallBack {
	void success();

	void fail();
}
