/*
 * Response wrapper whose datas list is read through getDatas; it is null when the field was never
 * filled.
 */
package com.belnevia.wisedu.user.bean;

import java.util.List;

import zzxx.bean.FilterErrorExerciseBean;

/**
 * 笔记筛选项接口的数据：各年级及其章节
 */
public class FilterData {

    private List<FilterErrorExerciseBean> datas;

    public List<FilterErrorExerciseBean> getDatas() {
        return datas;
    }
}
