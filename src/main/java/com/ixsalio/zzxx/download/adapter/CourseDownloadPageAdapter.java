package com.ixsalio.zzxx.download.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseDownloadPage;

/**
 * 下载缓存：每门课程一页
 */
public class CourseDownloadPageAdapter extends FragmentPagerAdapter {

    private List<CourseDownloadPage> pages = new ArrayList<>();

    public CourseDownloadPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<CourseDownloadPage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position).getFragment());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
