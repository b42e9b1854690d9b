/*
 * Wraps a notice id as the single property of a notice-detail view event, returned in a new
 * JSONObject under the key noticeId.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看通知
 */
public class ViewNoticeDetailEventProperty implements ShenCeEventProperty {

    private String noticeId;

    public ViewNoticeDetailEventProperty( String noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a JSON error the object is still returned, empty, rather than null.
            jsonObject.put("noticeId", noticeId);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
