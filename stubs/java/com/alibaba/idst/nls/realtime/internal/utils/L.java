// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime.internal.utils;

import android.util.Log;

/** The SDK's logger; debug lines only while NlsClient.openLog(true) is on. */
public class L {

    private static final String TAG = "NlsClient";
    public static boolean enabled;

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
