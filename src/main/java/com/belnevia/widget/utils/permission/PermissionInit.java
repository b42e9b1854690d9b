/*
 * Keeps a static list of activities, ordered from least to most recent, by registering lifecycle
 * callbacks on the Application. Created, started and resumed events move an activity to the end,
 * and destroyed removes it; paused and stopped change nothing. getTopActivity calls init on every
 * use, so registration happens lazily once per Application. It then scans from the end for the
 * first activity that is not finishing.
 */
package com.belnevia.widget.utils.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.module.basis.system.boot.BasisApplication;
import com.module.basis.ui.activity.BaseActivity;

import java.util.LinkedList;

/**
 * 记录前台 Activity，供权限申请和弹窗找到当前界面。
 * 第一次使用时向 Application 注册生命周期回调；注册前已打开的界面由 BaseActivity 的前台记录补上。
 */
public class PermissionInit {

    /**
     * Ordered oldest to newest by last lifecycle event, with no duplicates because setTop removes
     * before adding.
     */
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();
    private static Application sApplication;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    public static synchronized void init(Context context) {
        // The same Application as last time means the callbacks are already registered, so
        // repeated calls do nothing.
        if (context == null || context.getApplicationContext() == sApplication) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            // 换了 Application（新进程）时，旧的界面记录作废
            ACTIVITY_LIST.clear();
            ((Application) app).registerActivityLifecycleCallbacks(CALLBACKS);
            sApplication = (Application) app;
        }
    }

    private static void setTop(Activity activity) {
        // Removing first keeps each activity in the list once, e.g. A,B followed by A resumed
        // gives B,A.
        ACTIVITY_LIST.remove(activity);
        ACTIVITY_LIST.addLast(activity);
    }

    /**
     * 当前最上层未结束的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        init(BasisApplication.getApplication());
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        // Reached only when every tracked activity is finishing or none is tracked.
        BaseActivity foreground = BaseActivity.getForegroundActivity();
        if (foreground != null && !foreground.isFinishing()) {
            return foreground;
        }
        return null;
    }
}
