/*
 * Android checks of device and process state: whether any display is on, whether this app's
 * process is foreground or a call is active, a process's pid by name, and dp-to-pixel conversion.
 * Each call reads system services from the given Context and nothing is cached. The foreground
 * checks lean toward true: a missing process list or a thrown exception counts as foreground,
 * while a null Context makes isScreenOn return false.
 */
package com.taltevan.motion.runcore.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Display;

import androidx.annotation.NonNull;

import java.util.List;

public class SystemUtils {

    /**
     * [-] 判断当前屏幕是否点亮
     *
     * @return true=屏幕点亮
     */
    public static boolean isScreenOn(Context context) {
        boolean screencase = false;
        if (context == null) {
            return screencase;
        }
        // Display.getState exists from API 20; older devices fall back to PowerManager.isScreenOn.
        if (Build.VERSION.SDK_INT >= 20) {//API 20以上
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            //任一屏幕未关闭，则表示屏幕正在使用
            for (Display display : dm.getDisplays()) {
                // Any state other than STATE_OFF, dozing included, counts as on, and the first
                // such display ends the loop.
                if (display.getState() != Display.STATE_OFF) {
                    screencase = true;
                    return screencase;
                }
            }
            return screencase;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();//如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        }
    }

    /**
     * [-] 判断app是否处于前台
     * <p>
     * * ActivityManager.RunningAppProcessInfo.importance 值越小，优先级越高
     * * IMPORTANCE_FOREGROUND                    = 100   // 前端显示
     *
     * @return true=app在前台
     */
    public static boolean isAppOnForeground(Context context) {  //这种方式相比于KeyguardManager 无法判定锁屏状态
        // Stays true when the process list is null or any step throws, so failures read as
        // foreground.
        boolean isForeground = true;
        try {
            // -------- 检测通话状态，处于通话中的话说明也在前台
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int callState = telephonyManager.getCallState();
            // Ringing or off-hook returns true before the process list is consulted.
            if (callState != TelephonyManager.CALL_STATE_IDLE) {
                return true;
            }

            // -------- 获取活动进程列表，所有在跑的进程
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return isForeground;
            }

            // -------- 遍历，找到app进程，判定是否在状态在最前
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only importance exactly equal to IMPORTANCE_FOREGROUND counts, so visible or
                // foreground-service levels fail; the name match is a prefix, so processes named
                // with a ":suffix" also match.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.processName.startsWith("com.taltevan.runcore")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isForeground;
    }

    /**
     * [-] app是否在前台 或者 屏幕是否点亮
     */
    public static boolean isAppOnForegroundOrScreenOn(Context context) {  //这种方式相比于KeyguardManager 无法判定锁屏状态
        boolean isForeground = true;
        try {
            // Short-circuits: when a screen is on, the process checks are skipped.
            isForeground = isScreenOn(context) || isAppOnForeground(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isForeground;
    }

    /**
     * 通过进程名获取进程ID
     */
    public static int getPidByName(@NonNull Context context, @NonNull String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取运行中的进程
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager
                .getRunningAppProcesses();
        // 0 is returned both for an empty list and when no name matches, so callers get 0 as "not
        // found".
        if (null == runningAppProcesses || runningAppProcesses.isEmpty()) {
            return 0;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processName.equals(processInfo.processName)) {
                return processInfo.pid;
            }
        }
        return 0;
    }

    public static int dp2px(Context ctx, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.65 gives 26.5 + 0.5, so
        // 27.
        return (int)(ctx.getResources().getDisplayMetrics().density * dp  + 0.5F );
    }

    public static int dp2px(Resources resources, float dp) {
        // applyDimension returns a float that the cast truncates, so 10 dp at density 2.65 gives
        // 26 here but 27 from the Context overload.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
