/*
 * Describes a request to blacklist a user, giving the target's name and id and the screen the
 * request came from, as a three-key JSON property.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickAddBlacklistEventProperty implements ShenCeEventProperty {
    /**
     * Labels for position, the personal home page or a dialog; the constructor accepts any string.
     */
    public static final String BLACK_HOME_PAGE = "个人主页";
    public static final String BLACK_DIALOG = "对话框";

    private String userName;
    private String userId;
    private String position;

    public ClickAddBlacklistEventProperty(String userName, String userId, String position) {
        this.userName = userName;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("userId", userId);
            jsonObject.put("position", position);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
