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
            private List<PeopleAndCollectBean> peopleAndCollect;

            public List<DepartmentBean> getDepartment() {
                return department;
            }

            public List<PeopleAndCollectBean> getPeopleAndCollect() {
                return peopleAndCollect;
            }

            public static class DepartmentBean {
            }

            public static class PeopleAndCollectBean {
            }
        }
    }
}
