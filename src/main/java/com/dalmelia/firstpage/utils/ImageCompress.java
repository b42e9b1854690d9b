/*
 * Loads the native imageResize library at class initialization and exposes its resize call.
 */
package com.dalmelia.firstpage.utils;

public class ImageCompress {
    static {
        System.loadLibrary("imageResize");
    }

    public native boolean resizeImage(String srcPath, String desPath, double scale);


}
