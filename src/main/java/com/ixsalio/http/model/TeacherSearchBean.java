/*
 * Holds teacher search results under datas as one flat list of people.
 */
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

        /**
         * Extends the department-people person entry, so each hit has the user id, name, mobile,
         * head URL and collect flag, plus a department name.
         */
        public static class DepartmentpeoplesBean extends DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean {

            private String departmentName;

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}
