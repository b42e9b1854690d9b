/*
 * Binds ReturnCodeBean's data to a list of replay files, each a download URL and a file type
 * string, so getData returns that list typed.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 直播回放
 */
public class ReplayDataBean extends ReturnCodeBean<List<ReplayDataBean.DataBean>> {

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
