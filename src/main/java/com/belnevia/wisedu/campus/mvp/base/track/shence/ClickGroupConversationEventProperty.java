/*
 * Names the group chat a user opened, by name and id, and serializes both for the
 * group-conversation tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickGroupConversationEventProperty implements ShenCeEventProperty {
    private String groupName;
    private String groupId;

    public ClickGroupConversationEventProperty(String groupName, String groupId) {
        this.groupName = groupName;
        this.groupId = groupId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupName", groupName);
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
