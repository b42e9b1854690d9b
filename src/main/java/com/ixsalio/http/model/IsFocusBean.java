/*
 * Wraps a single int collect flag under datas. If the field is absent, the flag reads as the int
 * default 0.
 */
package com.ixsalio.http.model;

/**
 * 是否已收藏
 */
public class IsFocusBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private int isisCollect; // 1 已收藏

        public int getIsisCollect() {
            return isisCollect;
        }
    }
}
