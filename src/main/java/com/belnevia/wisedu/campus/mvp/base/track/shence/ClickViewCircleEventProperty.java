/*
 * Packs the name and the identifier of the circle being viewed into a JSON object with two keys,
 * circleName and circleId, for a tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickViewCircleEventProperty implements ShenCeEventProperty {

    private String circleName;
    private String circleId;

    /**
     * Name comes first and id second. Swapping the arguments would silently send each value under
     * the other key.
     */
    public ClickViewCircleEventProperty(String circleName, String circleId) {
        this.circleName = circleName;
        this.circleId = circleId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            // Both puts share one try block, so if the first one failed, the second would be
            // skipped and only part of the object returned.
            properties.put("circleName", circleName);
            properties.put("circleId", circleId);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
