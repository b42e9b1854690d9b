/*
 * Turns a chosen message category into a one-key JSON property set for a tracking event. The
 * constants are the expected values, but the constructor accepts any string.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickMsgDetailEventProperty implements ShenCeEventProperty {
    public static final String COURSE = "课表消息";
    public static final String BLACK_BOARD = "小黑板";
    public static final String COUNSELOR_MSG = "辅导员消息";
    public static final String TRIBE = "群聊";
    public static final String OTHER_MSG = "其他消息";
    /**
     * Stored unchecked. With org.json, putting a null value removes the key rather than storing
     * it, so a null type yields an empty object.
     */
    private String type;

    public ClickMsgDetailEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
        } catch (JSONException e) {
            // Put errors are logged only in debug builds. Any other Throwable is dropped silently,
            // and the object is still returned.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
