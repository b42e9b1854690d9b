/*
 * Pairs an app's name and id for an app-store tracking event and serializes both as JSON.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStoreEventProperty implements ShenCeEventProperty {
    private String appName;
    private String appId;

    public AppStoreEventProperty(String appName, String appId) {
        this.appName = appName;
        this.appId = appId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", appName);
            jsonObject.put("appId", appId);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
