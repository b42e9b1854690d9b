/*
 * Holds the user's collected contacts under datas.chatCollect, split into four lists: groups,
 * families, teachers and students. Groups reuse the chat-group row. Teachers and students are
 * empty subclasses of the family entry, so all three person lists carry the same collect user id,
 * name, mobile and head URL.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 收藏列表
 */
public class MyFocusListBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private ChatCollectBean chatCollect;

        public ChatCollectBean getChatCollect() {
            return chatCollect;
        }

        public static class ChatCollectBean {

            private List<GroupsBean> groups;
            private List<FamilysBean> familys;
            private List<TeachersBean> teachers;
            private List<StudentsBean> students;

            public List<GroupsBean> getGroups() {
                return groups;
            }

            public List<FamilysBean> getFamilys() {
                return familys;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public List<StudentsBean> getStudents() {
                return students;
            }

            /**
             * This empty subclass gives the groups list its own type while keeping the group-row
             * fields.
             */
            public static class GroupsBean extends GourpListBean.RowsBean {
            }

            public static class FamilysBean {

                private String collectUserId;
                private String name;
                private String mobile;
                private String headUrl;

                public String getCollectUserId() {
                    return collectUserId;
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
            }

            /**
             * Teachers and students are both empty subclasses of FamilysBean, so any field added
             * there appears in both. Separate types only let code tell the lists apart.
             */
            public static class TeachersBean extends FamilysBean {
            }

            public static class StudentsBean extends FamilysBean {
            }
        }
    }
}
