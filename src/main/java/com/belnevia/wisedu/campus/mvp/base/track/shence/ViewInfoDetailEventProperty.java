/*
 * Carries the properties of an info-detail view event: the constructor stores channel, item and
 * special-flag values, and each toJsonObject call copies them into a new JSONObject under fixed
 * keys.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看资讯
 */
public class ViewInfoDetailEventProperty implements ShenCeEventProperty {

    private String channelName;
    private String channelId;
    private String infoTitle;
    private String infoId;
    private boolean isSpecial;

    public ViewInfoDetailEventProperty(String channelName
            , String channelId
            , String infoTitle
            , String infoId
            , boolean isSpecial
    ) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.infoTitle = infoTitle;
        this.infoId = infoId;
        this.isSpecial = isSpecial;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelName", channelName);
            jsonObject.put("channelId", channelId);
            jsonObject.put("infoTitle", infoTitle);
            jsonObject.put("infoId", infoId);
            // The flag goes out under the snake_case key is_special, unlike the camelCase keys
            // above, so readers must use that exact spelling.
            jsonObject.put("is_special", isSpecial);
        } catch (JSONException e) {
            // Put errors are logged only in debug mode, and the object built so far is still
            // returned.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
