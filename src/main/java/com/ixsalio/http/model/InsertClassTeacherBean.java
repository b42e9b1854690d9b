/*
 * Binds ReturnCodeBean's data to a record of name, message and mobile. The return code and message
 * sit beside that typed record, and all three strings have getters only.
 */
package com.ixsalio.http.model;

/**
 * 添加任课教师的返回
 */
public class InsertClassTeacherBean extends ReturnCodeBean<InsertClassTeacherBean.DataBean> {

    public static class DataBean {

        private String name;
        private String message;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
