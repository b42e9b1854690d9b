/*
 * Plain data holder for the version-check reply. The outer object carries the status code, the
 * message and a nested UpdateInfo, which holds the version name, package URL and release notes.
 * Every field has a matching getter and setter in JavaBean form, and nothing is validated.
 */
package com.module.basis.update;

/**
 * 版本检查接口的返回：{"code":1,"message":"...","data":{"version":"1.2.0","downloadUrl":"...","content":"..."}}
 */
public class UpdateInfoBean {

    private int code;
    private String message;
    /**
     * Stays null until set, so callers must check it before reading the version or URL.
     */
    private UpdateInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UpdateInfo getData() {
        return data;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    /**
     * 最新版本：版本名、安装包地址、更新说明
     */
    public static class UpdateInfo {
        private String version;
        private String downloadUrl;
        private String content;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
