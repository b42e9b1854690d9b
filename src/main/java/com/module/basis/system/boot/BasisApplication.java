/*
 * Holds process-wide static state. onCreate copies the context and fragment lifecycle callback
 * from an AppConfig, records the calling thread as the main thread, and sets every LogUtil flag
 * from the debug switch. It also passes the app id, sp file name and cache root to BasisConstants.
 * The getters return whatever onCreate stored, so they give null or 0 until it runs. isNet
 * delegates to NetWorkUtil.
 */
package com.module.basis.system.boot;

import android.content.Context;
import android.os.Handler;

import com.module.basis.system.config.BasisConstants;
import com.module.basis.ui.fragment.impl.FragmentPageLifeCallback;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;

public class BasisApplication {

    private static Context mContext;
    private static Handler mMainThreadHandler;
    private static Thread mMainThread;
    private static int mMainThreadId;
    public static FragmentPageLifeCallback mFragmentPageLifeCallback;
    public static int SYSTEM_BAR_HEIGHT = 0;

    /**
     * 网络是否可用
     *
     * @return 网络是否可用
     */
    public static boolean isNet() {
        return NetWorkUtil.isNetWorkAvailable();
    }

    /**
     * 获取全局的上下文
     * 注意，尽量不要取它
     *
     * @return 上下文
     */
    @SuppressWarnings("unused")
    public static Context getApplication() {
        return mContext;
    }

    /**
     * 获取主线程Handler
     *
     * @return 主线程Handler
     */
    public static Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * 获取主线程的线程id
     *
     * @return 主线程的线程id
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * 初始化配置信息
     *
     * @param appConfig 配置信息
     */
    public static void onCreate(AppConfig appConfig) {
        mContext = appConfig.context;
        // new Handler() binds to the calling thread's Looper, so onCreate must run on a thread
        // that has one, normally the main thread, or the constructor throws.
        mMainThreadHandler = new Handler();
        mMainThread = Thread.currentThread();
        mMainThreadId = android.os.Process.myTid();
        mFragmentPageLifeCallback = appConfig.fragmentPageLifeCallback;

        // One debug switch turns all log levels on or off together.
        LogUtil.DEBUG_MODE = appConfig.debug;
        LogUtil.allowD = appConfig.debug;
        LogUtil.allowE = appConfig.debug;
        LogUtil.allowI = appConfig.debug;
        LogUtil.allowV = appConfig.debug;
        LogUtil.allowW = appConfig.debug;
        BasisConstants.init(appConfig.appId, appConfig.spFileName, appConfig.cacheRootName);
    }

    /**
     * 等同于getApplication()，两种获取实例方式
     *
     * @return 上下文
     */
    public static Context getApp() {
        // Returns the same stored context as getApplication, so it is null before onCreate.
        return getApplication();
    }
}
