package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播回放
 */
public class ReplayDataBean {

    private int returnCode;
    private List<DataBean> data;

    public int getReturnCode() {
        return returnCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String downloadUrl;
        private String fileType;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
