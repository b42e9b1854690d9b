package com.module.basis.system.boot;

import android.content.Context;

import com.module.basis.ui.fragment.impl.FragmentPageLifeCallback;

/**
 * 应用配置
 *
 */
public class AppConfig {

    /**
     * 上下文
     */
    public Context context;

    /**
     * app图标
     */
    public int appIcon;

    /**
     * app名字
     */
    public String appName;

    /**
     * app标识
     */
    public int appId;

    /**
     * 是否为调试模式
     */
    public boolean debug;

    /**
     * sp文件名
     */
    public String spFileName;

    /**
     * 缓存区根文件夹名字
     */
    public String cacheRootName;

    /**
     * 生命周期监听
     */
    public FragmentPageLifeCallback fragmentPageLifeCallback;

}
