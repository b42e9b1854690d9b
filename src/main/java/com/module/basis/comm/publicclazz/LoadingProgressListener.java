package com.module.basis.comm.publicclazz;

/**
 * 加载进度监听
 */
public interface LoadingProgressListener {

    /**
     * 加载进度
     *
     * @param countDownBytes count of down bytes
     * @param totalBytes     total bytes
     */
    void onProgress(long countDownBytes, long totalBytes);
}
