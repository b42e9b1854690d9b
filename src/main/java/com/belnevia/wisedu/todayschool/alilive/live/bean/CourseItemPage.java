package com.belnevia.wisedu.todayschool.alilive.live.bean;

import androidx.fragment.app.Fragment;

/**
 * 直播间tab页：标题 + 页面
 */
public class CourseItemPage {
    private int id;
    private String title;
    private Fragment fragment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
