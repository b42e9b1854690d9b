package com.belnevia.wisedu.campus.config;

/**
 * 应用全局常量
 */
public class WiseduConstants {

    /**
     * 应用名称
     */
    public static final String APP_NAME = "智慧校园";

    /**
     * sp文件名
     */
    public static final String SP_FILE_NAME = "wisedu_sp";

    /**
     * 缓存区根文件夹名字
     */
    public static final String CACHE_ROOT_NAME = "wisedu";

    /**
     * sp缓存的键
     */
    public static class AppCache {
        /**
         * 列表第一条数据的时间
         */
        public static String FIRST_ITEM_TIME = "first_item_time";
        /**
         * 系统消息
         */
        public static String SYSTEM_MESSAGE = "system_message";
        /**
         * 是否第一次加载系统消息(第一次全量拉取)
         */
        public static String IS_FIRST_LOAD = "is_first_load";
        /**
         * WebView缓存目录，在应用files目录下
         */
        public static String APP_CACAHE_DIRNAME = "/webcache";
    }
}
