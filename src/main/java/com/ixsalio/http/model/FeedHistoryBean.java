/*
 * Holds rows of past feedback, each with title, content, creation time, reply text, reply time and
 * image addresses. Only getters exist, so rows are filled from outside.
 */
package com.ixsalio.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈历史
 */
public class FeedHistoryBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Serializable so a row can be passed whole through Java serialization. All its fields are
     * Strings, which serialize by default.
     */
    public static class RowsBean implements Serializable {

        private String title;
        private String content;
        private String createTime;
        private String replyContent;
        private String replyTime;
        /**
         * 图片地址，逗号分隔
         */
        private String imgList;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getImgList() {
            return imgList;
        }
    }
}
