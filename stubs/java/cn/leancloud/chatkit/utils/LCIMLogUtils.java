// Stand-in for cn.leancloud.chatkit.utils.LCIMLogUtils of LeanCloud ChatKit (not served).
package cn.leancloud.chatkit.utils;

import android.util.Log;

public class LCIMLogUtils {

    public static void logException(Throwable throwable) {
        Log.e("LCChatKit", "", throwable);
    }
}
