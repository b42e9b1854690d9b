/*
 * Pairs a FreshItem with collection details: a user id, the collect time as text, a numeric
 * timeValue, a delete status string, and a LinkBean. Being Serializable, it can be written with
 * Java serialization only if the FreshItem and LinkBean it holds are serializable as well.
 */
package com.belnevia.wisedu.user.bean;

import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;

import java.io.Serializable;

public class FreshCollectVo implements Serializable {
    private FreshItem fresh;
    private String userId;
    private String collectTime;
    /**
     * A numeric value kept alongside the string collectTime. Nothing here ties the two fields
     * together, so each must be set on its own.
     */
    private long timeValue;
    private String freshDeleteStatus;
    private LinkBean link;

    public FreshItem getFresh() {
        return fresh;
    }

    public void setFresh(FreshItem fresh) {
        this.fresh = fresh;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public long getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(long timeValue) {
        this.timeValue = timeValue;
    }

    public String getFreshDeleteStatus() {
        return freshDeleteStatus;
    }

    public void setFreshDeleteStatus(String freshDeleteStatus) {
        this.freshDeleteStatus = freshDeleteStatus;
    }

    public LinkBean getLink() {
        return link;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }
}
