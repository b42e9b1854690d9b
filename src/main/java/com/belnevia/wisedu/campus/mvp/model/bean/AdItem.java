/*
 * Plain holder for one ad: its tenant, display duration, image URL and link URL.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class AdItem {
    public String tenantId;
    public int durationLength;
    public String imgUrl;
    public String linkUrl;
}
