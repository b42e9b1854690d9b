package zzxx.bean;

/**
 * 免费课程分页列表
 */
public class FreeVideoListBean extends SelectVideoBean {

}
