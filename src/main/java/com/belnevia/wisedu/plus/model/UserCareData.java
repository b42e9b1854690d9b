/*
 * Holds a mutable record with an identifier, title, subtitle, highlighted text, two int open flags
 * and three address strings, each behind a getter and setter. Only the subtitle getter alters what
 * it returns.
 */
package com.belnevia.wisedu.plus.model;

import android.text.TextUtils;

public class UserCareData {

    private String wid;
    private String title;
    private String subTitle;
    private String importantInfo;
    /**
     * canOpen and directOpen default to 0 when unset, and the setters accept any int without
     * checking it.
     */
    private int canOpen;
    private int directOpen;
    /**
     * Because the field itself is named getUrlApi, its accessors read getGetUrlApi and
     * setGetUrlApi.
     */
    private String getUrlApi;
    private String pcOpenUrl;
    private String mobileOpenUrl;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns "-" when the stored subtitle is null or empty, so this getter never yields null.
     * After setSubTitle(null), getSubTitle() gives "-" while the field still holds null.
     */
    public String getSubTitle() {
        return TextUtils.isEmpty(subTitle)?"-" :subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public void setImportantInfo(String importantInfo) {
        this.importantInfo = importantInfo;
    }

    public int getCanOpen() {
        return canOpen;
    }

    public void setCanOpen(int canOpen) {
        this.canOpen = canOpen;
    }

    public int getDirectOpen() {
        return directOpen;
    }

    public void setDirectOpen(int directOpen) {
        this.directOpen = directOpen;
    }

    public String getGetUrlApi() {
        return getUrlApi;
    }

    public void setGetUrlApi(String getUrlApi) {
        this.getUrlApi = getUrlApi;
    }

    public String getPcOpenUrl() {
        return pcOpenUrl;
    }

    public void setPcOpenUrl(String pcOpenUrl) {
        this.pcOpenUrl = pcOpenUrl;
    }

    public String getMobileOpenUrl() {
        return mobileOpenUrl;
    }

    public void setMobileOpenUrl(String mobileOpenUrl) {
        this.mobileOpenUrl = mobileOpenUrl;
    }
};
