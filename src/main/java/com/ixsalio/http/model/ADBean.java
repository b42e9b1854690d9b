package com.ixsalio.http.model;

/**
 * 启动广告图
 */
public class ADBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;
        private String jumpUrl;
        private int timeLong; // 倒计时秒数

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getTimeLong() {
            return timeLong;
        }
    }
}
