/*
 * Holds the top channels as a two-level tree. Each first-level entry has an id, a name, an
 * external link and a child list of second-level entries, each with its own id, name and link. All
 * fields have setters, so the tree can be built in code as well as filled from outside.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 资讯顶部频道
 */
public class TopTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String h5Url; // 外链地址
        /**
         * This is null, not empty, when unset, so check a channel's children before iterating.
         */
        private List<SecondDataBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public List<SecondDataBean> getChild() {
            return child;
        }

        public void setChild(List<SecondDataBean> child) {
            this.child = child;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, and each of its field names carries a second
     * prefix. It is a separate shape, not a recursive DataBean, so the tree stops at two levels.
     */
    public static class SecondDataBean {

        private String secondId;
        private String secondName;
        private String secondH5Url;

        public String getSecondId() {
            return secondId;
        }

        public void setSecondId(String secondId) {
            this.secondId = secondId;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public String getSecondH5Url() {
            return secondH5Url;
        }

        public void setSecondH5Url(String secondH5Url) {
            this.secondH5Url = secondH5Url;
        }
    }
}
