/*
 * Holds the parsed login response: a result code and a data block whose public field names match
 * the JSON keys that fastjson fills in ParserJsonUtils.
 */
package com.belnevia.wisedu.todayschool.alilive.live.bean;

import java.io.Serializable;

/**
 * RTC登录返回的认证信息
 */
public class RTCAuthInfo implements Serializable {

    /**
     * ParserJsonUtils accepts only 0 here; any other code makes the whole response count as
     * failed.
     */
    public int code;
    public RTCAuthInfo_Data data;

    public static class RTCAuthInfo_Data implements Serializable {
        public String appid;
        public String userid;
        public String nonce;
        public long timestamp;
        public String[] gslb;
        public String token;
    }
}
