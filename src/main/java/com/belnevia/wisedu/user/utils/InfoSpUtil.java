/*
 * Static accessors over four separate private preference files. Booleans go to READ_STATE, strings
 * to DEVICE_STATE, ints to TRIBE_STATUS and expand strings to EXPAND_VISIT_RECORD, so the same key
 * in two files names two independent values. Each put writes with commit and returns whether the
 * write succeeded. Each get catches any exception and returns the default, so a key stored under
 * another type reads as the default.
 */
package com.belnevia.wisedu.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.basis.util.ui.UIUtils;

/**
 * 信息管理的工具
 */

public class InfoSpUtil {
    public static final String READ_STATE = "info_read_state";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_STATE = "device_state";
    public static final String TRIBE_STATUS = "tribe_status";

    private static final String EXPAND_VISIT_RECORD = "expand_visit_record";

    public static SharedPreferences getSharedPreferences(){
        // Every accessor fetches the preferences object by file name on each call and keeps no
        // reference of its own.
        SharedPreferences mSpCache = UIUtils.getContext().getSharedPreferences(READ_STATE, Context.MODE_PRIVATE);
        return mSpCache;
    }

    /**
     * commit writes synchronously on the calling thread and returns false when the write fails.
     */
    public static boolean putBoolean(String key, boolean value) {
        return getSharedPreferences()
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return getSharedPreferences().getBoolean(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Checks only the READ_STATE file, not the other three.
     */
    public static boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }


    public static SharedPreferences getDeviceSharedPreferences() {
        SharedPreferences mSpCache = UIUtils.getContext().getSharedPreferences(DEVICE_STATE, Context.MODE_PRIVATE);
        return mSpCache;
    }

    /**
     * Writes to DEVICE_STATE, which is a different file from the one putExpandString uses.
     */
    public static boolean putString(String key, String value) {
        return getDeviceSharedPreferences()
                .edit()
                .putString(key, value)
                .commit();
    }

    public static String getString(String key, String defValue) {
        try {
            return getDeviceSharedPreferences().getString(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static SharedPreferences getTribeSharedPreferences() {
        SharedPreferences mSpCache = UIUtils.getContext().getSharedPreferences(TRIBE_STATUS, Context.MODE_PRIVATE);
        return mSpCache;
    }

    public static boolean putInt(String key, int value) {
        return getTribeSharedPreferences()
                .edit()
                .putInt(key, value)
                .commit();
    }

    /**
     * Missing keys read as 0, so a stored 0 and an absent key look the same. This file has no
     * contains helper to tell them apart.
     */
    public static int getInt(String key) {
        try {
            return getTribeSharedPreferences().getInt(key,0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static SharedPreferences getExpandSharedPreferences() {
        SharedPreferences mSpCache = UIUtils.getContext().getSharedPreferences(EXPAND_VISIT_RECORD, Context.MODE_PRIVATE);
        return mSpCache;
    }

    public static boolean putExpandString(String key, String value) {
        // Writes to EXPAND_VISIT_RECORD. Only getExpandString reads these values back.
        return getExpandSharedPreferences()
                .edit()
                .putString(key, value)
                .commit();
    }

    public static String getExpandString(String key, String defValue) {
        try {
            return getExpandSharedPreferences().getString(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
