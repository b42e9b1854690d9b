/*
 * Holds a video page: a DetailBean with video, subject, chapter, section, teacher and courseware
 * data, a collect flag, and related courses. DetailBean and its CoursewareListBean implement
 * Parcelable, so a detail can be written to a Parcel and rebuilt. Each Parcel constructor must
 * read exactly the fields its writeToParcel writes, in the same order and with the same types.
 */
package zzxx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import zzxx.db.bean.SubjectSectionBean;

/**
 * 课程视频详情：视频信息（含老师和课件）、收藏状态和相关课程
 */
public class VideoDetailBean {

    private DetailBean detail;
    /**
     * 0 未收藏，1 已收藏
     */
    private int isCollect;
    /**
     * Each AboutListBean adds nothing to SubjectSectionBean. The list has no null fallback, unlike
     * getCoursewareList.
     */
    private List<AboutListBean> aboutList;

    public DetailBean getDetail() {
        return detail;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<AboutListBean> getAboutList() {
        return aboutList;
    }

    public static class DetailBean implements Parcelable {
        private int id;
        private int subjectId;
        private String subjectName;
        private String chapterName;
        private String sectionName;
        private String videoTitle;
        private String videAlipayVideoId;
        private int clickCount;
        private boolean free;
        private String teacherImgUrl;
        private String teacherDesc;
        private String videoDesc;
        /**
         * Declared as ArrayList, not List, so the result of createTypedArrayList can be assigned
         * directly.
         */
        private ArrayList<CoursewareListBean> coursewareList;

        public int getId() {
            return id;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideAlipayVideoId() {
            return videAlipayVideoId;
        }

        public int getClickCount() {
            return clickCount;
        }

        public boolean isFree() {
            return free;
        }

        public String getTeacherImgUrl() {
            return teacherImgUrl;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public ArrayList<CoursewareListBean> getCoursewareList() {
            // Returns a fresh empty list when the field is null, so callers never get null; items
            // added to that list are not stored.
            return coursewareList == null ? new ArrayList<CoursewareListBean>() : coursewareList;
        }

        /**
         * Reads int, int, five strings, int, byte, three strings, then the typed list, the same
         * sequence writeToParcel uses. A new field must go in at the same position in both
         * methods, or every later read gets the wrong value.
         */
        protected DetailBean(Parcel in) {
            id = in.readInt();
            subjectId = in.readInt();
            subjectName = in.readString();
            chapterName = in.readString();
            sectionName = in.readString();
            videoTitle = in.readString();
            videAlipayVideoId = in.readString();
            clickCount = in.readInt();
            // free is sent as one byte, 1 for true and 0 for false; any nonzero byte reads back as
            // true.
            free = in.readByte() != 0;
            teacherImgUrl = in.readString();
            teacherDesc = in.readString();
            videoDesc = in.readString();
            // If writeTypedList was given null, this returns null, so a null list stays null after
            // the round trip.
            coursewareList = in.createTypedArrayList(CoursewareListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(subjectId);
            dest.writeString(subjectName);
            dest.writeString(chapterName);
            dest.writeString(sectionName);
            dest.writeString(videoTitle);
            dest.writeString(videAlipayVideoId);
            dest.writeInt(clickCount);
            dest.writeByte((byte) (free ? 1 : 0));
            dest.writeString(teacherImgUrl);
            dest.writeString(teacherDesc);
            dest.writeString(videoDesc);
            // Writes the field itself, not getCoursewareList(), so null is sent as null rather
            // than as an empty list.
            dest.writeTypedList(coursewareList);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this by its name, so it must stay public, static, final and named CREATOR.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };

        /**
         * 课件：名称和在线查看地址
         */
        public static class CoursewareListBean implements Parcelable {
            private String coursewareName;
            private String showAddress;

            public String getCoursewareName() {
                return coursewareName;
            }

            public String getShowAddress() {
                return showAddress;
            }

            /**
             * Reads the two strings in the order writeToParcel writes them: name first, then
             * address.
             */
            protected CoursewareListBean(Parcel in) {
                coursewareName = in.readString();
                showAddress = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(coursewareName);
                dest.writeString(showAddress);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DetailBean's createTypedArrayList uses this creator to rebuild each courseware
             * entry.
             */
            public static final Creator<CoursewareListBean> CREATOR = new Creator<CoursewareListBean>() {
                @Override
                public CoursewareListBean createFromParcel(Parcel in) {
                    return new CoursewareListBean(in);
                }

                @Override
                public CoursewareListBean[] newArray(int size) {
                    return new CoursewareListBean[size];
                }
            };
        }
    }

    /**
     * 相关课程
     */
    public static class AboutListBean extends SubjectSectionBean {
    }
}
