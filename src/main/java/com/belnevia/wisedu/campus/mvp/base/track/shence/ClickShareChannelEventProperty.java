/*
 * Records which share channel the user picked and sends it under the key channel. The built-in
 * circle, private message, the Weibo, WeChat and QQ targets, and cancel all count as channels.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈点击分享渠道属性〉
 */

public class ClickShareChannelEventProperty implements ShenCeEventProperty {

    public static final String BUILD_IN_CIRCLE = "同学圈";
    public static final String SINA_BLOG = "新浪微博";
    public static final String BUILD_IN_IM = "私信";
    public static final String WECHAT = "微信";
    public static final String WECHAT_MOMENTS = "微信朋友圈";
    public static final String QQ = "QQ";
    public static final String QQ_ZONE = "QQ空间";
    /**
     * CANCEL is sent as a channel value just like the real targets. Any count over channel
     * therefore includes cancellations as well as actual shares.
     */
    public static final String CANCEL = "取消";
    /**
     * Taken unchecked from the constructor. Null makes toJsonObject return an empty object.
     */
    private String channel;

    public ClickShareChannelEventProperty(String channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("channel", channel);
        } catch (JSONException e) {
            // Logged only in debug mode. Any other Throwable is ignored, and the method always
            // reaches the return.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
