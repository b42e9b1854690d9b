// Stand-in for com.kf5.sdk.system.internet.HttpRequestCallBack of the KF5 SDK (not served).
package com.kf5.sdk.system.internet;

/** KF5 接口回调，可能在子线程中回调 */
public interface HttpRequestCallBack {

    void onSuccess(String result);

    void onFailure(String result);
}
