/*
 * Holds system messages, each with HTML content, a creation time, a type name and a jump URL.
 * Every field has a setter, so the list can also be built in code.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content; // html
        /**
         * A long, unlike the string times in other beans. Its unit is not fixed by this class, so
         * converting it needs the sender's convention.
         */
        private long createTime;
        private String typeName;
        private String jumpUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
