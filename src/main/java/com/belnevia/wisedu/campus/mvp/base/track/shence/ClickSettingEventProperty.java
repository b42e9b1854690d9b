/*
 * Records which button on the settings screen was clicked: change password, clear cache, about,
 * blacklist or log out. The label is sent under the key menuName, the same key the profile menu
 * property uses.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈设置界面中所有button的点击事件〉
 */

public class ClickSettingEventProperty implements ShenCeEventProperty {
    /**
     * 设置——修改密码
     */
    public static final String MODIFY_PASSWORD = "修改密码";
    /**
     * 设置——清除缓存
     */
    public static final String CLEAR_CACHE = "清除缓存";
    /**
     * 设置——关于
     */
    public static final String ABOUT_US = "关于";
    /**
     * 设置——黑名单
     */
    public static final String BLACKLIST = "黑名单";
    /**
     * 设置——退出登录
     */
    public static final String EXIT = "退出登录";

    /**
     * Any string is accepted. Only the five constants above are defined, and a null value leaves
     * menuName absent from the JSON.
     */
    private String menuName;

    public ClickSettingEventProperty(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("menuName", menuName);
        } catch (JSONException e) {
            // Logged when LogUtil.DEBUG_MODE is true. All other errors are swallowed, so tracking
            // cannot disturb the settings action that triggered it.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
