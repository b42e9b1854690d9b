/*
 * Records the ranking of the entry whose home page was opened from the red list. The ranking is
 * sent as a number under the key ranking.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickViewRedsHomePageEventProperty implements ShenCeEventProperty {

    private int ranking;

    public ClickViewRedsHomePageEventProperty(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            // Stored as a JSON number rather than text. For example, a ranking of 3 gives
            // {"ranking":3}. An int cannot be null, so this key is always present.
            properties.put("ranking", ranking);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
