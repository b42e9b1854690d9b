/*
 * Records a collect or uncollect action, the kind of content involved and where it happened, as a
 * three-key JSON tracking property.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickCollectEventProperty implements ShenCeEventProperty {

    /**
     * Two groups of labels share this class: content and location values (circle list, circle
     * detail, news, circle post, collection list, news detail) and the operation values DO and
     * UNDO.
     */
    public static final String CIRCLE_LIST = "同学圈列表";
    public static final String CIRCLE_DETAIL = "同学圈详情";
    public static final String INFORMATION = "资讯";
    public static final String FRESH = "同学圈动态";
    public static final String COLLECT_LIST = "收藏列表";
    public static final String DO = "收藏";
    public static final String UNDO = "取消收藏";
    public static final String INFO_DETAIL = "资讯详情";

    private String type;
    private String operationType;
    private String position;

    /**
     * All parameters are strings, so nothing stops passing DO as type or a location as
     * operationType; the JSON simply echoes what it is given.
     */
    public ClickCollectEventProperty(String type, String operationType, String position) {
        this.type = type;
        this.operationType = operationType;
        this.position = position;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("operationType", operationType);
            jsonObject.put("position", position);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
