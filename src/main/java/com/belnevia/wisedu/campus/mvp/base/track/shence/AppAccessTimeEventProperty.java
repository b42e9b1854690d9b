/*
 * Records how long an app was used, sending the duration both as the original text and as a parsed
 * integer.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAccessTimeEventProperty implements ShenCeEventProperty {
    private String appName;
    private String appId;
    private String accessTime;

    public AppAccessTimeEventProperty(String appName, String appId, String accessTime) {
        this.appName = appName;
        this.appId = appId;
        this.accessTime = accessTime;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", appName);
            jsonObject.put("appId", appId);
            jsonObject.put("accessTime", accessTime);//停留时长
            // Integer.valueOf parses the text: "35" gives timeLength 35, but "3.5" or null throws
            // NumberFormatException. The return in finally discards that exception, leaving
            // appName, appId and accessTime in the object without timeLength.
            jsonObject.put("timeLength", Integer.valueOf(accessTime));//停留时长(数值)
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
