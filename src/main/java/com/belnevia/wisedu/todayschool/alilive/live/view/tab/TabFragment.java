/*
 * An abstract base fragment for tab pages. It asks a State object set from outside whether it is
 * the current tab, and it gives empty lifecycle hooks that subclasses override for switching to
 * the tab, leaving it, scrolling it, tapping its tab and double-tapping its tab.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view.tab;

import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;

/**
 * Tab页Fragment基类。
 *
 */
public abstract class TabFragment extends TFragment {
    public static interface State {
        boolean isCurrent(TabFragment tabFragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    /**
     * 判断当前fragment是否为当前的主页面。
     */
    protected final boolean isCurrent() {
        // setState must be called before this method, because a null state throws
        // NullPointerException here.
        return state.isCurrent(this);
    }

    /**
     * 当切换到当前主页面时调用。
     */
    public void onCurrent() {

    }

    /**
     * 当离开当前主页面时调用。
     */
    public void onLeave() {

    }

    /**
     * 当在当前主页面列表中滑动时调用。
     */
    public void onCurrentScrolled() {

    }

    /**
     * 当在主页面中点击当前tab栏时调用。
     */
    public void onCurrentTabClicked() {

    }

    /**
     * 当在主页面中双击当前tab栏时调用。
     */
    public void onCurrentTabDoubleTap(){

    }
}
