package com.belnevia.wisedu.user.bean.event;

/**
 * 新增加笔记或更新笔记内容，刷新笔记列表
 */
public class RefreshNoteData {
}
