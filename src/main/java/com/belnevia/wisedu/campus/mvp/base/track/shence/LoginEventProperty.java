/*
 * Holds one login attempt's method and outcome and turns them into a JSON object with the keys
 * loginType and success_login. Callers are expected to pass one of the type constants and one of
 * the outcome constants, but the constructor stores any string, so other text is written out as
 * given.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEventProperty implements ShenCeEventProperty {

    private String loginType;
    private String success_login;
    /**
     * Predefined labels for loginType; nothing in the class checks that one of them is used.
     */
    public static final String SCHOOL_TYPE = "学号";
    public static final String PHONE_TYPE = "手机号";
    public static final String QQ_TYPE = "QQ";
    public static final String WECHAT_TYPE = "微信";
    /**
     * Labels for success_login, meaning yes and no.
     */
    public static final String LOGIN_SUCCESS = "是";
    public static final String LOGIN_FAILURE = "否";

    public LoginEventProperty(String loginType, String success_login) {
        this.loginType = loginType;
        this.success_login = success_login;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("loginType", loginType);
                jsonObject.put("success_login", success_login);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
