/*
 * Typed get and put wrappers over one private SharedPreferences file reached through the
 * application context. Each call looks the preferences up again, and each put commits with apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.module.basis.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.basis.system.boot.BasisApplication;
import com.module.basis.system.config.BasisConstants;

/**
 * SharedPreferences缓存工具，文件名为BasisConstants.SP_FILE_NAME
 */
public class SPCacheUtil {

    public static SharedPreferences getSharedPreferences() {
        return BasisApplication.getApplication().getSharedPreferences(BasisConstants.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // Putting a null string removes the key.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a different type than it was stored with throws ClassCastException
     * instead of returning the default.
     */
    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }
}
