/*
 * Wraps a list of SearchBean results; the getter returns the field as it is, null included.
 */
package zzxx.db.bean;

import java.util.List;

import zzxx.bean.SearchBean;

/**
 * 搜索结果（全部标签）
 */
public class SearchTabContentBean {

    private List<SearchBean> videoList;

    public List<SearchBean> getVideoList() {
        return videoList;
    }
}
