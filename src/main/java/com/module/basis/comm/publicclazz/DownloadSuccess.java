package com.module.basis.comm.publicclazz;

/**
 * Called once a download finishes, with the source address and the saved file path.
 */
public interface DownloadSuccess {
    /**
     * 下载成功回调
     *
     * @param url       下载地址
     * @param localPath 本地路径
     */
    void success(String url, String localPath);

}
