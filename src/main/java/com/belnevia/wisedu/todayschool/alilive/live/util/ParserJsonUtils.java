/*
 * Turns the login response text into an RTCAuthInfo with fastjson, or returns null when the text
 * cannot be parsed, the code is not 0, or data, appid, userid or token is missing. nonce,
 * timestamp and gslb are not checked and may be absent.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import com.alibaba.fastjson.JSON;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;

/**
 * 解析RTC登录返回的JSON
 */
public class ParserJsonUtils {

    /**
     * @param json {"code":0,"data":{"appid":..,"userid":..,"nonce":..,"timestamp":..,"token":..,"gslb":[..]}}
     * @return 认证信息，失败或不完整时返回null
     */
    public static RTCAuthInfo parserLoginJson(String json) {
        try {
            RTCAuthInfo info = JSON.parseObject(json, RTCAuthInfo.class);
            if (info == null || info.code != 0 || info.data == null
                    || info.data.appid == null || info.data.userid == null || info.data.token == null) {
                return null;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
