// Stand-in for com.kf5.sdk.system.utils.SPUtils of the KF5 SDK (not served): the KF5 preferences
// (signed-in KF5 user id, first-dialog flag); only the members the app calls.
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE = "kf5_sdk";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FIRST_SHOW_DIALOG = "first_show_dialog";
    private static SharedPreferences sp;

    public static void getInstance(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    /** KF5 用户 id，未登录 KF5 时为 0 */
    public static int getUserId() {
        return sp == null ? 0 : sp.getInt(KEY_USER_ID, 0);
    }

    public static boolean getIsFirstShowDialog() {
        return sp == null || sp.getBoolean(KEY_FIRST_SHOW_DIALOG, true);
    }

    public static void setIsFirstShowDialog(boolean first) {
        if (sp != null) {
            sp.edit().putBoolean(KEY_FIRST_SHOW_DIALOG, first).apply();
        }
    }
}
