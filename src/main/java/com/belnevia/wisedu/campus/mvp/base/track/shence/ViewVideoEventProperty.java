/*
 * Records where a video was played and exposes it as the single position property of a new
 * JSONObject on each toJsonObject call.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看视频
 */
public class ViewVideoEventProperty implements ShenCeEventProperty {

    /**
     * Known position values; the field's own note marks the list as open, so other strings are
     * allowed.
     */
    public static final String CLASS_MATE_LIST = "同学圈列表"; // 同学圈列表
    public static final String CLASS_MATE_DETAIL = "同学圈详情"; // 同学圈详情

    /**
     * 视频播放位置(常量值有 CLASS_MATE_LIST 同学圈列表 | CLASS_MATE_DETAIL 同学
     * 圈详情 |...)
     */
    private String position;

    public ViewVideoEventProperty( String position) {
        this.position = position;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every failure falls through to returning the object, so callers never receive null.
            jsonObject.put("position", position);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
