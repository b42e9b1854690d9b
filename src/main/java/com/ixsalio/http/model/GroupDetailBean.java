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

        public static class GroupBean {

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

            public MembersBean() {
            }

            protected MembersBean(Parcel in) {
                id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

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
        }
    }
}
