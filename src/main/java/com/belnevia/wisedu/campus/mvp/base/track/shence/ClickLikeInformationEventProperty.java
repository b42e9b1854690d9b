/*
 * Labels where a like was clicked, either the bottom floating bar or the end of an article, and
 * hands the chosen label to the parent class as the position.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

public class ClickLikeInformationEventProperty extends PositionBaseEventProperty {

    public static final String BUTTON_NAV_BAR = "底部悬浮栏";
    public static final String INFORMATION_END = "文章结尾";

    public ClickLikeInformationEventProperty(String position) {
        super(position);
    }
}
