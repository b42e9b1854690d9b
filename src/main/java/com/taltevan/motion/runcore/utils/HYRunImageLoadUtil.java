/*
 * Turns an image path into a loadable address: local-looking or already absolute paths pass
 * through unchanged, and anything else gets the static host prepended.
 */
package com.taltevan.motion.runcore.utils;

public class HYRunImageLoadUtil {

    private static String HYRunImageHost = "https://images.example/api";

    /**
     * 生成路径
     */
    public static String generatePath(String path) {
        // Tests are substring matches anywhere in the path; a null path throws
        // NullPointerException.
        if (path.contains("storage") || path.contains("content")) {
            /* 判断是否为本地地址 */
            return path;
        } else if (path.contains("http")) {
            /* 判断是否为http */
            return path;
        } else {
            /* 相对路径，拼接服务器地址 */
            return HYRunImageHost + path;
        }
    }

    public static void setHYRunImageHost(String HYRunImageHost) {
        HYRunImageLoadUtil.HYRunImageHost = HYRunImageHost;
    }
}
