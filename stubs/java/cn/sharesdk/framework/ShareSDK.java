// Stand-in for ShareSDK's entry class (cn.sharesdk.framework), not served by Maven Central.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    /** Sets the keys of one platform (AppId, AppKey, AppSecret, Enable ...), replacing earlier ones. */
    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        DEV_INFO.put(name, new HashMap<>(devInfo));
    }

    static synchronized HashMap<String, Object> getPlatformDevInfo(String name) {
        return DEV_INFO.get(name);
    }

    /** One platform object per name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
