// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime.internal.config;

import android.content.Context;

import java.io.File;

/** The SDK's storage directory, ending with a separator; null until NlsClient.configure runs. */
public class StorageHelper {

    public static String path;

    public static void init(Context context) {
        File dir = context.getFilesDir();
        if (dir != null) {
            path = dir.getAbsolutePath() + File.separator;
        }
    }
}
