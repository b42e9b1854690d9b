// Stand-in for AliRTC's AliRtcAuthInfo (com.alivc.rtc), not served by Maven Central.
package com.alivc.rtc;

/**
 * What joining a channel needs: the app, the signed token for a user, and the channel.
 */
public class AliRtcAuthInfo {
    String appid;
    String nonce;
    long timestamp;
    String userId;
    String[] gslb;
    String token;
    String conferenceId;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
