/*
 * Static navigation helpers for login, home and identity switching. Each ignores a null Activity
 * and starts the target screen from it. Going home always closes the caller, login closes it only
 * on request, and adding an identity opens login while keeping the current screen.
 */
package com.belnevia.wisedu.plus.utils;

import android.app.Activity;
import android.content.Intent;

import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.LoginWebActivity;
import com.belnevia.wisedu.todayschool.view.fragment.SwitchIdFragment;

/**
 * 登录、首页、身份切换的页面跳转
 */
public class LoginV5Helper {

    /**
     * The private constructor means only the static methods are used.
     */
    private LoginV5Helper() {
    }

    /**
     * 跳转登录页
     *
     * @param isFinish 是否关闭当前页面
     */
    public static void jump2Login(Activity activity, boolean isFinish) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginWebActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 跳转首页并关闭当前页面
     */
    public static void jump2HomeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    /**
     * 切换身份
     */
    public static void jump2SwitchIdentity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The switch screen is a SwitchIdFragment hosted inside ContainerActivity.
        activity.startActivity(ContainerActivity.getIntent(activity, SwitchIdFragment.class));
    }

    /**
     * 添加身份：用另一个帐号登录
     */
    public static void jump2AddIdentity(Activity activity) {
        // Passing false keeps the current page, so backing out of login returns to it.
        jump2Login(activity, false);
    }
}
