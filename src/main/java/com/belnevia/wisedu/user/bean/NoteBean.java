/*
 * Adds getFree, a get-prefixed alias that returns the inherited isFree value.
 */
package com.belnevia.wisedu.user.bean;

import zzxx.bean.ErrorProblemBean;

/**
 * 一条笔记：题目内容和所属视频
 */
public class NoteBean extends ErrorProblemBean {

    public boolean getFree() {
        return isFree();
    }
}
