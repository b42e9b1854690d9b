package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播答题记录
 */
public class LiveExercises {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String subject;
        private String userAnswer;
        private String correctAnswer;
        private List<OptionVOListBean> optionVOList;
        private List<PicturesBean> pictures;

        public String getSubject() {
            return subject;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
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
