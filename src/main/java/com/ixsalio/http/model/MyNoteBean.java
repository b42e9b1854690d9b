/*
 * Holds a list of SubjectDataBean entries under datas, with a getter only.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 笔记顶部学科列表（每个学科带笔记数）
 */
public class MyNoteBean {

    private List<SubjectDataBean> datas;

    public List<SubjectDataBean> getDatas() {
        return datas;
    }
}
