/*
 * Shared constants for the live-streaming package: a login endpoint address and two integer result
 * codes.
 */
package com.belnevia.wisedu.todayschool.alilive.live;

public class AliRtcConstants {
    public static final String GSLB_TEST = "http://live.example/live-web/ali/api/rtcLogin";
    public static final int SOPHON_RESULT_SIGNAL_HEARTBEAT_TIMEOUT = 16908812;
    public static final int SOPHON_SERVER_ERROR_POLLING = 33620229;
}
