/*
 * Mutable settings for an upload request: target url, headers, file list and a listener for
 * progress and result. Defaults are a separate thread, type IMAGE (2, while FILE is 1), and
 * compression on with width and height 0 unless set. Files are kept after upload.
 */
package com.module.basis.comm.publicclazz;

import java.util.List;
import java.util.Map;

public class UploadFileParameter {
    /**
     * 上传类型文件
     */
    public static final int FILE = 1;
    /**
     * 上传类型图片
     */
    public static final int IMAGE = 2;

    /**
     * 是否单独起线程上传文件
     */
    public boolean newThread=true;

    /**
     * 上传地址
     */
    public String url;

    /**
     * 请求头
     */
    public Map<String, String> header;

    /**
     * 文件集合
     */
    public List<UploadFileItem> files;

    /**
     * 文件类型
     */
    public int fileType = IMAGE;

    /**
     * 上传图片是否压缩
     */
    public boolean compress = true;

    /**
     * 图片压缩宽度
     */
    public int compressWidth;

    /**
     * 图片压缩高度
     */
    public int compressHeight;

    /**
     * 上传成功后是否删除文件
     */
    public boolean needDeleteFile = false;

    /**
     * 上传回调接口
     */
    public UploadFileListener uploadFileListener;



}
