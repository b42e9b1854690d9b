/*
 * Holds a list of question entries, each a title and a content string, with getters only. The list
 * is null when absent.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 常见问题
 */
public class FAQListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
