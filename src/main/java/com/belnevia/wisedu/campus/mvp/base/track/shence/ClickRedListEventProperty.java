/*
 * Tags a click on the red list with which day's list was involved, yesterday's or today's. The day
 * is emitted as the single key type in the JSON given to tracking.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickRedListEventProperty implements ShenCeEventProperty {
    public static final String YESTERDAY = "昨日";
    public static final String TODAY = "今日";
    private String type;

    public ClickRedListEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
        } catch (JSONException e) {
            // Logged in debug mode only. No exception from put leaves this method, and the caller
            // receives the object even if the key is missing.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
