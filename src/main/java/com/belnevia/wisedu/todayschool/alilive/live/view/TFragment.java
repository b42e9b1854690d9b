/*
 * Base fragment giving subclasses one main-thread Handler shared by all instances, delayed tasks
 * that are dropped if the fragment has been destroyed or detached by the time they fire, and a
 * view lookup that tolerates a missing root view.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 直播间Fragment基类：查找view、主线程Handler、延时任务（页面销毁后不再执行）
 */
public abstract class TFragment extends Fragment {

    /**
     * Static, so pending callbacks are not removed when a fragment dies; postDelayed's wrapper
     * checks the fragment's state instead.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private boolean destroyed;

    protected final Handler getHandler() {
        return HANDLER;
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both checks run when the task fires, not when it is posted; a fragment that is
                // detached but not yet destroyed is caught by isAdded.
                if (!destroyed && isAdded()) {
                    runnable.run();
                }
            }
        }, delay);
    }

    protected View findView(int resId) {
        View root = getView();
        // Returns null before onCreateView or after the view is torn down, since getView is null
        // then.
        return root == null ? null : root.findViewById(resId);
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
