/*
 * Reports whether a new circle post was shared from the circle detail page or from the circle
 * list. The location is sent under the key position.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickShareCircleSthNewEventProperty implements ShenCeEventProperty {
    /**
     * 同学圈详情
     */
    public static final String FRESH_DETAIL = "同学圈详情";
    /**
     * 同学圈列表
     */
    public static final String FRESH_LIST = "同学圈列表";
    /**
     * Filled from the constructor parameter named type, yet emitted as position. FRESH_DETAIL and
     * FRESH_LIST are the intended values.
     */
    private String position;

    public ClickShareCircleSthNewEventProperty(String type) {
        this.position = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("position", position);
        } catch (JSONException e) {
            // Logged in debug builds only. Anything else thrown is ignored, and the object is
            // returned regardless.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
