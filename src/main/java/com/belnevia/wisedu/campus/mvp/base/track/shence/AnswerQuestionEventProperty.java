/*
 * Wraps a single best-answer flag for an answer tracking event and emits it as JSON under
 * has_bestAnswer.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerQuestionEventProperty implements ShenCeEventProperty {

    /**
     * Kept as a String, so the JSON value is the text the caller passed, never a JSON boolean.
     */
    private String has_bestAnswer;//是否是最佳答案

    public AnswerQuestionEventProperty(String has_bestAnswer) {
        this.has_bestAnswer = has_bestAnswer;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("has_bestAnswer", has_bestAnswer);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
