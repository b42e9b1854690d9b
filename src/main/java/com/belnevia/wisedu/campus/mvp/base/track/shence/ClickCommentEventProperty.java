/*
 * Tells whether a send action was a reply or a new comment and emits that as the single type
 * field.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickCommentEventProperty implements ShenCeEventProperty {

    /**
     * The two labels for type, reply and comment, though the constructor takes any string.
     */
    public static final String REPLY = "回复";
    public static final String COMMENT = "评论";

    private String type;

    public ClickCommentEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
