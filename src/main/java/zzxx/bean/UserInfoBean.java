/*
 * Wraps the current user response in a datas object holding points, a user record and the
 * student's grade record. Every level has getters and setters, so the tree can be built or changed
 * locally as well as read.
 */
package zzxx.bean;

/**
 * 当前用户信息
 */
public class UserInfoBean {

    /**
     * May be null; check it before reading score, user or zxxs0101.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * A boxed Integer, so an absent value stays null; unboxing it into an int throws
         * NullPointerException.
         */
        private Integer score; // 积分
        private UserBean user;
        private Zxxs0101Bean zxxs0101;

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public Zxxs0101Bean getZxxs0101() {
            return zxxs0101;
        }

        public void setZxxs0101(Zxxs0101Bean zxxs0101) {
            this.zxxs0101 = zxxs0101;
        }

        public static class UserBean {

            private String userId;
            private String userType; // P 家长，T 老师
            private String fullName;
            /**
             * Typed Object, not String, so callers must check its type, and null, before using it
             * as an image address.
             */
            private Object headUrl;
            private String xxmc; // 学校名称

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            public String getXxmc() {
                return xxmc;
            }

            public void setXxmc(String xxmc) {
                this.xxmc = xxmc;
            }
        }

        /**
         * 学生的年级班级
         */
        public static class Zxxs0101Bean {

            /**
             * Spelled gradename in lower case, unlike gradeName in the other beans, so code that
             * maps between them must use the right name.
             */
            private String gradename;
            private String bh;

            public String getGradename() {
                return gradename;
            }

            public void setGradename(String gradename) {
                this.gradename = gradename;
            }

            public String getBh() {
                return bh;
            }

            public void setBh(String bh) {
                this.bh = bh;
            }
        }
    }
}
