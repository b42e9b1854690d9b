// Stand-in for the Aliyun player SDK's utilities (com.aliyun.utils), not served by Maven Central.
package com.aliyun.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /** 应用名（取不到时用包名） */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
    }
}
