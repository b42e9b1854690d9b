/*
 * Captures which channel the user switched to, by name and id, and serializes them for a
 * channel-change tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeChannelEventProperty implements ShenCeEventProperty {
    private String channelName;
    private String channelId;

    public ChangeChannelEventProperty(String channelName, String channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelName", channelName);
            jsonObject.put("channelId", channelId);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
