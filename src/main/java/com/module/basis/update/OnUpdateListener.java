package com.module.basis.update;

/**
 * 版本检查与安装包下载的回调，均在主线程
 */
public interface OnUpdateListener {

    void onStartCheck();

    /**
     * @param info 服务端的最新版本信息，检查失败时为 null
     */
    void onFinishCheck(UpdateInfoBean.UpdateInfo info);

    void onStartDownload();

    /**
     * @param progress 下载进度 0-100
     */
    void onDownloading(int progress);

    /**
     * Called once the download ends, whether it succeeded or failed.
     */
    void onFinshDownload();
}
