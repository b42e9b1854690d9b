/*
 * Logs under one tag and prefixes each message with the calling class, method and line. Each level
 * is gated by its own public static flag, all false by default, so nothing is written until the
 * flags are switched on. The flag is checked before the stack walk, so disabled calls cost little.
 */
package com.module.basis.util.log;

import android.util.Log;

/**
 * 日志工具，各级别由开关控制(BasisApplication.onCreate按调试模式设置)
 */
public class LogUtil {

    private static final String TAG = "basis";

    public static boolean DEBUG_MODE = false;
    public static boolean allowD = false;
    public static boolean allowE = false;
    public static boolean allowI = false;
    public static boolean allowV = false;
    public static boolean allowW = false;

    /**
     * 调用者的类名、方法名和行号，作为日志前缀
     */
    private static String caller() {
        // The trace begins with runtime and Thread frames, then LogUtil's own frames; the first
        // frame after those is the caller, giving a prefix such as Foo.bar(L:42): . If no LogUtil
        // frame is found, the prefix is empty.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 跳过LogUtil自身的栈帧，其后第一帧即调用者
        boolean inLogUtil = false;
        for (StackTraceElement e : trace) {
            if (LogUtil.class.getName().equals(e.getClassName())) {
                inLogUtil = true;
            } else if (inLogUtil) {
                String className = e.getClassName();
                className = className.substring(className.lastIndexOf('.') + 1);
                return className + "." + e.getMethodName() + "(L:" + e.getLineNumber() + "): ";
            }
        }
        return "";
    }

    public static void d(String msg) {
        if (allowD) {
            Log.d(TAG, caller() + msg);
        }
    }

    public static void e(String msg) {
        if (allowE) {
            Log.e(TAG, caller() + msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (allowE) {
            Log.e(TAG, caller() + msg, tr);
        }
    }

    public static void i(String msg) {
        if (allowI) {
            Log.i(TAG, caller() + msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (allowI) {
            Log.i(TAG, caller() + msg, tr);
        }
    }

    public static void v(String msg) {
        if (allowV) {
            Log.v(TAG, caller() + msg);
        }
    }

    public static void w(String msg) {
        if (allowW) {
            Log.w(TAG, caller() + msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (allowW) {
            Log.w(TAG, caller() + msg, tr);
        }
    }
}
