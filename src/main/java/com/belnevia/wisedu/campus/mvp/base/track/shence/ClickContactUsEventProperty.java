/*
 * Tags a contact-us tap with where it happened; this class only forwards the position, and
 * PositionBaseEventProperty decides what is serialized.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

public class ClickContactUsEventProperty extends PositionBaseEventProperty {

    /**
     * Position labels: the settings page, the login page, and the personal page when logged out.
     */
    public static final String SETTING_PAGE = "设置页";
    public static final String LOGIN_PAGE = "登录页";
    public static final String ME_NO_LOGIN = "未登录我的页面";

    public ClickContactUsEventProperty(String position) {
        super(position);
    }
}
