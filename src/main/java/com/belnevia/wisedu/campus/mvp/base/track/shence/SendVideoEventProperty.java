/*
 * Turns a video post's source code and outcome into labels for the source and result properties.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVideoEventProperty implements ShenCeEventProperty {
    private int videoSource;
    private boolean isResult;

    public SendVideoEventProperty(int videoSource, boolean isResult) {
        this.videoSource = videoSource;
        this.isResult = isResult;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // Only the exact value 1 maps to 上传; every other code, such as 0, 2 or -1, maps to
                // 拍摄.
                jsonObject.put("source", videoSource == 1 ? "上传" : "拍摄");
                // The boolean becomes 成功 or 失败 rather than true or false.
                jsonObject.put("result", isResult ? "成功" : "失败");
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
