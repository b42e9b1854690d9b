/*
 * Holds the tapped area of a channel click event and emits it as the clickArea property of a new
 * JSONObject.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击易班频道事件
 */
public class YBChannelClickEventProperty implements ShenCeEventProperty {

    /**
     * Sample clickArea values; the constructor note says the real areas come from backend
     * configuration, so any string is accepted.
     */
    public static final String YB_SIGHT = "易瞄瞄"; // 易班频道点击区域 易瞄瞄
    public static final String YB_CONSULT = "易班资讯"; // 易班频道点击区域 易班资讯

    private String clickArea;

    /**
     * @param clickArea 后台配置的导航栏 易班频道可点击区域 如：易瞄瞄 | 易班资讯
     */
    public YBChannelClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null clickArea leaves the key absent.
            jsonObject.put("clickArea", clickArea);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }

}
