/*
 * Holds one page of the article list: a page number and a list of entries, each with id, title,
 * image layout, image addresses, pin flag, author, read count and two times. Every field has a
 * getter and a setter, so the class can be filled by a parser or built by hand. Nothing here
 * checks values, and unset fields stay null or 0.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 资讯文章列表
 */
public class ConsultBean {

    /**
     * The page index is kept as given. No range is enforced, and it reads 0 when unset.
     */
    private int pageNum;
    /**
     * This is null until set, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String freshId;
        private String title;
        /**
         * The value is kept as a raw string. Nothing here checks it against the listed layout
         * names, so an unknown value passes through unchanged.
         */
        private String consultImgType; // NO_IMG / SINGLE_SMALL / SINGLE_BIG / THREE_IMG
        /**
         * The string is not split here, so readers must split it on commas themselves. An empty or
         * null value gives no addresses.
         */
        private String consultImg; // 逗号分隔的图片地址
        private int isTop;
        private String originalAuthor;
        private int readCount;
        private String publishTime;
        private String createTime;
        /**
         * Typed as Object, so whatever was stored is returned uncast. Callers must check its
         * runtime type before use.
         */
        private Object articleLcalUrl;

        public String getFreshId() {
            return freshId;
        }

        public void setFreshId(String freshId) {
            this.freshId = freshId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getConsultImgType() {
            return consultImgType;
        }

        public void setConsultImgType(String consultImgType) {
            this.consultImgType = consultImgType;
        }

        public String getConsultImg() {
            return consultImg;
        }

        public void setConsultImg(String consultImg) {
            this.consultImg = consultImg;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getOriginalAuthor() {
            return originalAuthor;
        }

        public void setOriginalAuthor(String originalAuthor) {
            this.originalAuthor = originalAuthor;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getArticleLcalUrl() {
            return articleLcalUrl;
        }

        public void setArticleLcalUrl(Object articleLcalUrl) {
            this.articleLcalUrl = articleLcalUrl;
        }
    }
}
