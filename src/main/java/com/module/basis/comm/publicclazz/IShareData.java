/*
 * Supplies the title, description, link and thumbnail that a share action needs, each as a string.
 */
package com.module.basis.comm.publicclazz;

public interface IShareData {

    /**
     * 获取分享描述
     */
    String getShareDescription();

    /**
     * 获取分享链接
     */
    String getShareUrl();

    /**
     * 获取分享略缩图
     */
    String getShareThumbnail();

    /**
     * 获取分享标题
     */
    String getShareTitle();

}
