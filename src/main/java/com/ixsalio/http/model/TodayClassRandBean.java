/*
 * Pairs an int code with a ClassRankBean payload under datas, both read through getters only.
 */
package com.ixsalio.http.model;

import zzxx.bean.ClassRankBean;

/**
 * 班级学习排名
 */
public class TodayClassRandBean {

    private int code;
    private ClassRankBean datas;

    public int getCode() {
        return code;
    }

    public ClassRankBean getDatas() {
        return datas;
    }
}
