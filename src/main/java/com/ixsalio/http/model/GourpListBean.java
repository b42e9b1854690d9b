/*
 * Holds one page of chat groups as rows of id, group id, name and head image URL.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 聊天群组分页列表
 */
public class GourpListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * GroupDetailBean's GroupBean and MyFocusListBean's GroupsBean both extend this class, so
     * changing a field here changes both.
     */
    public static class RowsBean {

        private int id;
        private String groupId;
        private String nameGroup;
        private String headUrl;

        public int getId() {
            return id;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getNameGroup() {
            return nameGroup;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
