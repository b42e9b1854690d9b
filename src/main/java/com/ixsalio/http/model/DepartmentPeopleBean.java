/*
 * Mirrors a nested result of departments and people. The root's datas holds departmentpeoples,
 * which carries two separate lists: departments (id and name) and people with contact data and a
 * collect flag. Reaching one person takes four getters in a row, and any of them yields null if
 * that level was absent.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 部门及人员
 */
public class DepartmentPeopleBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private DepartmentpeoplesBean departmentpeoples;

        public DepartmentpeoplesBean getDepartmentpeoples() {
            return departmentpeoples;
        }

        public static class DepartmentpeoplesBean {

            private List<DepartmentBean> department;
            /**
             * This list is separate from the department list, and nothing here links a person to a
             * department.
             */
            private List<PeopleAndCollectBean> peopleAndCollect;

            public List<DepartmentBean> getDepartment() {
                return department;
            }

            public List<PeopleAndCollectBean> getPeopleAndCollect() {
                return peopleAndCollect;
            }

            public static class DepartmentBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * TeacherSearchBean's search hits extend this class, so a field added here appears
             * there too.
             */
            public static class PeopleAndCollectBean {

                private String userId;
                private String name;
                private String mobile;
                private String headUrl;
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

                public int getIsCollect() {
                    return isCollect;
                }
            }
        }
    }
}
