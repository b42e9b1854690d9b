/*
 * Application entry: stores the application context in a static field, then configures the basis
 * module and registers AppModuleComm as its bridge. It also sets the HTTP base URL and school id,
 * hooks up the LeanCloud chat listener and profile provider, and initialises ImageLoader with
 * default settings.
 */
package com.belnevia.wisedu.campus.application;

import android.app.Application;
import android.content.Context;

import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.lccode.LCUserProvider;
import com.ixsalio.http.HttpUrl;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.module.basis.comm.ModuleCommImpl;
import com.module.basis.system.boot.AppConfig;
import com.module.basis.system.boot.BasisApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.leancloud.chatkit.LCChatKit;

/**
 * 应用入口：初始化基础模块、模块通信实现、接口地址和图片缓存
 */
public class MyApplication extends Application {

    /**
     * Static application context read through getContext by AppModuleComm and other code; it is
     * null until onCreate runs.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that everything initialised below can already reach the context through
        // getContext.
        mContext = getApplicationContext();

        // 基础模块：上下文、主线程、日志开关、sp文件名和缓存目录
        AppConfig appConfig = new AppConfig();
        appConfig.context = mContext;
        appConfig.appName = WiseduConstants.APP_NAME;
        appConfig.appId = BuildConfig.SCHOOL_ID;
        appConfig.debug = BuildConfig.DEBUG;
        appConfig.spFileName = WiseduConstants.SP_FILE_NAME;
        appConfig.cacheRootName = WiseduConstants.CACHE_ROOT_NAME;
        BasisApplication.onCreate(appConfig);

        // 基础模块通过ModuleCommImpl取用户、sp、解析、对话框、线程等能力
        ModuleCommImpl.setIModuleComm(new AppModuleComm());

        // 接口地址和学校：推送等不经过启动页打开的页面也要用到
        HttpUrl.BASE_WEB_URL = BuildConfig.BASE_NEWS_WEB_URL;
        HttpUrl.SCH_ID = BuildConfig.SCHOOL_ID;
        // Both HTTP entry points get the same news web base URL.
        RetrofitManage.BASE_WEB_URL = BuildConfig.BASE_NEWS_WEB_URL;

        // 即时通讯：全局的下线、未读数监听，聊天用户的昵称头像从服务端取
        LCHelper.registLCListener();
        LCChatKit.getInstance().setProfileProvider(LCUserProvider.getInstance());

        // 设置页的清除缓存使用ImageLoader的内存和磁盘缓存
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
    }
}
