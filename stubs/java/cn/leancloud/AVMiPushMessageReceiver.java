// Stand-in for cn.leancloud.AVMiPushMessageReceiver of LeanCloud's Xiaomi push mixin (not served):
// LeanCloud's receiver for Xiaomi push; the app overrides its notification callbacks.
package cn.leancloud;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class AVMiPushMessageReceiver extends PushMessageReceiver {
}
