// Stand-in for AliRTC's AliRtcEngineNotify (com.alivc.rtc), not served by Maven Central.
package com.alivc.rtc;

import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

/**
 * What the other users of the channel do; called on the main thread by the stand-in.
 */
public interface AliRtcEngineNotify {

    void onRemoteUserUnPublish(AliRtcEngine engine, String uid);

    void onRemoteUserOnLineNotify(String uid);

    void onRemoteUserOffLineNotify(String uid);

    void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack);

    void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack);

    void onParticipantSubscribeNotify(AliSubscriberInfo[] infos, int size);

    void onFirstFramereceived(String uid, String kind, String callType, int time);

    void onFirstPacketSent(String mediaType, String type, String desc, int code);

    void onFirstPacketReceived(String mediaType, String type, String desc, int code);

    void onParticipantUnsubscribeNotify(AliParticipantInfo[] infos, int size);

    void onBye(int code);

    void onParticipantStatusNotify(AliStatusInfo[] infos, int size);
}
