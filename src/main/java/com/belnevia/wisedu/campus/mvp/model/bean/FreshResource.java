/*
 * Serializable description of a resource attached to a post: title, summary, URLs, video and live
 * data, and headline image settings. Most members are plain accessors. The logic lies in choosing
 * a local or remote URL, splitting the comma-separated consultImg into an array, and combining
 * consultImgType with the real image count to pick a layout string.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FreshResource implements Serializable {
    public String resourceId;//分享类型：公告、资源，（仅针对头条）
    public String imgUrl;
    public String title;
    public String summary;
    public String startTime;
    public String videoDuration;//视频直播时长
    public String resourceType;//资源类型(ANNOUNCE(公告),RESOURCE(资源),MOMENT(新鲜事)、LINK)、TEXT、TEXTIMG、CONSULT(头条)
    public String srcUrl;//资源url
    public String localUrl;//老新鲜事转成发帖 缓存的原图
    public String originalAuthor;//头条原作者
    public String liveState;//手机头条类型中直播的状态
    public String videoAddress;//头条视频播放地址,手机直播
    private String contentSrcType;
    public String content;
    public String consultImg;//头条图片
    public String consultImgType;//头条对应显示样式	SINGLE_SMALL(单张小图),SINGLE_BIG(单张大图),THREE_IMG(三图)
    public String videoShareCode;//视频最优先查询资助信息(hbusername\vid\videosrc\vidsrc)

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getContentSrcType() {
        return contentSrcType;
    }

    public void setContentSrcType(String contentSrcType) {
        this.contentSrcType = contentSrcType;
    }

    /**
     * Returns localUrl whenever it is non-empty, and srcUrl otherwise, which may be null.
     */
    public String getLocalUrlThenSrcUrl() {
        return !TextUtils.isEmpty(localUrl) ? localUrl : srcUrl;
    }

    /**
     * Never returns null: a null or empty consultImg yields an empty array, and a single URL with
     * no comma yields a one-element array.
     */
    public String[] getImgArray() {
        String[] imgUrlArray = null;
        if (!TextUtils.isEmpty(consultImg)) {
            if (consultImg.contains(",")) {
                // Splitting drops trailing empty parts, so "a,b" gives two entries and "a," gives
                // just ["a"].
                imgUrlArray = consultImg.split(",");
            } else {
                imgUrlArray = new String[]{consultImg};
            }
        }
        return imgUrlArray == null ? new String[0] : imgUrlArray;
    }

    /**
     * Picks the layout: a VIDEO contentSrcType wins outright, and otherwise the consultImgType
     * request is lowered when too few images exist. An unrecognised or null consultImgType returns
     * the empty string.
     */
    public String getConsultItemType() {
        String consultItemType = "";
        if ("VIDEO".equals(contentSrcType)) {
            return "VIDEO";
        }
        String[] imgUrlArray = getImgArray();
        if (imgUrlArray == null) {//没图片
            return "NO_IMG";
        }
        int length = imgUrlArray.length;
        if (TextUtils.equals(consultImgType, "NO_IMG")) { //无图
            consultItemType = "NO_IMG";
        } else if (TextUtils.equals(consultImgType, "SINGLE_SMALL")) {//单张小图（无图的话，按无图样式显示）
            if (length <= 0) {
                consultItemType = "NO_IMG";
            } else {
                consultItemType = "SINGLE_SMALL";
            }
        } else if (TextUtils.equals(consultImgType, "SINGLE_BIG")) {//单张大图（无图的话，按无图样式显示）
            if (length <= 0) {
                consultItemType = "NO_IMG";
            } else {
                consultItemType = "SINGLE_BIG";
            }
        } else if (TextUtils.equals(consultImgType, "THREE_IMG")) {//三图（不足三张按单张小图显示）
            if (length <= 0) {//没图片
                consultItemType = "NO_IMG";
            } else if (length < 3 && length > 0) {
                consultItemType = "SINGLE_SMALL";
            } else {
                consultItemType = "THREE_IMG";
            }
        }
        return consultItemType;
    }
}
