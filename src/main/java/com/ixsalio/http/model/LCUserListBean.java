/*
 * Holds a code and, under datas, a list of users with snake_case id, full name and head URL
 * fields. Their getters keep the same snake_case names.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 用户扩展信息列表
 */
public class LCUserListBean {

    /**
     * Unlike ReturnCodeBean, this class carries its result in a field named code, which reads 0
     * when absent.
     */
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {

            private String user_id;
            private String full_name;
            private String head_url;

            public String getUser_id() {
                return user_id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getHead_url() {
                return head_url;
            }
        }
    }
}
