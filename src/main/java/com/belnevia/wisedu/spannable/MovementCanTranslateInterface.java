package com.belnevia.wisedu.spannable;

/**
 * 文字上的点击处理(如 CircleMovementMethod)可被暂停：弹出复制菜单时关闭，菜单消失时恢复并还原背景
 */
public interface MovementCanTranslateInterface {

    /**
     * @param canTranslate false 时文字上的点击/按下效果暂停
     */
    void setMovementCanTranslate(boolean canTranslate);

    /**
     * 还原文字的背景
     */
    void accordTranslateTvBg();
}
