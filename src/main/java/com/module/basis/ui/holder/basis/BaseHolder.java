/*
 * Wraps one inflated layout and a data item of type T so they can be reused as a single view unit.
 * Construction runs initHolder, which may register with the default EventBus, then calls
 * initBeforeInflate, inflates getViewLayoutResId, tags the root with the holder and calls
 * initAfterInflate. setData stores the item and calls refreshView, so subclasses redraw from the
 * data field. onDestroy has to be called to drop the EventBus registration.
 */
package com.module.basis.ui.holder.basis;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.module.basis.BuildConfig;
import com.module.basis.util.ui.UIUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHolder<T> {

    protected View    mHolderRootView;
    public    T       data;
    private   int     mIndex;
    protected Activity mHostActivity;


    public BaseHolder() {
        // When a subclass returns true here, the no-arg constructor does no setup at all: no
        // EventBus registration and no inflation.
        if (!subClassCallInitHolder()) {
            initHolder(null);
        }
    }

    public BaseHolder(Activity hostActivity) {
        initHolder(hostActivity);
    }

    /**
     * This is reached from the base constructor, so the overrides it calls run before the
     * subclass's own field initializers.
     */
    private void initHolder(Activity hostActivity) {
        mHostActivity = hostActivity;
        // The isRegistered check stops a repeated call from registering this holder twice.
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isInitBySubClassSelf()) {
            initBeforeInflate();
            mHolderRootView = inflateView(getViewLayoutResId());
            if (mHolderRootView != null) {
                // Tagging the root lets code that holds only the View get its holder back through
                // getTag.
                mHolderRootView.setTag(this);
            }
            initAfterInflate();
        }
    }

    protected boolean subClassCallInitHolder() {
        return false;
    }

    /**
     * 是否需要监听 eventbus
     */
    protected boolean isNeedEventBus() {
        return false;
    }

    protected void initBeforeInflate() {
    }

    protected boolean isInitBySubClassSelf() {
        return false;
    }

    public T getData() {
        return this.data;
    }

    /**
     * 实际设置数据 如一些view内容
     */
    public void setData(T data) {
        this.data = data;
        refreshView();
    }

    /**
     * 视图的资源id
     */
    protected abstract int getViewLayoutResId();

    public abstract void refreshView();

    protected abstract void initAfterInflate();

    /**
     * 获取根视图
     *
     * @return
     */
    public View getRootView() {
        return mHolderRootView;
    }

    /**
     * 根据资源id转换成view对象
     *
     * @return
     */
    protected View inflateView(int layoutId) {
        // Without a host Activity the layout is inflated with the context from UIUtils.getContext,
        // and debug builds show a toast warning about it.
        if (mHostActivity == null) {
            if (BuildConfig.DEBUG) {
                Toast.makeText(UIUtils.getContext(), "mHostActivity == null，弹窗可能导致WindowManager$BadTokenException引起crash", Toast.LENGTH_SHORT).show();
            }
            return View.inflate(UIUtils.getContext(), layoutId, null);
        } else {
            return View.inflate(mHostActivity, layoutId, null);
        }
    }

    /**
     * 获取holder对应的子view
     *
     * @param id
     * @return
     */
    public <T extends View> T findViewById(int id) {

        if (mHolderRootView != null) {
            return (T) mHolderRootView.findViewById(id);
        }

        return null;
    }

    public int getIndex() {
        return this.mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
