/*
 * Builds request URLs for the app's servers. Three base addresses are read lazily from the
 * manifest meta-data keys "domain", "open_domain" and "page_domain" through AppUtils.getMetaString
 * and cached in static fields. The generate methods then join a base with the path constants of
 * the nested classes. Each getter reads again only while its field is empty, so the first
 * non-empty value is kept for the life of the process. The emptiness check runs outside the class
 * lock, so two threads can both read the meta-data and store the same string.
 */
package com.belnevia.wisedu.campus.config;

import android.text.TextUtils;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.AppUtils;

public class HttpUrlManger {

    /**
     * These are static caches filled by the getters below. They are public, so a value assigned
     * here directly is returned without reading meta-data.
     */
    public static String mAppBasisUrl;
    public static String mAppBasisUrlDomain;
	public static String mAppOpenBasisUrl;
	public static String mAppPageBasisUrl;

	/** 帖子详情接口path的形参 **/
	public static final String FRESH_ID = ":freshId";

	/**
	 * QUERY_LIMITS matches the limits=5 written into several list paths below, and
	 * QUERY_LIMITS_PRAISE matches the limits=20 in GET_LIKE_USER_LIST.
	 */
	public static final int QUERY_LIMITS = 5;
	public static final int QUERY_LIMITS_PRAISE = 20;
	public static final int QUERY_LIMITS_FROM_REPLY = 1000;




    public static String appBasisUrl() {
        if (TextUtils.isEmpty(mAppBasisUrl)) {
            synchronized (HttpUrlManger.class) {
                mAppBasisUrl = AppUtils.getMetaString(UIUtils.getContext(), "domain");

                if (mAppBasisUrl.endsWith("/")) {
                    mAppBasisUrl = mAppBasisUrl.substring(0,
                            mAppBasisUrl.length() - 1);
                }
            }
        }

        return mAppBasisUrl;
    }

    public static String appBasisUrlWithoutSchema() {
        if (TextUtils.isEmpty(mAppBasisUrlDomain)) {
            String homePath = HttpUrlManger.appBasisUrl();

            if (homePath.startsWith("http://")) {
                mAppBasisUrlDomain = homePath.substring(7);
            } else if (homePath.startsWith("https://")) {
                mAppBasisUrlDomain = homePath.substring(8);
            }
        }

        return mAppBasisUrlDomain;
    }

	/**
	 * 开发平台域名
	 */
	public static String appOpenBasisUrl() {
		// Unlike the other two getters, this one keeps any trailing slash from "open_domain".
		if (TextUtils.isEmpty(mAppOpenBasisUrl)) {
			synchronized (HttpUrlManger.class) {
				mAppOpenBasisUrl = AppUtils.getMetaString(UIUtils.getContext(), "open_domain");
			}
		}

		return mAppOpenBasisUrl;
	}

	public static String appPageBasisUrl() {
		if (TextUtils.isEmpty(mAppPageBasisUrl)) {
			synchronized (HttpUrlManger.class) {
				mAppPageBasisUrl= AppUtils.getMetaString(UIUtils.getContext(), "page_domain");

				if (mAppPageBasisUrl.lastIndexOf("/") == mAppPageBasisUrl.length() - 1) {
					mAppPageBasisUrl = mAppPageBasisUrl.substring(0,  mAppPageBasisUrl.length() - 1);
				}
			}
		}

		return mAppPageBasisUrl;
	}

    public static String generateBasisUrl(String path) {
        synchronized (path) {
            return appBasisUrl() + path;
        }
    }

	/**
	 * Joins path onto the open-platform base as given, keeping any trailing slash on that base.
	 */
	public static String generateOpenAmpUrl(String path) {
		synchronized (path) {
			return appOpenBasisUrl() + path;
		}
	}

	/**
	 * cpdaily接口url
	 */
	public static String generateCpdailyUrl(String path) {
		// Gives the same result as generateBasisUrl for the same path.
		synchronized (path) {
			return appBasisUrl() + path;
		}
	}

    /**
     * These paths are meant to be appended to a base URL. Constants ending in "=" expect the
     * caller to append the value, as with appIds or openUrl. GET_WEATHER is already a full URL,
     * and the "app/..." paths have no leading slash.
     */
    public static class AppBasisUrl {
        public static final String USER_PROFILES = "/v3/user/profiles/openId";

	    public static final String POST_PULL_APP_MESSAGE_INFO = "/V2/mp/restful/mobile/message/extend/get";

        public static final String POST_UPDATE_USER_ITEM = "/v3/user/item/update";

        public static final String POST_FRESH_COMMENT = "/v3/fresh/comment";

        public static final String POST_REPLY_COMMENT = "/v3/comment/reply";

        public static final String POST_BACKGROUND_IMG = "/v3/user/backgroundImg";

        public static final String TENANT_LIST = "/v3/tenantList";
        public static final String VERSION_CHECK = "/v3/version/check";
        public static final String ZIP_VERSION = "/checksum";
        public static final String SCHEDULE_DATA = "/schedule_data_url";
        public static final String SCHEDULE_UPDATE_DATA = "/schedule_update_data_url";
        public static final String SCHEDULE_ALL_DATA = "/schedule_all_data_url";
        public static final String SCHOOL_NUMBER_LOGIN = "/v3/media/login";

        public static final String START_PAGE_AD = "/v3/startImg";

        public static final String USER_FOCUS = "/v3/user/focus";
        public static final String FRESH_REPORT = "/v3/fresh/report";
        public static final String GET_ALIYUN_OSS_CONFIG = "/v3/oss/token";

        public static final String APP_USER_STORE_APP_LIST = "app/userStoreAppList";
        public static final String APP_RECOMMEND_APP_LIST = "app/recommendAppList";
		public static final String APP_GET_APP_INFO_BY_ID_BATCH_APP_IDS = "app/getAppInfoByIdBatch?appIds=";
		public static final String APP_GET_APP_INFO_BY_OPEN_URL_OPEN_URL = "app/getAppInfoByOpenUrl?openUrl=";

        public static final String GET_WEATHER = "http://wthrcdn.etouch.cn/weather_mini?city=";

        public static final String APP_GUEST_APP_LIST_JSON = "app/guestAppList.json";

        public static final String GET_CHECK_FOLLOW = "/v3/user/focus/state";

    }

    /**
     * Paths containing ":freshId", the same text as FRESH_ID, need that token replaced by a post
     * id, and those with %d or %s need String.format. For example, GET_COMMENTLIST formatted with
     * 5 and 0 gives "...?limits=5&newestTimeValue=0". GET_FRESH_DETAIL and GET_CICLE_BYID end in
     * "/" so that an id can follow.
     */
    public static class BizUrl {

		/** 帖子详情 **/
		public static final String GET_FRESH_DETAIL = "/v3/fresh/";

        /** 圈子详情 **/
        public static final String GET_CICLE_BYID = "/v3/circle/";

		/** 点赞相关的用户列表 **/
		public static final String GET_LIKE_USER_LIST = "/v3/fresh/likeUserList/:freshId?limits=20&offset=%d";

		/** 评论列表 **/
		public static final String GET_COMMENTLIST = "/v3/fresh/commentList/:freshId?limits=%d&newestTimeValue=%d";

        /** 咨询评论列表 **/
        public static final String GET_CONSULT_COMMENTLIST = "/v3/fresh/commentList/info/:freshId?limits=%d&timeValue=%d";

        /** 咨询精彩评论列表 **/
        public static final String GET_CONSULT_HOT_COMMENTLIST = "/v3/fresh/commentList/:freshId/hot";

        /** 获取新评论 **/
        public static final String GET_COMMENTLIST_NEW = "/v3/fresh/commentList/:freshId/new";

        /** 点赞 **/
        public static final String POST_LIKE_FRESH = "/v3/thumbsUp";

        /** 删除帖子 **/
        public static final String POST_DELETE_FRESH = "/v3/fresh/delete";

        /** 批量关注 **/
        public static final String POST_USER_BATCH_FOCUS = "/v3/user/batchFocus";


		/** 删除评论 **/
		public static final String POST_DELETE_COMMENT = "/v3/comment/delete";

		/** 获取关注列表 **/
		public static final String GET_FOCUS_LIST = "/v3/user/followees";
		/** 获取粉丝列表 **/
		public static final String GET_FANS_LIST = "/v3/user/fans";

		/** 获取回复列表 **/
		public static final String GET_REPLY_LIST = "/v3/user/reply/list?limits=20&timeValue=%d";

		/** 关注用户 **/
		public static final String POST_USER_FOCUS = "/v3/user/focus";

        public static final String POST_PUBLISH_FRESH = "/v3/fresh/publish";

        /**
         * GET_FIND_CIRCLE_LIST and GET_DISCOVER_CIRCLE_LIST hold the same path.
         */
        public static final String GET_FIND_CIRCLE_LIST = "/v3/circles/discovery";

        public static final String GET_DISCOVER_CIRCLE_LIST = "/v3/circles/discovery";

        public static final String GET_PUBLISH_CIRCLE = "/v3/circles/publish";

        public static final String GET_HOME_CIRCLE_DISPLAY = "/v3/circles/homeDisplay";

        public static final String GET_HOME_CIRCLE_LIST = "/v3/circles/home";

        /**
         * These two are suffixes without a leading slash, not request paths.
         */
        public static final String HOME_RECOMMEND_FRESH_ID = "_recommendCircle";

        public static final String HOME_NEW_DEFULT_FRESH_ID = "_defaultCircle";

        public static final String TOP_FRIEND_CIRCLE = "/v3/circle/freshList/defaultCircle/top";

        public static final String TOP_FRESH_LIST = "/v3/circle/freshList/info/recommend/top";

        public static final String FRIEND_CIRCLE_LIST = "/v3/circle/freshList/defaultCircle?limits=5&timeValue=%d";

        /**
         * GET_SINGLE_FRESH_LIST takes the circle id first and the number second. Each of these
         * list paths and its _PULL form differ only in the query name, timeValue versus
         * newestTimeValue.
         */
        public static final String GET_SINGLE_FRESH_LIST = "/v3/circle/freshList?circleId=%s&limits=5&timeValue=%d";

        public static final String GET_SINGLE_FRESH_LIST_PULL = "/v3/circle/freshList?circleId=%s&limits=5&newestTimeValue=%d";

        public static final String RECOMMEND_FRESH_LIST = "/v3/circle/freshList/info/recommend?limits=5&timeValue=%d";

        public static final String RECOMMEND_FRESH_LIST_PULL = "/v3/circle/freshList/info/recommend?limits=5&newestTimeValue=%d";

        public static final String GET_CITY_SCHOOL_INFO = "/v3/college/list";

        public static final String SERVER_DISPLAY = "/v3/circles/serverDisplay";

        public static final String POST_FRESH_ITEM_READ_NUM = "/v3/circle/freshItem/get";

        public static final String GET_CIRCLS_NOTICE = "/v3/circle/notice?circleId=%s&requestType=%s";

        public static final String RECOMMEND_POSTER = "/v3/posters";
    }

    /**
     * These format strings receive their arguments as given, with no URL encoding in this class.
     * GET_SEARCH_SCHOOLMATE takes five strings in the order grade, academy, major, sex and
     * keyword. GET_USER_INFO and GET_SOCIAL_INFO end in "userId=" so the id can be appended.
     */
    public static class UserBizUrl{

        public static final String GET_BATCH_USER_INFO = "/v3/user/profiles/userId?userIds=%s";

        public static final String GET_USER_INFO = "/v3/user/profile?userId=";

        public static final String GET_SOCIAL_INFO = "/v3/user/statistics?userId=";

        public static final String GET_USER_FRESH_LIST = "/v3/user/freshList?userId=%s&limits=5&offset=%d";

        public static final String GET_PAGE_FRESH_LIST = "/v3/user/freshList?userId=%s&limits=5&timeValue=%d";

        public static final String GET_USER_FOLLOW_LIST = "/v3/user/followees?userId=%s&limits=5&offset=%d";

        public static final String GET_USER_FANS_LIST = "/v3/user/fans?userId=%s&limits=5&offset=%d";

        public static final String GET_SEARCH_SCHOOLMATE = "/v3/classmates?grade=%s&academy=%s&major=%s&sex=%s&keyword=%s";

        public static final String GET_USER_RECOMMEND = "/v3/user/recommendUser";

        public static final String NEW_FANS_COUNT = "/v3/user/newFansCount";

        public static final String NEW_FANS_LIST = "/v3/user/newFans";

        public static final String REPLY_MSG_NUM = "/v3/user/reply/msgNum";

    }
}
