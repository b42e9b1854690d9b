/*
 * Adapts the basis module's IModuleComm contract to this app by forwarding each method to an
 * app-side service: CacheFactory for stored values, fastjson for parsing, MessageManager for
 * dialogs, ThreadManager for background work, and SystemManager for the logged-in user and tenant.
 * Several user getters read a stored value first, fall back to the login info, and return "" when
 * no user is logged in. getContext returns the context stored by MyApplication.onCreate, so calls
 * made before that return null.
 */
package com.belnevia.wisedu.campus.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.campus.mvp.model.bean.TenantInfo;
import com.belnevia.wisedu.plus.utils.JumpUtils;
import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;
import com.module.basis.comm.IModuleComm;
import com.module.basis.comm.publicclazz.LoginUserInfo;
import com.module.basis.system.manager.thread.ThreadManager;
import com.module.basis.ui.message.MessageManager;
import com.module.basis.ui.message.MyRunnable;

import java.io.File;

/**
 * 基础模块通信接口在本应用中的实现：
 * 用户、机构信息取自SystemManager，sp取自CacheFactory，json用fastjson，对话框用MessageManager，线程用ThreadManager
 */
public class AppModuleComm implements IModuleComm {

    /**
     * 多选图片时的最大张数
     */
    private static final int MAX_SELECT_COUNT = 9;

    @Override
    public <T> T loadSpCache(String keyWrapper, Class<T> classType, T defaultValue) {
        return CacheFactory.loadSpCache(keyWrapper, classType, defaultValue);
    }

    @Override
    public <T> T parseObject(String txt, Class<T> classOf) {
        return JSON.parseObject(txt, classOf);
    }

    @Override
    public Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * The positive-button arguments are passed to MessageManager ahead of the negative ones, which
     * is the reverse of this method's parameter order, and both Runnables are adapted through
     * wrap.
     */
    @Override
    public void showDialog(int resAppIcon, String title, String message,
                           boolean isNegativeButton, Runnable negativeListener, String negativeButtonStr,
                           boolean isPositiveButton, Runnable positiveListener, String positiveButtonStr,
                           boolean isCancelableOutSide) {
        // 点击外部不能关闭时锁定对话框
        MessageManager.showDialog(resAppIcon, title, message,
                isPositiveButton, wrap(positiveListener), positiveButtonStr,
                isNegativeButton, wrap(negativeListener), negativeButtonStr,
                !isCancelableOutSide);
    }

    /**
     * Adapts a plain Runnable to MyRunnable; null stays null, so a button without a listener gets
     * no callback object rather than an empty one.
     */
    private static MyRunnable wrap(final Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        return new MyRunnable() {
            @Override
            public void run() {
                runnable.run();
            }
        };
    }

    @Override
    public void jump2FeedBAck(Activity context) {
        JumpUtils.jump2FeedBack(context, null);
    }

    /**
     * 打开相册选图，结果以MultiImageSelectorActivity.EXTRA_RESULT列表返回给activity的onActivityResult；
     * 不支持裁剪，isCrop和requestWarrantyCode不起作用
     */
    @Override
    public void openPhoto(Activity activity, boolean isMultiSelect, boolean isCrop, int requestCode, int requestWarrantyCode) {
        // Multi mode is always requested: single selection is expressed by capping the count at 1,
        // and the camera entry is hidden.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, isMultiSelect ? MAX_SELECT_COUNT : 1);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void runThread(Runnable runnable) {
        // The runnable is handed to the shared short pool instead of running on the caller's
        // thread.
        ThreadManager.getShortPool().execute(runnable);
    }

    @Override
    public boolean isNeedThirdPartyLogin() {
        return true;
    }

    /**
     * 本地H5资源所在目录
     */
    @Override
    public String getFileJsPath() {
        // For example, a files directory of <files> yields <files>/js.
        return getContext().getFilesDir().getAbsolutePath() + File.separator + "js";
    }

    @Override
    public String getUserName() {
        // The stored "user_name" wins; the login info's name is used only when the stored value is
        // empty, and "" is returned when neither exists.
        String name = CacheFactory.loadSpCache("user_name", String.class, "");
        LoginUserInfo userInfo = SystemManager.getInstance().getLoginUserInfo();
        if (TextUtils.isEmpty(name) && userInfo != null) {
            name = userInfo.name;
        }
        return name;
    }

    @Override
    public String getAvatar() {
        LoginUserInfo userInfo = SystemManager.getInstance().getLoginUserInfo();
        // Returns "" when no user is logged in, otherwise the login info's img field as it is.
        return userInfo == null ? "" : userInfo.img;
    }

    @Override
    public String getUserId() {
        return SystemManager.getInstance().getUserId();
    }

    @Override
    public String getMobileNo() {
        // Same precedence as getUserName: the stored "mobile" comes first, then the login info's
        // mobilePhone.
        String mobile = CacheFactory.loadSpCache("mobile", String.class, "");
        LoginUserInfo userInfo = SystemManager.getInstance().getLoginUserInfo();
        if (TextUtils.isEmpty(mobile) && userInfo != null) {
            mobile = userInfo.mobilePhone;
        }
        return mobile;
    }

    @Override
    public String getTenantName() {
        TenantInfo tenantInfo = SystemManager.getInstance().getTenantInfo();
        return tenantInfo == null ? "" : tenantInfo.name;
    }

    @Override
    public String getAppName() {
        return WiseduConstants.APP_NAME;
    }

    @Override
    public String getClientType() {
        return "android";
    }

    /**
     * 构建包类型：打包的学校渠道
     */
    @Override
    public String getBuildPackageType() {
        // Returns the build flavor name, so each flavor reports its own value.
        return BuildConfig.FLAVOR;
    }

    @Override
    public boolean isPackageAlone() {
        return false;
    }
}
