/*
 * Wraps the name of a chosen quick menu entry and emits it as the single property menuName.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickMenuEventProperty implements ShenCeEventProperty {

    private String menuName;

    public QuickMenuEventProperty(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // If menuName is null, the put adds no menuName key, so the returned object is
                // empty.
                jsonObject.put("menuName", menuName);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
