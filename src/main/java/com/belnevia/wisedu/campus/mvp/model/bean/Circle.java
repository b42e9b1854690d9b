/*
 * Circle record; isH5Url reports whether the circle is served from an H5 address.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 圈子
 */
public class Circle implements Serializable {
    public String id;
    public String name;
    public String icon;
    public int userCount;//已加入人数
    public int dynamic;//新动态数
    public String h5Url;//H5圈子的地址

    /**
     * 是否是H5圈子
     */
    public boolean isH5Url() {
        // Returns false for both a null and an empty h5Url.
        return !TextUtils.isEmpty(h5Url);
    }
}
