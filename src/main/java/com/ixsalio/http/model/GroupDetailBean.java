/*
 * Holds a group's details under datas: one group record and its member list. The group record
 * reuses the group-list row fields and adds work start time, end time and days as strings. Members
 * implement Parcelable, so one member or an array of members can be passed between Android
 * components. The group record cannot.
 */
package com.ixsalio.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群聊讨论组详情
 */
public class GroupDetailBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private GroupBean group;
        private List<MembersBean> members;

        public GroupBean getGroup() {
            return group;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        /**
         * Inherits id, groupId, nameGroup and headUrl from the list row. Unlike the members, it is
         * not Parcelable.
         */
        public static class GroupBean extends GourpListBean.RowsBean {

            private String workStartTime;
            private String workEndTime;
            private String workDays;

            public String getWorkStartTime() {
                return workStartTime;
            }

            public String getWorkEndTime() {
                return workEndTime;
            }

            public String getWorkDays() {
                return workDays;
            }
        }

        public static class MembersBean implements Parcelable {

            private int id;
            private String userId;
            private String name;
            private String headUrl;

            public MembersBean() {
            }

            /**
             * Reads the fields in the same order writeToParcel writes them: the int id, then
             * userId, name and headUrl. Changing either side alone would shift every later field.
             */
            protected MembersBean(Parcel in) {
                id = in.readInt();
                userId = in.readString();
                name = in.readString();
                headUrl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(userId);
                dest.writeString(name);
                dest.writeString(headUrl);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the content mask is 0.
                return 0;
            }

            /**
             * The Parcelable contract requires this field, and Android finds it by this exact
             * public static name when rebuilding members or arrays of them.
             */
            public static final Creator<MembersBean> CREATOR = new Creator<MembersBean>() {
                @Override
                public MembersBean createFromParcel(Parcel in) {
                    return new MembersBean(in);
                }

                @Override
                public MembersBean[] newArray(int size) {
                    return new MembersBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getHeadUrl() {
                return headUrl;
            }
        }
    }
}
