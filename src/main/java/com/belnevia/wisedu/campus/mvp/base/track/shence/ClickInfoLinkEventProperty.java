/*
 * Records a link tapped inside a news item, its title and target URL, as JSON.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickInfoLinkEventProperty implements ShenCeEventProperty {
    private String infoTitle;
    private String url;

    /**
     * The title parameter is stored as infoTitle and sent under that key, so callers pass a name
     * that differs from the JSON key.
     */
    public ClickInfoLinkEventProperty(String title, String url) {
        this.infoTitle = title;
        this.url = url;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("infoTitle", infoTitle);
            jsonObject.put("url", url);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
