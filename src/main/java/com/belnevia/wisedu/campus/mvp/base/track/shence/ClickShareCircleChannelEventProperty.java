/*
 * Records the share channel chosen when sharing from the circle, using the same channel labels and
 * the same JSON key channel as the general share property. Only the class itself differs.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 〈点击分享渠道属性〉
 */

public class ClickShareCircleChannelEventProperty implements ShenCeEventProperty {

    public static final String BUILD_IN_CIRCLE = "同学圈";
    public static final String SINA_BLOG = "新浪微博";
    public static final String BUILD_IN_IM = "私信";
    public static final String WECHAT = "微信";
    public static final String WECHAT_MOMENTS = "微信朋友圈";
    public static final String QQ = "QQ";
    public static final String QQ_ZONE = "QQ空间";
    /**
     * Sent like any channel, so channel totals mix cancellations with completed shares.
     */
    public static final String CANCEL = "取消";
    /**
     * Stored as passed. A null channel produces an empty JSON object.
     */
    private String channel;

    public ClickShareCircleChannelEventProperty(String channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("channel", channel);
        } catch (JSONException e) {
            // Debug-only logging. Other failures are silently dropped, and the partly filled
            // object is still returned.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
