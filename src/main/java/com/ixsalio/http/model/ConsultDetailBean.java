/*
 * Read-only holder for one article's detail: title, body, attachment and video addresses, read
 * count, share flag, author and two URL fields. Nothing in the class assigns these fields, so
 * their values come from outside by reflection. Each one stays null or 0 if absent.
 */
package com.ixsalio.http.model;

/**
 * 资讯详情
 */
public class ConsultDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String pdfUrl;
        private String videoAddress;
        /**
         * The duration is a string, not a number, so any arithmetic needs parsing first.
         */
        private String videoDuration;
        private int readCount;
        private int isShare;
        private String originalAuthor;
        private String articleLcalUrl;
        private String articleOriginalUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getOriginalAuthor() {
            return originalAuthor;
        }

        public String getArticleLcalUrl() {
            return articleLcalUrl;
        }

        public String getArticleOriginalUrl() {
            return articleOriginalUrl;
        }
    }
}
