/*
 * Wraps a ranking number and emits it as the ranking property.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbUpRedsEventProperty implements ShenCeEventProperty {

    private int ranking;

    public ThumbUpRedsEventProperty(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // Written as a JSON number; no range is checked, so 0 or a negative rank is
                // recorded as is.
                jsonObject.put("ranking", ranking);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
