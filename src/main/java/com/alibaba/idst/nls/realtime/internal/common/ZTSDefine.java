/*
 * Holds fixed constants for the remote speech-translation service: default hosts, port 80, servlet
 * path, client identity strings, and the external storage root path with a trailing slash.
 */
package com.alibaba.idst.nls.realtime.internal.common;

import android.os.Environment;

public class ZTSDefine {
    //Remote Info
    public static final String HTTP_DEFAULT_HOST = "";
    public static final String HTTP_DEFAULT_HOST1 = "";
    public static final Integer HTTP_DEFAULT_PORT = 80;
    public static final String HTTP_DEFAULT_PATH = "/speechtrans/servlet?";
    public static final String USER_INFO = "Andr_1.0.7_ST2";
    public static final String API_VERSION = "Andr_1.0.7";
    //sdcard path
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
}
