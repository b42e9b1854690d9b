/*
 * Describes an account-binding attempt, the kind of account and whether it succeeded, as a
 * two-field JSON tracking property.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountEventProperty implements ShenCeEventProperty {
    /**
     * Labels for bindType, including one for a cancelled choice.
     */
    public static final String QQ_TYPE = "QQ";
    public static final String WECHAT_TYPE = "微信";
    public static final String PHONE_TYPE = "手机号";
    public static final String NONE_TYPE = "取消";

    /**
     * The result labels are the words for yes and no, not booleans, so the JSON carries text.
     */
    public static final String BIND_SUCESS = "是";
    public static final String BIND_FAILURE = "否";

    private String bindType;
    /**
     * Sent under the key result, so renaming this field does not change the JSON.
     */
    private String reslut;

    public BindAccountEventProperty(String bindType, String result) {
        this.bindType = bindType;
        this.reslut = result;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bindType", bindType);
            jsonObject.put("result", reslut);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
