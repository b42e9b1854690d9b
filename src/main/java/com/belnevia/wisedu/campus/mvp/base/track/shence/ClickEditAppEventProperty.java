/*
 * Wraps whether the user started or finished editing apps and emits it as operationName.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickEditAppEventProperty implements ShenCeEventProperty {

    public static final String EDIT = "编辑";
    public static final String FINISH_EDIT = "完成编辑";

    private String operationName;//编辑|完成编辑

    public ClickEditAppEventProperty(String operationName) {
        this.operationName = operationName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operationName", operationName);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
