// Stand-in for cn.leancloud.AVFlymePushMessageReceiver of LeanCloud's Flyme push mixin (not served):
// LeanCloud's receiver for Meizu push; the app overrides its notification callbacks.
package cn.leancloud;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class AVFlymePushMessageReceiver extends MzPushMessageReceiver {
}
