/*
 * Records which step of the headwear flow was clicked: entering the exchange page, confirming an
 * exchange, putting headwear on or taking it off. The step is sent under the key clickArea.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeHeadWearClickEventProperty implements ShenCeEventProperty {
    /**
     * 进入兑换界面
     */
    public static final String JUMP_INTO_WEAR_PAGE = "进入兑换界面";
    /**
     * 确定兑换头饰
     */
    public static final String EXCHANGE_WEAR = "确定兑换头饰";
    /**
     * 佩戴头饰
     */
    public static final String PUT_ON_WEAR = "佩戴头饰";
    /**
     * 卸下头饰
     */
    public static final String TAKE_OFF_WEAR = "卸下头饰";

    /**
     * Expected to be one of the four constants, but any string is stored as passed. Null makes the
     * resulting JSON object empty.
     */
    private String clickArea;

    public ExchangeHeadWearClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("clickArea", clickArea);
        } catch (JSONException e) {
            // Logged only in debug mode. Every other Throwable is ignored, so the click handler
            // that sends this never sees an error.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
