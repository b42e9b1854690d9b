/*
 * Base for a holder that builds its own root view when constructed and keeps a list of items. Both
 * constructors run init, then initView, and tag the view with the holder so code holding only the
 * view can get the holder back; setData feeds the list and calls refreshView for the subclass to
 * redraw.
 */
package com.module.basis.ui.pullrefresh;

import android.app.Activity;
import android.view.View;

import com.module.basis.util.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListHolder<T> {

    protected Activity mHostActivity;
    protected final List<T> data = new ArrayList(20);
    private View view;
    protected int mIndex;

    public BaseListHolder() {
        init();
        view = initView();
        view.setTag(this);
    }

    public BaseListHolder(Activity hostActivity) {
        mHostActivity = hostActivity;
        init();
        view = initView();
        view.setTag(this);
    }

    public abstract View initView();   //just New Inflate View Control

    public void setView() {
        view = initView();
        view.setTag(this);
    }

    /**
     * Appends rather than replaces: two calls with 3 items each leave 6; null skips the append but
     * still refreshes.
     */
    public void setData(List data) {
        if (data != null) {
            this.data.addAll(data);
        }
        refreshView();
    }

    public List getData() {
        return this.data;
    }

    public View getRootView() {
        return view;
    }

    public void init() {};

    public abstract void refreshView();

    protected View inflateView(int layoutId) {
        return View.inflate(UIUtils.getContext(), layoutId, null);
    }

    public void refreshAdapter() {

    }

    public int getIndex() {
        return mIndex;
    }
    public void setIndex(int index) {
        this.mIndex = index;
    }

    protected boolean isShowLoadingBackBtn() {
        return true;
    }

}
