/*
 * Emits a caller-supplied click area label as the clickArea property, with no predefined labels of
 * its own.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInSimpleClickEventProperty implements ShenCeEventProperty {

    private String clickArea;

    public SignInSimpleClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // The label is written as given; a null clickArea yields an empty object.
                jsonObject.put("clickArea", clickArea);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
