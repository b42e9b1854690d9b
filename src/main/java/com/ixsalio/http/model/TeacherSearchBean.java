package com.ixsalio.http.model;

import java.util.List;

/**
 * 搜索老师
 */
public class TeacherSearchBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<DepartmentpeoplesBean> departmentpeoples;

        public List<DepartmentpeoplesBean> getDepartmentpeoples() {
            return departmentpeoples;
        }

        public static class DepartmentpeoplesBean {

            private String userId;
            private String name;
            private String mobile;
            private String headUrl;
            private String departmentName;
            private int isCollect;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public int getIsCollect() {
                return isCollect;
            }
        }
    }
}
