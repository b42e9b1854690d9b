/*
 * Gathers app-wide values into nested holder classes: preference keys, shared string keys, page
 * sizes, durations in seconds, server status strings, base and default URLs, first-run keys,
 * school codes and a URL whitelist. Most fields are final. SDK_PAY_FLAG, WECHAT_APPID,
 * URL.BASE_NEWS_WEB_URL and BOOLEAN.notice are plain statics that any code can reassign, and a
 * change is seen process-wide.
 */
package com.ixsalio.http.constants;

public final class Constants {

    public static final String PACKAGE_NAME = "com.ixsalio.cpdaily.wxm";

    /**
     * Not final, so this is not a compile-time constant; reads see whatever value was last
     * assigned.
     */
    public static int SDK_PAY_FLAG = 1001;
    public static String WECHAT_APPID = "YOUR_WECHAT_APPID"; //微信id
    
    public static final class ASSETS {
        public static final String JOB_DB_NAME = "job.db";
    }
    /**
     * sp文件中的 Key
     */
    public static final class SP {
        public static final String TOKEN = "token";

        public static final String COOKIE = "cookie";
        /**
         * Ends in an underscore, as does the next key; appending a suffix gives a separate key,
         * e.g. inner_info_last_msg_ plus 42 is inner_info_last_msg_42.
         */
        public static final String INNER_INFO_LAST_MSG = "inner_info_last_msg_";
        public static final String INNER_INFO_LAST_PULL_TIME = "inner_info_last_pull_time_";

    }

    public static final class COMMON {
        public static final String INNER_INFO_CONVERSATION_ID = "inner_info";
        public static final String INNER_INFO_MEDIA_CONVERSATION_ID = "_inner_media_info";
        public static final String IS_INVITE = "is_invite";

        public static final String FAQ_CONTENT = "faq_content";

        public static final String SHARE_DATA = "share_data";

        public static final String AT_ALL_PEOPLE = "at_all_people";

        public static final String IS_AT_PEOPLE = "is_at_people";
    }

    /**
     * 分页默认页数
     */
    public static final class PAGE {
        /**
         * Page sizes of 10, 15 and 20 items; LIMIT is the largest.
         */
        public static final int LIMIT_10 = 10;
        public static final int LIMIT_15 = 15;
        public static final int LIMIT = 20;
    }

    public static final class TIME {
        /**
         * All TIME values are in seconds and are computed at compile time: MINUTE is 60, HOUR is
         * 3600 and DAY is 86400.
         */
        public static final int SECOND = 1;//秒
        public static final int MINUTE = 1*60;//分
        public static final int HOUR = 1*60*60;//小时
        public static final int DAY = 1*60*60*24;//天
        /**
         * WEEK is 604800. MONTH counts 30 days as 2592000, and YEAR counts 365 days as 31536000,
         * ignoring leap years. Each fits in an int, but MONTH or YEAR times 1000 for milliseconds
         * overflows int (2592000000 exceeds 2147483647), so widen to long first.
         */
        public static final int WEEK = 7*60*60*24;//周
        public static final int MONTH = 30*60*60*24;//月
        public static final int YEAR = 365*60*60*24;//年
    }

    /**
     *
     * 网络返回状态
     */
    public static final class RESPONSE {
        /**
         * Many entries join a numeric code and a token with a comma, as in RE_LOGIN. Some hold
         * only a code (1315, 1301) or only a word (api_error, job_success), so splitting on the
         * comma can yield one part.
         */
        public static final String API_ERROR = "api_error";
        public static final String RE_LOGIN = "1202,re_login"; //登录失效
        public static final String UNAUTHORIZED = "-206,login_state_unauthorized";//登录过期

        public static final String BAN_WORD = "1315"; //失败 包含敏感词

        public static final String USER_IS_NOT_EXIST = "1301";

        public static final String COIN_NOT_SUFFICIENT_FUNDS = "1601,coin_not_sufficient_funds";
        //货架
        public static final String FRESH_NOT_EXIST = "2202,fresh_not_exist";
        // 请求越权
        public static final String PERMISSION_DENIED = "2219,permission_denied";
        // 发布鲜货被拒绝
        public static final String PUBLISH_FRESH_REFUSED = "2220,publish_fresh_refused";
        //券
        public static final String TICKET_OUT_DATE = "2022,ticket_out_date";
        /**
         * The text after the comma here, and in the 6110, 6111 and 7001 entries, is a user-facing
         * Chinese message rather than a lowercase token.
         */
        public static final String JOB_DELIVER_FAILURE = "3005,同步简历失败，请稍后重试";//投递失败
        public static final String ALREADY_DELIVER = "3004,already_deliver";
        public static final String JOB_DELIVER_SUCCESS = "job_success";//投递成功
        public static final String JOB_IS_NOT_EXIST = "3006,job_not_exist";//职位不存在
        public static final String PLEASE_WRITE_RESUME = "3001,write_resume"; //没有简历
        public static final String PLEASE_WRITE_RESUME_INFO = "3002,write_resume_info"; //只有基础信息
        public static final String PLEASE_WRITE_RESUME_COMPLETE = "3003,write_resume_complete"; //完整简历

        //淘
        public static final String TAO_NOT_SELL_IN_TENANT = "6111,该商品不在本校售卖哦";
        public static final String TAO_NOT_ENABLE_IN_TENANT = "6110,你的学校暂未开通今日淘服务";
        //订单
        public static final String MAKER_ORDER_IS_DELETED = "7001,订单已被你删除";
    }

    /**
     * base url
     */
    public static final class URL {

        public static final String BASE_BACKEND_WEB_URL = "http://203.0.113.12:8764/backend-web/";

        /**
         * Unlike the other URLs this is reassignable. LOGIN_URL copies its value once, when
         * Constants.URL is initialized, so a later reassignment does not change LOGIN_URL.
         */
        public static String BASE_NEWS_WEB_URL = "http://live.mediahub.example/";

        public static final String DEFAULT_GROUP_HEAD = "http://images.imgstore.example/C%3A%5Cfakepath%5Cschoollogo.png1544147712881";
        public static final String DEFAULT_USER_HEAD = "http://images.imgstore.example/20190103162211.png";

        /**
         * The school id is written into this literal and does not follow SCHOOL.SCHOOL_ID or
         * HttpUrl.SCH_ID.
         */
        public static final String LOGIN_URL = URL.BASE_NEWS_WEB_URL + "cas/login?schId=1&service=http%3A%2F%2Flive.mediahub.example%2Fbackend-web%2Fauth%2Fcallback%3FschId%3D1";
    }

    /**
     * 一些需要改变的 Boolean
     */
    public static final class BOOLEAN {
        /**
         * Mutable and shared by the whole process; starts as true.
         */
        public static boolean notice = true; //消息提醒是否开启
    }


    public static final class SCHOOL {
        public static final int SCHOOL_ID = 1;
    }
    /**
     * 本地数据库 用户第一次
     */
    public static final class FIRST {
        public static final String IS_FIRST_LOGIN_OPEN_TENANT = "_FIRST_LOGIN_CAMPUS";
        public static final String IS_FIRST_RECOMMEND_APP_MORE = "_FIRST_RECOMMEND_APP_MORE";

        public static final String IS_FIRST_OPEN_TODAY_TAO = "_FIRST_OPEN_TODAY_TAO";
        public static final String IS_FIRST_PUBLISH_TODAY_TAO = "_FIRST_PUBLISH_TODAY_TAO";
        public static final String IS_FIRST_POLISH_TODAY_TAO = "_FIRST_POLISH_TODAY_TAO";
        public static final String IS_FIRST_POLISH_MY_TODAY_TAO = "_FIRST_POLISH_MY_TODAY_TAO";

    }

    /**
     * Declared without static, yet its members are compile-time constants, so they are read as
     * Constants.XXDM.BEI_SHI_DA without any instance.
     */
    public class XXDM {
        /**
         * Same value as the last segment of PACKAGE_NAME.
         */
        public static final String BEI_SHI_DA = "wxm";
        public static final String AN_QING_SHI_HUA = "aqshyx";
    }


    /**
     * final fixes only the array reference, so any code can still overwrite its elements. Entries
     * mix several forms: full origins with a scheme, bare host names, a scheme followed by a
     * partial host, IP-and-port origins, a path prefix, and a bare .gif suffix.
     */
    public static final String[] WHITELIST =
        {
                "https://edu.portal-a.example",
                "http://edu.portal-a.example",
                "http://images.imgstore.example",
            "http://www.yale.edu",//服务协议
            "www.mediahub.example",
            "www.apache.org",
            "www.springframework.org",
            "java.sun.com",
            "ckeditor.com",
            "i.gtimg.cn",
            "bucket.storage.example",
            "www.thymeleaf.org",
            "www.w3.org",
            "www.jq22.com",

            "www.learnsite.example",
            "https://cdnjs.cloudflare.com",
                "amap.com",
                "https://v.qq.com",
                "mudu.tv",
                "autonavi.com",
                "http://live.mediahub.example",
                "http://datav",
                "http://cdn-service",
                "http://resource",
                 "https://dc.datav.aliyun.com",
                "http://img.alicdn.com",
                "https://datav",
                "http://203.0.113.10:61919",
                "http://read.library.example",
                ".gif",
                "https://read.library.example/library",
                "http://203.0.113.11:61919",
                "http://www.learnsite.example",
                "http://www.schoolsite-a.example",
                "www.schoolsite-b.example"
        };


}
