/*
 * Holds one user's profile under datas.user: a type code, several names and codes, school and
 * class strings, a login id and image URLs. Every field is a string with a getter only. No names
 * are mapped by annotation, so reflection-based parsers match these fields by exact name and
 * casing, and a renamed field would stay null.
 */
package com.ixsalio.http.model;

/**
 * 用户信息
 */
public class UserInfoByIdBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * Stored as the raw code, so comparisons must match its case exactly.
             */
            private String user_type; // T 老师，P 家长
            /**
             * The uppercase names are kept as written, and their getters mirror them exactly.
             */
            private String XM;
            private String nickName;
            private String gh;
            private String XJH;
            private String XXMC;
            private String BJ;
            private String gradeName;
            private String full_name;
            private String login_id;
            private String XQDZ;
            private String background_url;
            private String head_url;

            public String getUser_type() {
                return user_type;
            }

            public String getXM() {
                return XM;
            }

            public String getNickName() {
                return nickName;
            }

            public String getGh() {
                return gh;
            }

            public String getXJH() {
                return XJH;
            }

            public String getXXMC() {
                return XXMC;
            }

            public String getBJ() {
                return BJ;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getLogin_id() {
                return login_id;
            }

            public String getXQDZ() {
                return XQDZ;
            }

            public String getBackground_url() {
                return background_url;
            }

            public String getHead_url() {
                return head_url;
            }
        }
    }
}
