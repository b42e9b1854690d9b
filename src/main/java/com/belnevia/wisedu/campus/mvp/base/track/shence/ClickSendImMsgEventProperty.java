/*
 * Lists the entry points from which a private message can be sent, each passed to the parent class
 * as the position. The contact-page values join a section and a sub-page with a dash into one
 * string, for example the contacts section plus the find-classmate page.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

public class ClickSendImMsgEventProperty extends PositionBaseEventProperty {

    public static final String HOME_PAGE = "个人主页";
    public static final String CONTACT_SEARCH_MEDIA = "通讯录-校园号";
    public static final String CONTACT_SEARCH_TEACHER = "通讯录-找教职工";
    public static final String CONTACT_SEARCH_CLASSMATE = "通讯录-找同学";
    public static final String CONTACT_FOCUS_LIST = "通讯录-关注列表";

    public ClickSendImMsgEventProperty(String position) {
        super(position);
    }
}
