/*
 * Holds the datas list of NoteBean; getDatas returns it as stored, possibly null.
 */
package com.belnevia.wisedu.user.bean;

import java.util.List;

/**
 * 笔记列表接口的数据
 */
public class NoteBeanData {

    private List<NoteBean> datas;

    public List<NoteBean> getDatas() {
        return datas;
    }
}
