/*
 * Records whether a comment was posted in the classmate circle or on an information article,
 * sending the choice under the key type.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈点击发表评论内容属性〉
 */

public class ClickSendCommentEventProperty implements ShenCeEventProperty {
    /**
     * 同学圈
     */
    public static final String FRESH = "同学圈";
    /**
     * 资讯
     */
    public static final String INFORMATION = "资讯";
    /**
     * Expected to be FRESH or INFORMATION, though nothing enforces this, so any string passes
     * through.
     */
    private String type;

    public ClickSendCommentEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
        } catch (JSONException e) {
            // Only debug builds see this failure. Other Throwables vanish, and the object is
            // returned as built so far.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
