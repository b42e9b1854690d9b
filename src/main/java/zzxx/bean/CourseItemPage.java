/*
 * Pairs a tab id and title with the Fragment shown for one ViewPager page.
 */
package zzxx.bean;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 的一页：标签 id、标题和页面
 */
public class CourseItemPage {

    private int id;
    /**
     * Starts as "" so a page without setTitle has a non-null title; setTitle(null) can still clear
     * it.
     */
    private String title = "";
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
