/*
 * Describes one emotion entry: its id, name, image and a count kept as a string. The fields are
 * public and also have getters and setters.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import java.io.Serializable;

public class Emotion implements Serializable {
    public String emotionId;
    public String emotionName;
    public String emotionImg;

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    public String getEmotionImg() {
        return emotionImg;
    }

    public void setEmotionImg(String emotionImg) {
        this.emotionImg = emotionImg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The count is a string, so sorting by number or adding totals needs parsing first.
     */
    public String count;
}
