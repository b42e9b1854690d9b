/*
 * Serves ViewPager pages from a list of CourseItemPage, each supplying its fragment and tab title.
 * Item ids and POSITION_NONE make a new page list replace the fragments on screen.
 */
package com.ixsalio.zzxx.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseItemPage;

/**
 * 按 CourseItemPage 分页
 */
public class CourseDetailPageAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty so getCount is 0 before setPages; setPages keeps the caller's list itself.
     */
    private List<? extends CourseItemPage> pages = new ArrayList<>();

    public CourseDetailPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<? extends CourseItemPage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    /**
     * 每个页面对象一个 id，重新设置页面时不会复用旧的 Fragment
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position).getFragment());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so notifyDataSetChanged makes the ViewPager fetch all
        // items again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
