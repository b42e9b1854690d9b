/*
 * Carries the address-book entry the user picked and serializes it as a single type field for the
 * tracking event.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddrBookClickEventProperty implements ShenCeEventProperty {

    /**
     * Labels for type; nothing here limits the constructor to them.
     */
    public static final String FIND_CLASSMATE = "找同学";
    public static final String FIND_TEACHER = "找老师";
    public static final String FIND_MEDIA = "找校园号";
    public static final String FIND_TRIBE = "群聊";

    private String type;

    public AddrBookClickEventProperty(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE)
                LogUtil.w(e.getMessage(), e);
        } finally {
            return jsonObject;
        }
    }
}
