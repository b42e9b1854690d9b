/*
 * Carries one property for a job-detail view event, the spot that was tapped, and writes it into a
 * new JSONObject on each toJsonObject call.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看职位
 */
public class ViewJobDetailEventProperty implements ShenCeEventProperty {

    /**
     * These are the suggested detailType values, but the constructor accepts any string.
     */
    public static final String COMPANY = "公司"; // 公司
    public static final String POSITION = "职位"; // 职位

    private String detailType;

    /**
     * @param detailType 职位详情点击位置(常量值有 COMPANY 公司 | POSITION 职位)
     */
    public ViewJobDetailEventProperty( String detailType) {
        this.detailType = detailType;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null detailType leaves the key out, because org.json drops a key that is put with
            // a null value.
            jsonObject.put("detailType", detailType);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
