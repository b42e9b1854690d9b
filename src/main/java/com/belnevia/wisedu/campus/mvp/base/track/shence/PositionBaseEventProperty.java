/*
 * Builds a property object that holds a single position string under the key position.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionBaseEventProperty implements ShenCeEventProperty {

    protected String position;

    /**
     * Protected, so instances come only from subclasses or from code in this package; a null
     * position leaves the key out and yields an empty object.
     */
    protected PositionBaseEventProperty(String position) {
        this.position = position;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("position", position);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
