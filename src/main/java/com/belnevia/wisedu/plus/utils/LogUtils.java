/*
 * Logging wrappers that write to android.util.Log only in debug builds, as decided once by
 * BuildConfig.DEBUG.
 */
package com.belnevia.wisedu.plus.utils;

import android.util.Log;

import com.belnevia.wisedu.BuildConfig;

public class LogUtils {
  private static boolean flag = BuildConfig.DEBUG;

  public static void i(String Tag, String infro) {
    if (flag) {
      // Concatenating with "" turns a null message into the text "null".
      Log.i(Tag, "" + infro);
    }
  }

  public static void d(String Tag, String infro) {
    if (flag) {
      Log.d(Tag, "" + infro);
    }
  }

  public static void e(String Tag, String infro) {
    if (flag) {
      Log.e(Tag, "" + infro);
    }
  }

  public static void w(String Tag, String infro) {
    if (flag) {
      Log.w(Tag, "" + infro);
    }
  }
}
