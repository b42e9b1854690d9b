/*
 * Wraps the name of the school the user picked into a JSON object with the single key schoolName,
 * for a tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击选择学校的学校名称属性
 */

public class ClickSelectSchoolEventProperty implements ShenCeEventProperty {

    /**
     * Free text from the caller, with no fixed list of values. A null name makes toJsonObject
     * return an empty object, because org.json drops null values.
     */
    private String schoolName;
    public ClickSelectSchoolEventProperty(String schoolName) {
        this.schoolName = schoolName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("schoolName", schoolName);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
