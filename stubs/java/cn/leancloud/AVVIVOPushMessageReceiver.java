// Stand-in for cn.leancloud.AVVIVOPushMessageReceiver of LeanCloud's Vivo push mixin (not served):
// LeanCloud's receiver for Vivo push; the app overrides the click callback.
package cn.leancloud;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public abstract class AVVIVOPushMessageReceiver extends OpenClientPushMessageReceiver {
}
