// Stand-in for AliRTC's AliRtcEngineEventListener (com.alivc.rtc), not served by Maven Central.
package com.alivc.rtc;

/**
 * Results of the local user's own actions; called on the main thread by the stand-in.
 */
public interface AliRtcEngineEventListener {

    void onJoinChannelResult(int result);

    void onLeaveChannelResult(int result);

    void onPublishResult(int result, String streamType);

    void onUnpublishResult(int result);

    void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack);

    void onUnsubscribeResult(int result, String uid);

    void onNetworkQualityChanged(String uid, AliRtcEngine.AliRtcNetworkQuality upQuality, AliRtcEngine.AliRtcNetworkQuality downQuality);

    void onOccurWarning(int warn);

    void onOccurError(int error);

    void onPerformanceLow();

    void onPermormanceRecovery();

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();
}
