package com.module.basis.comm.publicclazz;

/**
 * 加载完成回调监听
 */
public interface LoadingCompleteListener {

    /**
     * 加载完成回调
     *
     * @param isSuccess     是否成功
     * @param description   描述（http响应文本）
     * @param localFilePath 本地文件路径
     */
    void result(boolean isSuccess, String description, String localFilePath);
}
