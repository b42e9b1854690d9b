/*
 * Small wrapper over PermissionInit that finds the top Activity and starts an Intent from it,
 * falling back to the application context.
 */
package com.belnevia.widget.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.module.basis.system.boot.BasisApplication;

/**
 * Activity 相关工具
 */
public class ActivityUtils {

    public static Activity getTopActivity() {
        return PermissionInit.getTopActivity();
    }

    /**
     * 从最上层界面启动；没有界面时从应用上下文以新任务启动
     */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = BasisApplication.getApplication();
            // The application context is not an Activity, so a new task is required to start from
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
