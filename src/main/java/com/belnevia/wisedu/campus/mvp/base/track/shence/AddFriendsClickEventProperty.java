/*
 * Wraps one click-area label as a tracking property and turns it into a one-key JSON object under
 * clickArea.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendsClickEventProperty implements ShenCeEventProperty {
    /**
     * Fixed labels for the click area; the constructor takes any string, so these are not
     * enforced.
     */
    public static final String DOUBLE_CLICK_LOVE = "双击喜欢";
    public static final String COMPLETE_PROFILE = "完善资料";
    public static final String JOIN_APPLY = "入列申请";
    public static final String GO_INTO_WALL = "进入扒墙";
    public static final String JOIN_EXPAND = "进入扩列";
    public static final String PUBLISH_IMPRINT = "发印记";

    private String clickArea;

    public AddFriendsClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clickArea", clickArea);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE)
                LogUtil.w(e.getMessage(), e);
        } finally {
            return jsonObject;
        }
    }
}
