// Stand-in for com.kf5.sdk.system.utils.Utils of the KF5 SDK (not served): only the member the app calls.
package com.kf5.sdk.system.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** KF5 时间(秒；毫秒也可)格式化为 "yyyy-MM-dd HH:mm" */
    public static String getAllTime(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
