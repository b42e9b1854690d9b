/*
 * A singleton drives start-up navigation. bootGuide takes one of the flag constants and the
 * activity that raised it, stores that activity in mCurrentPage and moves on to the next screen.
 * Closing the welcome page reads the is_login preference through CacheFactory and opens either the
 * main page or login. onFinish first unpacks a bundled zip, then posts WELCOME_PAGE_CLOSE to the
 * main thread. mCurrentPage is shared, unsynchronized state, so each call replaces the page stored
 * by the previous one.
 */
package com.belnevia.wisedu.campus.manager;

import android.app.Activity;
import android.content.Intent;

import com.module.basis.comm.ModuleCommImpl;
import com.module.basis.system.cache.db.impl.CacheDao;
import com.module.basis.system.manager.thread.ThreadManager;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.campus.application.ApplicationOpenHelper;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.campus.mvp.view.app.IGuideView;
import com.belnevia.wisedu.plus.utils.LoginV5Helper;

import java.io.File;

/**
 * 系统引导页管理
 */
public class SystemBootManager {
    /**
     * 系统启动时打开欢迎页面
     */
    public final static int WELCOME_PAGE_OPEN = 1;
    /**
     * 系统启动时关闭欢迎页面
     */
    public final static int WELCOME_PAGE_CLOSE = 2;


    /**
     * 引导页面打开
     */
    public static final int GUIDE_PAGE_OPEN = 3;
    /**
     * 引导页关闭
     */
    public static final int GUIDE_PAGE_CLOSE = 4;

    /**
     * 开启登录页面
     */
    public static final int LOGIN_PAGE_OPEN = 5;
    /**
     * 关闭登录页面
     */
    public static final int LOGIN_PAGE_CLOSE = 6;
    /**
     * 开启首页
     */
    public static final int HOME_PAGE_OPEN = 7;
    /**
     * 关闭首页
     */
    public static final int HOME_PAGE_CLOSE = 8;

    public static final int WELCOME_PAGE_SHOW = 11;

    private Activity mCurrentPage;
    private static final SystemBootManager mManger = new SystemBootManager();

    private SystemBootManager() {

    }

    public static SystemBootManager getInstance() {
        return mManger;
    }

    /**
     * 引导页面控制
     */
    public void bootGuide(int flag, Activity page) {
        // Stored before the switch, so every flag, even one with no case, replaces the held page;
        // page may be null.
        mCurrentPage = page;
        switch (flag) {
            case WELCOME_PAGE_SHOW:
                ThreadManager.getShortPool().execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case WELCOME_PAGE_CLOSE:
                //已登录则跳转到首页,否则跳转到登录页
                boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
                // An absent is_login key reads as false and counts as logged out.
                if (isLogin) {
                    openHomePage();
                } else {
                    // Login opens from the foreground activity, not from page.
                    LoginV5Helper.jump2Login(BaseActivity.getForegroundActivity(), true);
                }
                break;
            case GUIDE_PAGE_OPEN:
                // Only pages that implement IGuideView are asked to check login; any other page is
                // ignored.
                if (mCurrentPage != null && mCurrentPage instanceof IGuideView) {
                    ((IGuideView) mCurrentPage).checkIsLogin();
                }
                break;
            case GUIDE_PAGE_CLOSE:
                //跳转到首页
                LoginV5Helper.jump2HomeActivity(mCurrentPage);
                break;
            case LOGIN_PAGE_CLOSE:
                // This branch has no null check, unlike HOME_PAGE_CLOSE, so page must be non-null
                // for this flag.
                mCurrentPage.finish();
                break;
            // WeChat registration and config setup run on the calling thread, and navigation
            // starts only after both return.
            case HOME_PAGE_OPEN:
                //注册微信应用
                registerWXAPI();
                //初始化应用信息配置
                ApplicationOpenHelper.initAppInfoConfig();
                //跳转到首页
                openHomePage();
                break;
            case HOME_PAGE_CLOSE:
                // Clears the shared BaseActivity flag, finishes and drops the held page, then
                // closes the CacheDao database last.
                BaseActivity.mSuccessOpen = false;

                if (mCurrentPage != null) {
                    mCurrentPage.finish();
                }
                mCurrentPage = null;
                CacheDao.getInstance().closeDB();
                break;
            // WELCOME_PAGE_OPEN, LOGIN_PAGE_OPEN and GUIDE_PAGE_OPEN-like unknown flags land here
            // and only store the page.
            default:
                break;
        }
    }

    /**
     * 注册微信APP
     */
    private void registerWXAPI() {
        // The id is read through AppUtils.getMetaString under the name wx_appid. It is used both
        // to create and to register the API object, which is not kept.
        String appid = AppUtils.getMetaString(UIUtils.getContext(), "wx_appid");
        IWXAPI mWXAPI = WXAPIFactory.createWXAPI(UIUtils.getContext(), appid, true);
        mWXAPI.registerApp(appid);
    }

    /**
     * Needs mCurrentPage or the foreground activity to be non-null. The main page starts in a new
     * task with the old task cleared, so back does not return to start-up screens. The source page
     * is then finished and the reference dropped.
     */
    public void openHomePage() {
        if (mCurrentPage == null) {
            mCurrentPage = BaseActivity.getForegroundActivity();
        }
        final Intent intent = new Intent(mCurrentPage, PageHelper.getMainPageClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mCurrentPage.startActivity(intent);
        mCurrentPage.finish();
        mCurrentPage = null;
    }

    /**
     * Unzipping runs on the calling thread before navigation is posted, so WELCOME_PAGE_CLOSE only
     * runs once extraction has finished or failed.
     */
    public void onFinish() {
        uzipCpdaily();
        Activity activity = mCurrentPage;
        if (activity == null) {
            activity = BaseActivity.getForegroundActivity();
        }
        // Copied to a final local so the posted Runnable uses the activity chosen now, not a later
        // value of mCurrentPage.
        final Activity finalActivity = activity;
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                bootGuide(WELCOME_PAGE_CLOSE, finalActivity);
            }
        });
    }

    public void uzipCpdaily() {
        // cpdaily.zip is looked for in the project folder under the JS file path and extracted
        // into that same folder; a missing archive is skipped.
        final String fileJsPath = ModuleCommImpl.getInstance().getFileJsPath() + "/project/";
        File file = null;
        try {
            file = new File(fileJsPath + "cpdaily.zip");
            if (file.exists()) {
                ApplicationOpenHelper.unzip(file.getAbsolutePath(), fileJsPath);
            }
        } catch (Exception e) {
            // Exceptions are swallowed and logged only in debug mode, so a failed extraction does
            // not stop onFinish from navigating.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
    }

}
