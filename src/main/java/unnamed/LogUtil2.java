/*
 * Sends module messages to Logcat under one fixed tag, at error, info or debug level.
 */
package unnamed;

import android.util.Log;

/**
 * 运动模块的调试日志
 */
public class LogUtil2 {

    private static final String TAG = "runcore";

    public static void log(String msg) {
        log(msg, false);
    }

    /**
     * @param isError true 时按错误级别输出
     */
    public static void log(String msg, boolean isError) {
        if (isError) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.e(TAG, String.valueOf(msg));
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
