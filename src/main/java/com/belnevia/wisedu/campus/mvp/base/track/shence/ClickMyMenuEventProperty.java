/*
 * Records which entry on the user's own profile menu was tapped. The constants name the menu
 * items, and toJsonObject emits the chosen one under the key menuName. The share label is built by
 * concatenating WiseduConstants.APP_NAME, so its value follows that constant.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;
import com.belnevia.wisedu.campus.config.WiseduConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈我的界面button的点击事件〉
 */

public class ClickMyMenuEventProperty implements ShenCeEventProperty {
    /**
     * 我的->设置
     */
    public static final String SETTING_PAGE = "设置";
    /**
     * 我的->意见反馈
     */
    public static final String FEED_BACK_PAGE = "意见反馈";
    /**
     * 我的->分享
     */
    public static final String SHARE_CPDAILY = "分享" + WiseduConstants.APP_NAME;
    /**
     * 我的->收藏
     */
    public static final String COLLECT = "收藏";
    /**
     * 我的->我的班级
     */
    public static final String MY_CLASS = "我的班级";
    /**
     * 我的->我的专业
     */
    public static final String MY_MAJOR = "我的专业";
    /**
     * 我的->新手任务
     */
    public static final String NEOPHYTE_TASK = "新手任务";
    /**
     * 我的->金币商城
     */
    public static final String COIN_SHOP = "金币商城";
    /**
     * 我的->等级
     */
    public static final String RANK = "等级";
    /**
     * 我的->今币
     */
    public static final String TODAY_COIN = "今币";
    /**
     * 我的->我的二维码
     */
    public static final String MY_QR_CODE = "我的二维码";
    /**
     * 我的->个人主页
     */
    public static final String USER_HOME_PAGE = "个人主页";
    /**
     * 我的->关注
     */
    public static final String FOCUS = "关注";
    /**
     * 我的->粉丝
     */
    public static final String FANS = "粉丝";
    /**
     * 我的->来访
     */
    public static final String VISITOR = "来访";
    /**
     * 我的->回复
     */
    public static final String REPLY = "回复";

    /**
     * Kept exactly as given, with no check against the constants. Any string is sent, and null
     * leaves the key out of the result.
     */
    private String menuName;

    public ClickMyMenuEventProperty(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public JSONObject toJsonObject() {
        // A new object is built on every call, so a caller can add keys to the result without
        // affecting this instance or later calls.
        JSONObject properties = new JSONObject();
        try {
            properties.put("menuName", menuName);
        } catch (JSONException e) {
            // Failures reach the log only when LogUtil.DEBUG_MODE is set, and other Throwables are
            // ignored entirely. Either way the method returns normally, so a tracking call never
            // throws into the caller.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
