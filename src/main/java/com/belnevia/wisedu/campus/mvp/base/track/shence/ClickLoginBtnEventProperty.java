/*
 * Names the pages from which the login button can be clicked. Each instance passes one of these
 * labels, or any other string, to the parent class as its position.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

/**
 * 〈点击登录按钮属性类〉
 */

public class ClickLoginBtnEventProperty extends PositionBaseEventProperty {
    public static final String GUIDE_PAGE = "引导页";
    public static final String SERVICE_PAGE = "服务页";
    public static final String COURSE = "课表";
    public static final String IM_PAGE = "消息";
    public static final String CIRCLE = "同学圈";

    public static final String ME_PAGE = "我的";

    public ClickLoginBtnEventProperty(String position) {
        super(position);
    }
}
