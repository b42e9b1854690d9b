package com.belnevia.wisedu.campus.mvp.view.app;

import com.module.basis.ui.mvp.IBaseCommView;
import com.belnevia.wisedu.campus.mvp.model.bean.AdItem;

import org.json.JSONArray;

/**
 * View contract for the main tab screen: red-point badges, tab switching, the bottom-bar ad and
 * showing or hiding the tab bar.
 */
public interface IMainView extends IBaseCommView {
    /** 设置红点提示信息
     * @param position
     * @param redPointNumbers
     * @param visibale
     * @param right
     * @param top
     */
    void setRedReminder(int position, int redPointNumbers, boolean visibale, int right, int top);


    /**
     *切换tab页 首页
     */
    void setCurrentTab(int iIndex);


    /**
     *底部切换导航条广告信息
     */
    void showAd(AdItem adItem);

    /**
     * 关闭广告
     */
    void closeAd();

    /**
     * 获取保存是否显示红点集合
     * @param jsonArray
     */
    void showNextKnownTipView(JSONArray jsonArray);


    /**
     * 刷新模块未读消息提醒总条数
     * @param countNumber
     */
    void refreshTabUnreadMessageSize(int countNumber);


    /**
     * 选择fragment
     * @param TabType
     */
    void switchFragment(int TabType);

    /**
     * 推送
     * @param TabType
     */
    void switchHomeTopTab(String TabType);


    /** 显示隐藏底部 tabh 导航信息 true 显示  false 隐藏
     * @param visibility
     */
    void showOrHideTabBar(boolean visibility);

    /**
     * Shows or hides the navigation bar; kept apart from showOrHideTabBar, which controls the
     * bottom tab bar.
     */
    void toggleNavBar(boolean isShow);
}
