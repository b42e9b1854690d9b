/*
 * Reads build-time configuration and saves small objects for the app. Every manifest meta-data
 * lookup goes through getMeta, which falls back to an empty Bundle, so each typed getter returns
 * Bundle defaults instead of failing. String-array resources whose names carry the "app_" prefix
 * are read as they are or parsed into a key/value map. Objects are written to and read from
 * app-private files with Java serialization, and I/O errors are logged rather than thrown, so
 * callers see only a no-op or a null result.
 */
package com.belnevia.widget.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class AppUtils {
    public static final String TAG = "AppUtils";

    private AppUtils() {
    }

    /**
     * Returns the application's meta-data Bundle, or Bundle.EMPTY when the package lookup fails or
     * no meta-data is declared, so callers never get null.
     */
    public static Bundle getMeta(final Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
        return Bundle.EMPTY;
    }

    public static String getMetaString(final Context context, final String name) {
        return getMeta(context).getString(name);
    }

    /**
     * A missing key gives false here and 0 in getMetaInt, following Bundle's defaults;
     * getMetaString without a default gives null.
     */
    public static boolean getMetaBoolean(final Context context, final String name) {
        return getMeta(context).getBoolean(name);
    }

    /**
     * An absent key and an empty value both yield def: a value of "" returns def, while " " is
     * returned as it is because it is not empty.
     */
    public static String getMetaString(final Context context, final String name, final String def) {
        String ret = getMeta(context).getString(name);
        return TextUtils.isEmpty(ret) ? def : ret;
    }

    public static int getMetaInt(final Context context, final String name) {
        return getMeta(context).getInt(name);
    }

    /**
     * getIdentifier returns 0 when no array resource named "app_" + name exists, and that becomes
     * an empty array rather than a lookup error.
     */
    public static String[] getConfigArr(final Context context, final String name) {
        int resid = getResId(context, name, "array");
        if (resid > 0) {
            return context.getResources().getStringArray(resid);
        } else {
            return new String[]{};
        }
    }

    /**
     * Splits each array item at its first colon and trims both sides, so " host : a:b " maps host
     * to "a:b" and "key:" maps key to "". Items with no colon, or with a colon in front, are
     * skipped, and a repeated key keeps its last value.
     */
    public static Map<String, String> getConfigMap(final Context context, final String name) {
        Map<String, String> map = new HashMap<>();
        String[] arr = getConfigArr(context, name);
        for (String str : arr) {
            int pos = str.indexOf(':');
            if (pos > 0) {
                String key = str.substring(0, pos);
                String val = (pos + 1) < str.length() ? str.substring(pos + 1) : "";
                map.put(key.trim(), val.trim());
            }
        }
        return map;
    }

    private static int getResId(final Context context, final String name, final String type) {
        return context.getResources().getIdentifier("app_" + name, type, context.getPackageName());
    }

    // 任何可以序列化的java对象都可以使用这个方法保存
    public static void saveObjectToFile(final Context context, final Object fromObj, final String fileName) {
        // A null object is ignored, which leaves any existing file of that name untouched.
        if (fromObj == null) {
            return;
        }
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of the same name with the new content.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(fromObj);
            // Asks the OS to commit the file's data to storage before the stream is closed.
            fos.getFD().sync();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        } finally {
            // Closing the object stream also closes the file stream it wraps.
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
        }
    }

    // 读取反序列化后的java对象
    @SuppressWarnings("unchecked")
    public static <T> T readObjectFromFile(final Context context, final String fileName,
                                           final Class<T> clz) {
        T object = null;
        ObjectInputStream ois = null;
        try {
            FileInputStream fis = context.getApplicationContext().openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            object = (T) ois.readObject();
            // The unchecked cast is not checked at run time, so the exact class is compared here,
            // and a subclass of clz also yields null. The finally block still closes the stream on
            // this early return.
            if (object != null && object.getClass() != clz) {
                return null;
            }
        } catch (Exception e) {
            // A missing file, unreadable data or an unknown class lands here, and the method then
            // returns null.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
        }
        return object;
    }

    public static void deleteObjectFromFile(final Context context, final String fileName) {
        context.getApplicationContext().deleteFile(fileName);
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // True only when the installed package carries the debuggable flag; any failure counts
            // as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
