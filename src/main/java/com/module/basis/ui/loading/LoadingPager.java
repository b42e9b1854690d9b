/*
 * Switches a full-size frame between loading, error, empty and success pages according to the int
 * state mState. Subclasses supply load(), which show() runs on ThreadManager's page pool, and
 * createLoadView(), which builds the success page the first time the state reaches
 * STATE_SUCCESSED. The load result goes through resetPageState, which stores the new state and
 * calls showSafePagerView on the main thread to set each page's visibility. Construction only adds
 * the loading, error and empty pages and shows the loading one; nothing loads until show() or
 * forceReload() is called.
 */
package com.module.basis.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.module.basis.R;
import com.module.basis.system.manager.thread.ThreadManager;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.ui.message.MessageManager;
import com.module.basis.ui.view.widget.RippleView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

public abstract class LoadingPager extends FrameLayout {

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccesView;

    /**
     * State codes. LoadResult maps onto them, with LOADING mapping to STATE_NULOADED rather than
     * STATE_LOADING.
     */
    public static final int STATE_NULOADED   = 1;
    public static final int STATE_LOADING    = 2;
    public static final int STATE_ERROR      = 3;
    public static final int STATE_EMPTY      = 4;
    public static final int STATE_SUCCESSED  = 5;

    private int mState = STATE_NULOADED;

    public LoadingPager(Context context) {
        super(context);
        init();
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Drops the loading, error and empty views once the success view is added; their fields stay
     * set, and forceReload adds them back.
     */
    public void closeNotNeetPage(){
        if(mLoadingView != null){
            removeSelfFromParent(mLoadingView);
        }
        if(mErrorView != null){
            removeSelfFromParent(mErrorView);
        }
        if(mEmptyView != null){
            removeSelfFromParent(mEmptyView);
        }
    }

    /**
     * Does nothing for null or for a view with no parent, so it can be called on pages that were
     * already removed.
     */
    public void removeSelfFromParent(View view){
        if(view != null){
            ViewParent parent = view.getParent();
            if(parent != null && parent instanceof ViewGroup){
                ViewGroup group = (ViewGroup)parent;
                group.removeView(view);
            }
        }
    }

    private void init() {
        mState = STATE_NULOADED;

        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }


        mErrorView = createErrorView();
        // Registration comes before the null check because registerErrorViewBtnListener returns
        // early on its own when the error page is null.
        registerErrorViewBtnListener();
        if (mErrorView != null) {
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mEmptyView = createEmptyView();
        registerEmptyViewBtnListener();
        if (mEmptyView != null) {
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }


        showPagerView();
    }

    /**
     * 显示对应的页面,主线程
     */
    private void showPagerView() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
               showSafePagerView();
            }
        });
    }

    public boolean isEmptyOrErrorState() {
        return mState == STATE_EMPTY || mState == STATE_ERROR;
    }

    /**
     * 显示对应的页面  主线程
     */
    protected void showSafePagerView() {
        if (mLoadingView != null) {
            // Both the not-loaded and the loading state show the loading page. Hidden pages use
            // INVISIBLE rather than GONE, so they keep their layout.
            mLoadingView.setVisibility((mState == STATE_NULOADED || mState == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility((mState == STATE_ERROR) ? View.VISIBLE : View.INVISIBLE);
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility((mState == STATE_EMPTY) ? View.VISIBLE : View.INVISIBLE);
        }

        // The success page is built only once, the first time SUCCESSED is seen. After that only
        // its visibility changes, until forceReload clears it.
        if (mSuccesView == null && mState == STATE_SUCCESSED) {
            mSuccesView = createLoadView();
            try{
                // Detaching it first means createLoadView can return a view that already has a
                // parent without addView throwing.
                if (mSuccesView.getParent() != null && mSuccesView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mSuccesView.getParent()).removeView(mSuccesView);
                }
            }catch (Exception e){
                if(LogUtil.DEBUG_MODE) {
                    e.printStackTrace();
                }
            }
            try {
                addView(mSuccesView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }catch (Exception e){
                MessageManager.showMessage("打开页面错误",MessageManager.SingleMessageType.ERROR);
            }
            if(mSuccesView != null){
                // Once the success page exists, the other three pages are taken out of the frame;
                // forceReload puts them back.
                closeNotNeetPage();
            }
        }

        if (mSuccesView != null) {
            mSuccesView.setVisibility((mState == STATE_SUCCESSED) ? View.VISIBLE : View.INVISIBLE);
        }


    }


    /**
     * Error and empty are final results, so show() treats them as needing a fresh load.
     */
    protected boolean needReset() {
        return mState == STATE_ERROR || mState == STATE_EMPTY;
    }

    /**
     * 强制重新加载 主线程
     */
    public synchronized void forceReload() {
        // Setting ERROR makes needReset true, so the show() call below goes back to NULOADED and
        // starts a new load whatever the earlier state was.
        mState = STATE_ERROR;
        removeSelfFromParent(mSuccesView);
        mSuccesView = null;
        // Only pages that closeNotNeetPage detached (those with no parent) are added again, so no
        // page is added twice.
        for (View v : new View[]{mLoadingView, mErrorView, mEmptyView}) {
            if (v != null && v.getParent() == null) {
                addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        show();
    }


    public synchronized void show() {
        // Example: after an error, show() moves ERROR to NULOADED and then to LOADING, submits a
        // LoadTask and makes the loading page visible. In LOADING or SUCCESSED it only refreshes
        // visibility.
        if (needReset()) {
            mState = STATE_NULOADED;
        }

        if (mState == STATE_NULOADED) {
            mState = STATE_LOADING;

            LoadTask loadTask = new LoadTask();

            ThreadManager.getPagePool().execute(loadTask);
        }

        showSafePagerView();
    }

    public void resetPageState(LoadResult loadResult) {
        // A null result counts as an error, and an unchanged state returns early with no redraw.
        // If load() returns LOADING the state becomes STATE_NULOADED, so the loading page stays up
        // and the next show() starts another load.
        if (loadResult == null) loadResult = LoadResult.ERROR;
        int state = loadResult.getValue();
        if (state == mState) return;
        mState = state;

        // Visibility must change on the main thread. LoadTask calls this from the pool thread, so
        // that path posts the update.
        if(UIUtils.isRunInMainThread()){
            showSafePagerView();
        }else {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    showSafePagerView();
                }
            });
        }
    }

    public enum LoadResult {
        LOADING(STATE_NULOADED), ERROR(STATE_ERROR), EMPTY(STATE_EMPTY), SUCCESSED(STATE_SUCCESSED);
        private int value;

        LoadResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected View createEmptyView() {
        return createPublicEmptyView();
    }

    public View createPublicEmptyView() {
        View view = UIUtils.inflate(R.layout.loading_page_empty);
        return view;
    }

    private void registerEmptyViewBtnListener() {
        if (mEmptyView == null) return;
        View reloadBtn = mEmptyView.findViewById(R.id.rv_reload);
        // The reload button only responds if it is a RippleView. Tapping it calls show(), which in
        // the empty or error state resets and loads again.
        if (reloadBtn != null && reloadBtn instanceof RippleView) {
            ((RippleView) reloadBtn).setCallOnClickListener(new RippleView.CallOnClickListener() {
                @Override
                public void onClick() {
                    show();
                }
            });

        }
        backBtn(mEmptyView);
    }

    private void backBtn(View emptyView) {
        View backBtn = emptyView.findViewById(R.id.iv_back);
        if (backBtn == null) return;
        BaseActivity.getForegroundActivity();

        // If a subclass returns false from isShowLoadingBackBtn, the back button is hidden and
        // made unclickable. Otherwise tapping it finishes the foreground Activity, if there is
        // one.
        if (!isShowLoadingBackBtn()) {
            backBtn.setVisibility(View.INVISIBLE);
            backBtn.setClickable(false);
        } else {
            if(backBtn.getVisibility() != View.VISIBLE){
                backBtn.setVisibility(View.VISIBLE);
            }
            backBtn.setClickable(true);
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = BaseActivity.getForegroundActivity();
                    if(activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    protected View createErrorView() {
        View view = null;
        // If inflation fails the error page stays null, and both init and showSafePagerView skip a
        // null page.
        try{
            view = UIUtils.inflate(R.layout.loading_page_error);
        }catch (Exception e){
            if(LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }

        return view;
    }

    private void registerErrorViewBtnListener() {
        if (mErrorView == null) return;
        try{
            View reloadBtn = mErrorView.findViewById(R.id.rv_reload);
            if (reloadBtn != null && reloadBtn instanceof RippleView) {
                ((RippleView) reloadBtn).setCallOnClickListener(new RippleView.CallOnClickListener() {
                    @Override
                    public void onClick() {
                        show();
                    }
                });

            }
            backBtn(mErrorView);
        }catch (Exception e){
            if(LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

    protected View createLoadingView() {
        View view = UIUtils.inflate(R.layout.loading_page_loading);

        return view;
    }

    public View getLoadingView(){
        return mLoadingView;
    }

    /**
     * 给子类设置
     *
     * @return
     */
    public abstract View createLoadView();

    public abstract LoadResult load();

    protected boolean isShowLoadingBackBtn() {
        return true;
    }


    private class LoadTask implements Runnable {

        @Override
        public void run() {
            // This runs on the page pool thread, so load() may block; its result is applied
            // through resetPageState.
            resetPageState(load());
        }

    }

}
