/*
 * Records whether a visitor list was opened for the user's own page or for someone else's page,
 * using SEE_OWN or SEE_OTHER under the key type.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈来访-属性值〉
 */

public class ClickVisitorEventProperty implements ShenCeEventProperty {
    /**
     * 看自己
     */
    public static final String SEE_OWN = "看自己";
    /**
     * 看他人
     */
    public static final String SEE_OTHER = "看他人";

    /**
     * Set once in the constructor and never checked. A null value yields an empty JSON object.
     */
    private String type;

    public ClickVisitorEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
        } catch (JSONException e) {
            // Debug builds log the error. Otherwise it, like any other Throwable, is silently
            // ignored, and the method still returns.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
