/*
 * Records an edit to the user's own app list: which app, by name and id, and whether it was added
 * or removed. All three values go into one JSON object, under the keys appName, appId and
 * operationName.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈编辑“我的应用”的限定属性〉
 */

public class EditMyAppEventProperty implements ShenCeEventProperty {
    public static final String ADD = "添加";
    public static final String REMOVE = "移除";
    private String appId;
    private String appName;
    private String operationName;

    /**
     * The parameter order is name, id, operation, with name before id. Swapping the first two
     * arguments would silently exchange their JSON keys.
     */
    public EditMyAppEventProperty(String appName, String appId, String operationName) {
        this.appName = appName;
        this.appId = appId;
        this.operationName = operationName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        // The three puts share one try block. A failure part way stops the rest, so the object may
        // hold only the keys written before the error.
        try {
            properties.put("appName", appName);
            properties.put("appId", appId);
            properties.put("operationName", operationName);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
