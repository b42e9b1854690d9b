/*
 * Shared app-wide constants: request codes, collection and content type ids, a page size, URLs,
 * file and image paths and upload error codes, plus two paths that are filled in once at startup
 * by init.
 */
package com.module.basis.system.config;

import com.module.basis.system.boot.BasisApplication;

public class BasisConstants {

    public static final String NULL_STRING = "";
    /**
     * Unlike its neighbours this field is not final, so it is a shared value that any caller can
     * reassign; it starts empty.
     */
    public static         String SEARCH_CONTENT  = "";

    public static final String WEB_CONTENT_URL = "wage-application/dist/getInformationDetail.html";

    /**
     * 在Add collection页面去请求的页面
     */
    public static final int COLLECTION_VIDEO_REQUEST_CODE = 1001;
    public static final int MYNOTE_REQUEST_CODE= 1002;
    public static final int ERROR_REQUEST_CODE = 1003;
    public static final int COURSE_COLLECTION = 0 ;
    public static final int ERROR_COLLECTION = 1;
    public static final int EXERCISE_TYPE = 2;
    public static final int NOTE_TYPE = 3 ;


    public static final int TIPS_TYPE = 0;
    public static final int TERMINOLOGY_TYPE = 1;


    public static final int PAGE_LIMIT_QUERY_SIZE = 10;
    public static final String PERCENT_EXT        = "%";     //百分比符号

    public static final String BASE_NEWS_WEB_URL          = "http://news.example/";


    /**
     * Both stay null until init runs, so read them only after startup has called init.
     */
    public static  String SP_FILE_NAME;
    public static  String APP_CACHE_PATH;


    public static void init(int appId,String spFile,String rootCache){
        SP_FILE_NAME = spFile;
        // Wraps rootCache in platform separators; with rootCache "cache" on a '/' system the
        // result is "/cache/".
        APP_CACHE_PATH = java.io.File.separator + rootCache + java.io.File.separator;
    }

    /**
     * A non-static inner class, but its compile-time constants can still be read as
     * BasisConstants.File.NAME without any instance.
     */
    public class File{
        public static final String SCREENSHOTS_PATH_ROOT = "/Screenshots";
        public static final String SCREENSHOTS_PATH_ROOT_NAME = "截图";
        public static final String WEIXIN_PATH_ROOT = "/WeiXin";
        public static final String WEIXIN_PATH_ROOT_NAME = "微信";
        public static final String CAMERA_PATH_ROOT = "/DCIM/Camera";
        public static final String CAMERA_PATH_ROOT_NAME = "相机照片";
        public static final String CAMERA_SHORT_PATH_ROOT = "/Camera";
        public static final String GALLERY_ROOT_PATH = "/gallery/";

        public static final String UPDATA_CACHE_PATH = "/update/";

    }
    public static class Aliyun {
        /**
         * Evaluated when Aliyun is first loaded, so BasisApplication.getApp() must already return
         * the running application by then; ALICACHE is built on top of this path.
         */
        public static final String CACHE_PATH  =BasisApplication.getApp().getExternalCacheDir()+ "/wxjz";
        public static final String ALICACHE = CACHE_PATH+ "/aliyun_save_cache";
    }

    public static class Image {
        public static final int    IMAGE_MAX_SIZE          = 400; //调整后的长宽分辨率
        /**
         * A pixel count rather than a byte size: 1920 × 1080 = 2,073,600.
         */
        public static final long   COMPRESS_IMAGE_MAX_SIZE = 1920 * 1080;
        public static final int    COMPRESS_IMAGE_WIDTH_ANDROID  = 1080;
        public static final int    COMPRESS_IMAGE_HEIGHT_ANDROID = 1920;

        public static final int    COMPRESS_IMAGE_WIDTH_ANDROID_PNG 	= 750;
        public static final int    COMPRESS_IMAGE_HEIGHT_ANDROID_PNG 	= 1134;
        public static final String COMPRESS_IMAGE_ROOT = "/compress/";

        /**
         * 40 × 1024 × 1024 = 41,943,040 bytes.
         */
        public static final int IMAGE_LOADER_MAX_CACHE_MEMORY = 40 * 1024 * 1024;
    }


    public static class UploadErrorCode {
        public static final int OKHTTP_WRITE_FILE_ERROR   = 995; // 写文件错误
        public static final int OKHTTP_UPLOAD_FILE_ERROR  = 996;
        public static final int UPLOAD_IMAGE_ERROR_OTHER  = 1001; // 上传图片错误 其他
        public static final int UPLOAD_IMAGE_ERROR        = 1002; // 上传图片错误

    }
}
