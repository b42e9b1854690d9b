/*
 * Adds nothing to CourseDetailPageAdapter, so paging, ids, titles and refresh work the same.
 */
package com.ixsalio.zzxx.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * 错题本：每个学科一页（与课程详情同样按 CourseItemPage 分页）
 */
public class MyErrorViewPagerAdapter extends CourseDetailPageAdapter {

    public MyErrorViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
