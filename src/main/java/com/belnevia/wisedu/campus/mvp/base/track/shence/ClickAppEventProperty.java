/*
 * Identifies the app a user tapped by name and id and emits both as JSON for the click-app
 * tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickAppEventProperty implements ShenCeEventProperty {
    private String appName;
    private String appId;

    public ClickAppEventProperty(String appName, String appId) {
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
