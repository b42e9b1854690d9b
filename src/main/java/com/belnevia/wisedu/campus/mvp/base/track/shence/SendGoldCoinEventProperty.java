/*
 * Sends the place where coins were given as the position property, with two predefined place
 * labels.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGoldCoinEventProperty implements ShenCeEventProperty {

    private String position;

    public SendGoldCoinEventProperty(String position) {
        this.position = position;
    }

    /**
     * Values meant for position; a caller can still pass any other string, and it is written
     * unchanged.
     */
    public static final String FRESH_POSITION = "新鲜事";
    public static final String HOME_PAGE = "个人主页";

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("position", position);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
