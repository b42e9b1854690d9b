/*
 * Emits the number of a question's chosen best answer as the property answerNum.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBestAnswerEventProperty implements ShenCeEventProperty {

    /**
     * Kept as a String, so it is written as a JSON string rather than a number, e.g. "3" instead
     * of 3.
     */
    private String answerNum;

    public SelectBestAnswerEventProperty(String answerNum) {
        this.answerNum = answerNum;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("answerNum", answerNum);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
