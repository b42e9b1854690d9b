/*
 * Session helpers for the whole app: login state, logout, clearing per-user cache, reading cached
 * tenant and user info, and an app version check. Most state lives in shared preferences read
 * through CacheFactory and SPCacheUtil under keys such as user_id, user_info and is_login, so the
 * getters only reflect what was stored there earlier. Logout reads user_id first, clears local
 * databases, fires two chained server logout requests, then wipes per-user preferences and cookies
 * before navigating away.
 */
package com.belnevia.wisedu.campus.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.module.basis.comm.publicclazz.LoginUserInfo;
import com.module.basis.update.OnUpdateListener;
import com.module.basis.update.UpdateHelper;
import com.module.basis.update.UpdateInfoBean;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.campus.application.MyApplication;
import com.belnevia.wisedu.campus.cache.DataCacheKeyEnum;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.campus.im.IMHelper;
import com.belnevia.wisedu.campus.mvp.model.bean.TenantInfo;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.belnevia.wisedu.utils.CookieUtis;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import zzxx.bean.UserInfoBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.db.dao.ClassifyDao;
import zzxx.db.dao.HistoryDBDao;
import zzxx.db.dao.UserInfoDao;

/**
 * One shared instance serves the instance methods; the static helpers work without it.
 */
public class SystemManager {

    private static SystemManager mSystemManager;

    public static SystemManager getInstance() {
        // The instance is built only while the field is still null, and later calls return that
        // same object.
        if (mSystemManager == null) {
            synchronized (SystemManager.class) {
                mSystemManager = new SystemManager();
            }
        }
        return mSystemManager;
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Falls back to false when the key was never written, and clearUserCacheData removes
        // is_login, so a cleared session reads as logged out.
        Boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        return isLogin;
    }

    /**
     * 退出登录
     */
    public void logout() {

        try{

            // The id must be read here, before clearUserCacheData removes user_id below; an empty
            // id skips the whole session-wipe block further down.
            final String userId = CacheFactory.loadSpCache("user_id", String.class, "");
            if (BuildConfig.DEBUG) {
                UIUtils.showToastSafe("全局退出");
            }

        // LeanCloudPushManage.unregisterChannel and LCHelper.close are called with the id even
        // when it is empty.
        LeanCloudPushManage.unregisterChannel(MyApplication.getContext(), userId);
        LCHelper.close(userId);

        // The classify, search history, user info and grade tables are cleared on every logout,
        // whether or not a user id was stored.
        ClassifyDao.getInstence().clear();
        HistoryDBDao.getInstence().clearSearchHistory();
            UserInfoDao.getInstence().deleteUserInfo();

        CheckGradeDao.getInstance().clear();

            //call1退出接口
            OkHttpClient client = new OkHttpClient();
            // The server logout is asynchronous: the second, CAS logout request is sent only from
            // onResponse, so a failed first call never triggers it, and neither call delays the
            // local cleanup that follows.
            Request request = new Request.Builder()
                    .get()
                    .url("http://www.campus-portal.example/backend-web/auth/logout")
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    logoutCall2();
                }
            });

        if (!TextUtils.isEmpty(userId)) {
                //标记登录退出
                mLogoutFlag = true;
            // Preferences are cleared before is_login is written back as false, so afterwards the
            // key holds an explicit false rather than being absent.
            clearUserCacheData();
            IMHelper.refreshGlobalUnReadMsg();

            // Both the WebView cookie store and the app's own cookie copy are cleared so later
            // pages cannot reuse the old session.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieUtis.removeCookie(UIUtils.getContext());

            CacheFactory.refresSpCache("is_login", boolean.class, false);
        }

        // An exception at any step is caught at the end and skips the steps after it, including
        // this navigation.
        HomeActivity.mInstance.finish();
        PageHelper.openLoginPage();

        }catch (Exception e){}
    }

    /**
     * 退出登录
     */
    public void logout1() {
        // Runs the same steps as logout, but ends by opening the home activity instead of
        // finishing it and opening the login page.
        try{
            final String userId = CacheFactory.loadSpCache("user_id", String.class, "");
            if (BuildConfig.DEBUG) {
                UIUtils.showToastSafe("全局退出");
            }

        LeanCloudPushManage.unregisterChannel(MyApplication.getContext(), userId);
        LCHelper.close(userId);

        ClassifyDao.getInstence().clear();
        HistoryDBDao.getInstence().clearSearchHistory();
            UserInfoDao.getInstence().deleteUserInfo();

        CheckGradeDao.getInstance().clear();

            //call1退出接口
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .get()
                    .url("http://www.campus-portal.example/backend-web/auth/logout")
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    logoutCall2();
                }
            });

            if (!TextUtils.isEmpty(userId)) {
                //标记登录退出
                mLogoutFlag = true;
                clearUserCacheData();
                //更新全局未读消息
                IMHelper.refreshGlobalUnReadMsg();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieUtis.removeCookie(UIUtils.getContext());

            CacheFactory.refresSpCache("is_login", boolean.class, false);
        }

        PageHelper.openHomeActivity();
        }catch (Exception e){}
    }

    /**
     * Second link of the logout chain, reached only from the first request's onResponse on an
     * OkHttp callback thread; its outcome is ignored in both callbacks.
     */
    private void logoutCall2() {
        //call2退出接口
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://www.campus-portal.example/cas/logout")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    /**
     * 标记登录是否成功推出了
     */
    public static boolean mLogoutFlag;

    /**
     * 清除当前用户的用户缓存数据
     */
    public static void clearUserCacheData() {
        // The id is read before the edit removes user_id, so the per-user key gets its suffix; for
        // user 42 the removed key is checkThirdAccount_42.
        String userId = getInstance().getUserId();
        final String checkKey = "checkThirdAccount_" + userId;
        // All keys are removed in one editor and written with one apply.
        SPCacheUtil.getSharedPreferences().edit()
                .remove("user_type")
                .remove("school_id")
                .remove("teacher_id")
                .remove(WiseduConstants.AppCache.FIRST_ITEM_TIME)
                .remove("app_service")
                .remove(WiseduConstants.AppCache.SYSTEM_MESSAGE) //系统消息
                .remove("xqid")
                .remove("user_name")
                .remove("student_id")
                .remove("cookie")
                .remove("token")
                .remove("mobile")
                .remove("user_info")
                .remove("app_favor")
                .remove("channel")
                .remove("top_tab")
                .remove("system_msg_count")
                .remove("is_login")
                .remove("person_id")
                .remove("user_id")
                .remove("open_id")
                .remove("user_token") //登录token
                .remove("user_tgc") //登录tgc
                .remove("sessionToken") //sessionToken
                .remove("is_student")
                .remove("school_number") //是否是校友号
                .remove("login_userinfo")
                .remove("ecard_balance")
                .remove("full_name")
                .remove(checkKey) //记住第三方账号   checkThirdAccount_$userId
                .apply();
        // The user_info and publish_fresh entries of the database cache go as well, alongside the
        // preference keys.
        CacheFactory.removewDBCache(DataCacheKeyEnum.user_info);
        CacheFactory.removewDBCache(DataCacheKeyEnum.publish_fresh);
    }

    public String getTenantId() {
        // Returns an empty string, not null, when no tenant is stored.
        String tenantId = SPCacheUtil.getString("tenant_id", "");
        return tenantId;
    }

    public TenantInfo getTenantInfo() {
        try {
            // Null comes back both when nothing is cached and when the cached JSON cannot be
            // parsed, so callers must check for it.
            String cache = CacheFactory.loadSpCache("tenant_info", String.class, "");
            if (!TextUtils.isEmpty(cache)) {
                return JSON.parseObject(cache, TenantInfo.class);
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 当前是否为校友号登录
     */
    public boolean isSchoolNumber() {
        // Either condition is enough: a MEDIA role in the cached login info, or the school_number
        // flag; with no cached info only the flag decides.
        LoginUserInfo userInfo = getInstance().getLoginUserInfo();
        return (userInfo != null && "MEDIA".equals(userInfo.userRole)) ||
                SPCacheUtil.getBoolean("school_number", false);
    }

    public LoginUserInfo getLoginUserInfo() {

        try {
            // Null is returned for an empty cache or unparsable JSON; the parse error is logged
            // only in debug mode.
            String cache = CacheFactory.loadSpCache("user_info", String.class, "");
            if (!TextUtils.isEmpty(cache)) {
                return JSON.parseObject(cache, LoginUserInfo.class);
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
        return null;
    }

    public UserInfoBean getUserInfo() {
        try {
            // Any exception from ParseCacheUtil is logged in debug mode and turned into null.
            UserInfoBean userInfoBean = ParseCacheUtil.getUserInfo();
            return userInfoBean;
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
        return null;
    }

    public String getUserId() {
        // Empty string when no user is stored, which logout treats as nobody logged in.
        return SPCacheUtil.getString("user_id", "");
    }

    public void checkVersion(final Context context, boolean isHintNewVersion, final View view) {
        // The school id is fixed, so the query always ends with appFlag=android&schId=999.
        int schId = 999;
        String url = "http://www.campus-portal.example/news-web/version/getAppVersionBySchId";
        url += "?appFlag=android&schId=" + schId;
        // Auto-install and the new-version hint are handled by UpdateHelper; this method only
        // reacts to the finished check.
        UpdateHelper updateManager = new UpdateHelper.Builder(context)
                .checkUrl(url)
                .isAutoInstall(true)
                .isHintNewVersion(isHintNewVersion)
                .build();
        updateManager.check(new OnUpdateListener() {
            @Override
            public void onStartCheck() {
            }

            @Override
            public void onFinishCheck(UpdateInfoBean.UpdateInfo info) {
                // A null result ends the callback with no change to the view or the cache.
                if (info == null) {
                    return;
                }

                // versionName stays null if the package lookup fails; equals then returns false,
                // so the view is shown and is_newest is stored as false.
                String versionName = null;
                try {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo packageInfo = manager.getPackageInfo(
                            context.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    // The view is hidden only when the server version string equals the installed
                    // one: server 2.1.0 with installed 2.1.0 hides it, installed 2.0.9 shows it.
                    view.setVisibility(info.getVersion().equals(versionName) ?
                            View.GONE : View.VISIBLE);
                }

                // Uses the same comparison as the view, so the cached is_newest flag always agrees
                // with the view's visibility.
                CacheFactory.refresSpCache("is_newest", boolean.class, info.getVersion().equals(versionName));

            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onFinshDownload() {
            }
        });
    }
}
