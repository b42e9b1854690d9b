/*
 * Reuses CourseDetailPageAdapter unchanged for the download screen; it only adds a constructor
 * that passes the fragment manager through.
 */
package com.ixsalio.zzxx.download.adapter;

import androidx.fragment.app.FragmentManager;

import com.ixsalio.zzxx.adapter.CourseDetailPageAdapter;

/**
 * 下载缓存：每门课程一页（CourseDownloadPage 也是 CourseItemPage）
 */
public class CourseDownloadPageAdapter extends CourseDetailPageAdapter {

    public CourseDownloadPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
