package com.belnevia.wisedu.campus.activity.chooseSchool;

/**
 * 按拼音首字母排序的列表项
 */
public class SortModel<T> {
    /**
     * 原始数据
     */
    public T data;
    /**
     * 显示的名称
     */
    public String name;
    /**
     * 名称的拼音
     */
    public String pinyin;
    /**
     * 拼音首字母(大写)，非字母为"#"
     */
    public String sortLetters;
    /**
     * 是否选中
     */
    public boolean isSelect;
}
