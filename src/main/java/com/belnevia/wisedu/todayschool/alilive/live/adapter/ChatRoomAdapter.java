/*
 * Pager adapter over a list of CourseItemPage, where each page supplies the fragment, id and title
 * for its tab.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import zzxx.bean.CourseItemPage;

/**
 * 直播（推流）页下方的tab页适配器
 */
public class ChatRoomAdapter extends FragmentPagerAdapter {

    /**
     * A private copy of the pages, so later changes to the caller's list do not affect the
     * adapter.
     */
    private final ArrayList<CourseItemPage> pages = new ArrayList<>();

    public ChatRoomAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(ArrayList<CourseItemPage> pages) {
        // The old pages are cleared first, and a null argument leaves no pages at all.
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public long getItemId(int position) {
        // The page's own id keys the fragment instead of its position, so a fragment stays matched
        // to its page when positions change.
        return pages.get(position).getId();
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
