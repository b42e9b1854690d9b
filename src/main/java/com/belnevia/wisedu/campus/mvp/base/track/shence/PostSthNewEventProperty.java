/*
 * Captures the details of one post and converts them into tracking properties, turning flags and
 * counts into the yes/no and success/failure labels the event carries. circleName, circleId and
 * hasLink pass through unchanged, while picNums is written as a number.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import android.text.TextUtils;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSthNewEventProperty implements ShenCeEventProperty {

    private String circleName;
    private String circleId;
    private boolean hasContent;
    private String hasLink;
    private int picNums;
    private String hasVideo;
    private boolean isSuccess;
    private int coinNum;

    public PostSthNewEventProperty(String circleName, String circleId, boolean hasContent, String hasLink,
                                   int picNums, String hasVideo, boolean isSuccess, int coinNum) {
        this.circleName = circleName;
        this.circleId = circleId;
        this.hasContent = hasContent;
        this.hasLink = hasLink;
        this.picNums = picNums;
        this.hasVideo = hasVideo;
        this.isSuccess = isSuccess;
        this.coinNum = coinNum;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("circleName", circleName);
                jsonObject.put("circleId", circleId);
                jsonObject.put("hasContent", hasContent ? "是" : "否");
                jsonObject.put("hasLink", hasLink);
                jsonObject.put("picNums", picNums);
                // TextUtils.isEmpty treats null and "" alike, so either gives 否, while any other
                // string, even a single space, gives 是.
                jsonObject.put("hasVideo", TextUtils.isEmpty(hasVideo) ? "否" : "是");
                // isSuccess is written under the key result, not under its own name.
                jsonObject.put("result", isSuccess ? "成功" : "失败");
                // Only a positive coin count marks a reward request: coinNum 5 gives 是, while 0 or
                // -3 gives 否.
                jsonObject.put("rewardAsk", coinNum <= 0 ? "否" : "是");
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
