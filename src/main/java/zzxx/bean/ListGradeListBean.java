package zzxx.bean;

/**
 * 学段年级列表
 */
public class ListGradeListBean {
}
