package com.module.basis.system.net.upload;

/**
 * 响应进度更新
 */
public interface ProgressResponseListener {
    /**
     * @param bytesRead     已读的字节
     * @param contentLength 全部字节
     * @param done          是否读取完成
     */
    public void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
