/*
 * Pager adapter for the live room tabs that also forwards tab events to its fragments. The
 * constructor creates one ChatRoomTabFragment per index and passes this adapter to each as its
 * State. Page selection, tab clicks and double taps arrive by position and are routed to the
 * matching fragment. Fragments call isCurrent to learn whether they are showing, and lastPosition
 * tracks the page to leave on the next selection.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnevia.wisedu.todayschool.alilive.live.fragment.tab.ChatRoomTab;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.tab.ChatRoomTabFragment;
import com.belnevia.wisedu.todayschool.alilive.live.view.NonScrollViewPager;
import com.belnevia.wisedu.todayschool.alilive.live.view.tab.PagerSlidingTabStrip;
import com.belnevia.wisedu.todayschool.alilive.live.view.tab.TabFragment;

/**
 * 直播间tab页适配器：页面切换、点击、双击通知对应的TabFragment
 */
public class ChatRoomTabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.OnTabClickListener,
        PagerSlidingTabStrip.OnTabDoubleTapListener, TabFragment.State {

    private final TabFragment[] fragments;
    private final NonScrollViewPager pager;
    /**
     * -1 means no page has been selected yet, so the first selection calls only onCurrent.
     */
    private int lastPosition = -1;

    public ChatRoomTabPagerAdapter(FragmentManager fm, Activity activity, NonScrollViewPager pager, int count) {
        super(fm);
        this.pager = pager;
        // All fragments are created up front and reused, so getItem never makes a new one.
        fragments = new TabFragment[count];
        for (int i = 0; i < count; i++) {
            TabFragment fragment = ChatRoomTabFragment.newInstance(ChatRoomTab.fromTabIndex(i));
            fragment.setState(this);
            fragments[i] = fragment;
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ChatRoomTab tab = ChatRoomTab.fromTabIndex(position);
        // An index with no matching tab gets an empty title.
        return tab == null ? "" : tab.title;
    }

    /**
     * 全部页面常驻，避免页面中的fragment被重复加载
     */
    public int getCacheCount() {
        // Keeping every page alive means each fragment is created only once.
        return fragments.length;
    }

    public void onPageScrolled(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) {
            fragment.onCurrentScrolled();
        }
    }

    public void onPageSelected(int position) {
        // Reselecting the same page does not repeat onLeave and onCurrent.
        if (position == lastPosition) {
            return;
        }
        // Example: moving from page 0 to page 2 calls onLeave on 0, then onCurrent on 2. On the
        // first selection, position -1 gives null here and nothing is left.
        TabFragment last = getFragmentByPosition(lastPosition);
        if (last != null) {
            last.onLeave();
        }
        TabFragment current = getFragmentByPosition(position);
        if (current != null) {
            current.onCurrent();
        }
        lastPosition = position;
    }

    @Override
    public void onCurrentTabClicked(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) {
            fragment.onCurrentTabClicked();
        }
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) {
            fragment.onCurrentTabDoubleTap();
        }
    }

    @Override
    public boolean isCurrent(TabFragment tabFragment) {
        // Compared by reference with the fragment at the pager's current item.
        return getFragmentByPosition(pager.getCurrentItem()) == tabFragment;
    }

    private TabFragment getFragmentByPosition(int position) {
        // Out-of-range positions, including -1, give null, which the event methods skip.
        if (position < 0 || position >= fragments.length) {
            return null;
        }
        return fragments[position];
    }
}
