package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播中老师发布的题目
 */
public class AnsweringBean extends ReturnCodeBean<AnsweringBean.DataBean> {

    public static class DataBean {

        private int exercisesId;
        private String subject;
        private boolean single; // 是否单选
        private List<OptionVOListBean> optionVOList;
        private List<PicturesBean> pictures;

        public int getExercisesId() {
            return exercisesId;
        }

        public String getSubject() {
            return subject;
        }

        public boolean isSingle() {
            return single;
        }

        public List<OptionVOListBean> getOptionVOList() {
            return optionVOList;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public static class OptionVOListBean {

            private String tag;
            private String option;

            public String getTag() {
                return tag;
            }

            public String getOption() {
                return option;
            }
        }

        public static class PicturesBean {

            private String location; // project 题干图片，option 选项图片
            private String optionTag;
            private String url;

            public String getLocation() {
                return location;
            }

            public String getOptionTag() {
                return optionTag;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
