// Stand-in for AliRTC's AliRtcRemoteUserInfo (com.alivc.rtc), not served by Maven Central.
package com.alivc.rtc;

/**
 * A remote user of the joined channel, with the canvases set for its camera and screen tracks.
 */
public class AliRtcRemoteUserInfo {
    final String userId;
    AliRtcEngine.AliRtcAudioTrack audioTrack = AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo;
    AliRtcEngine.AliRtcVideoTrack videoTrack = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo;
    AliRtcEngine.AliVideoCanvas cameraCanvas;
    AliRtcEngine.AliVideoCanvas screenCanvas;

    AliRtcRemoteUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserID() {
        return userId;
    }

    public AliRtcEngine.AliVideoCanvas getCameraCanvas() {
        return cameraCanvas;
    }

    public AliRtcEngine.AliVideoCanvas getScreenCanvas() {
        return screenCanvas;
    }
}
