/*
 * Warns with a toast when the app seems to have left the foreground. Each page pause clears a
 * shared flag and schedules a check on the main thread, and a resume within the delay sets the
 * flag again. Moving between the app's own pages raises no warning, but leaving the app does once
 * the process is no longer foreground.
 */
package com.module.basis.util.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * 防界面劫持：页面onPause后若短时间内没有本应用的页面onResume，且应用已不在前台，提示用户应用已进入后台
 */
public class AntiHijackingUtil {

    /**
     * onPause后等待其他页面onResume的时间
     */
    private static final long CHECK_DELAY = 500;

    private static AntiHijackingUtil mInstance;
    private static boolean mResumed;

    public static synchronized AntiHijackingUtil getinstance() {
        if (mInstance == null) {
            mInstance = new AntiHijackingUtil();
        }
        return mInstance;
    }

    /**
     * 页面恢复
     */
    public void onResume() {
        mResumed = true;
    }

    /**
     * 页面暂停，延时检查应用是否被切到后台
     */
    public static void onPause() {
        mResumed = false;
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the check runs, not when it was posted, so whichever of
                // pause or resume happened last decides.
                if (!mResumed && !isAppForeground(UIUtils.getContext())) {
                    Toast.makeText(UIUtils.getContext(), "应用已切换到后台运行，请注意当前界面是否安全", Toast.LENGTH_LONG).show();
                }
            }
        }, CHECK_DELAY);
    }

    /**
     * 本应用进程是否处于前台
     */
    private static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // Without a process list the app cannot confirm it is in the foreground, so it is treated
        // as being in the background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
