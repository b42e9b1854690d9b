/*
 * Records a jump to a link: the target URL and where it was tapped, such as the home banner, the
 * home card slot, the service banner, the circle, inside an article or an app. Both values go into
 * one JSON object.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpLinkEventProperty implements ShenCeEventProperty {

    public static final String HOME_BANNER = "首页banner";
    public static final String HOME_CARD = "首页卡片位";
    public static final String SERVICE_BANNER = "服务页banner";
    public static final String CLASSMATE_CIRCLE = "同学圈";
    public static final String CONSULT_INNER = "资讯内部";
    public static final String APPLICATION = "应用";
    private String url;
    private String position;

    /**
     * The URL comes first and the position second. Swapping them would silently send each value
     * under the other key.
     */
    public JumpLinkEventProperty(String url, String position) {
        this.url = url;
        this.position = position;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            // Both puts share one try block, so if writing url failed, position would never be
            // written. A null url only drops its own key, and position is still written.
            properties.put("url", url);
            properties.put("position", position);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
